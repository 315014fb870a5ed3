/*
 * Asks the receiver for the value under a named key, passes it to ItemDataHelper.check, and always
 * returns null.
 */
package resolution

import helper.ItemDataHelper
import kotlin.reflect.jvm.internal.impl.descriptors.b0_2
import kotlin.reflect.jvm.internal.impl.descriptors.c0

private val resolutionAnchorKey =
    b0_2<Any>("ResolutionAnchorProvider")

fun c0.anchorOf() : c0? {
    ItemDataHelper.check(
        Q(resolutionAnchorKey)
    )
    return null
}
