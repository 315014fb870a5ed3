/*
 * Groups the handles by mutual overridability. Each ambiguous group adds its chosen member plus
 * every member that fails the B check against it, and each clear group adds its single member.
 */
package resolution

import collection.MemberCollector
import java.util.LinkedList
import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil

/**
 * Splits the handles into groups that override each other both ways and keeps,
 * per group, the most specific member plus every member that is not less specific than it.
 */
fun Collection<Any?>.resolveOverridableMembers(
    descriptorByHandle: (Any?) -> a_2
): Collection<Any?> {
    // Zero or one handle is returned as the same collection, with no descriptor lookup.
    if (size <= 1) return this

    val handles = LinkedList(this)
    val result = MemberCollector.create()

    while(handles.isNotEmpty()) {
        val current = handles.i0()

        val conflicting = MemberCollector.create()

        val mostVisible =
            OverridingUtil.extractMembersOverridableInBothWays(current, handles, descriptorByHandle) {
                conflicting.add(it)
            }

        // A group is ambiguous when it does not have exactly one member or when extraction
        // reported conflicts.
        if (mostVisible.size != 1 || conflicting.isNotEmpty()) {
            val selected = OverridingUtil.L(mostVisible, descriptorByHandle)
            val selectedDescriptor = descriptorByHandle(selected)
            for (conflict in mostVisible) {
                val conflictDescriptor = descriptorByHandle(conflict)
                if (!OverridingUtil.B(selectedDescriptor, conflictDescriptor)) {
                    conflicting.add(conflict)
                }
            }

            if (conflicting.isNotEmpty()) {
                result.addAll(conflicting)
            }
            result.add(selected)

        } else {
            result.add(mostVisible.single())
        }
    }
    return(result)
}
