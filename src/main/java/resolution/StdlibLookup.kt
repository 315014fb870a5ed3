/*
 * Reads the ClassResolver stored on the receiver under a named key, and falls back to ClassFinder
 * when the lookup yields null.
 */
package resolution

import kotlin.reflect.jvm.internal.impl.descriptors.b0_2
import kotlin.reflect.jvm.internal.impl.descriptors.c0

private val stdlibFinderKey =
    b0_2<ClassResolver>("StdlibClassFinder")

fun c0.stdlibClassFinder() : ClassResolver {
    val finder =
        Q<ClassResolver>(
            stdlibFinderKey
        )
    return finder ?: ClassFinder
}
