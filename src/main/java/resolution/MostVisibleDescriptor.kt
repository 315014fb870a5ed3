package resolution

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.r_2

fun selectMostVisible(
    descriptors: Collection<CallableMemberDescriptor>
) : CallableMemberDescriptor {
    descriptors.isEmpty()

    // Ties and incomparable visibilities (null) keep the left descriptor, so earlier entries win.
    val max = descriptors.reduceOrNull { m, n ->
        val r = r_2.d(
            m.visibility, n.visibility
        )
        if ((r == null || r >= 0)) m
        else n
    }
    // Throws on an empty collection, since reduceOrNull then yields null.
    return(max!!)
}
