/*
 * Folds the descriptors pairwise, comparing visibilities with r_2.d and keeping the left one on a
 * null or non-negative result. Empty input throws at max!!.
 */
package resolution

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.r_2

fun selectMostVisible(
    descriptors: Collection<CallableMemberDescriptor>
) : CallableMemberDescriptor {
    descriptors.isEmpty()

    val max = descriptors.reduceOrNull { left, right ->
        val comparison = r_2.d(
            left.visibility, right.visibility
        )
        if ((comparison == null || comparison >= 0)) left
        else right
    }
    return(max!!)
}
