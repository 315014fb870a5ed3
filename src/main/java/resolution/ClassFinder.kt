/*
 * Implements ClassResolver by returning a class descriptor for the given module, computed from
 * that module and a fixed value on every call with nothing cached.
 */
package resolution

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.b
import kotlin.reflect.jvm.internal.impl.name.i_2

/**
 * Resolves a fixed class descriptor in the given module.
 */
internal object ClassFinder : ClassResolver {
    override fun resolveDescriptor(moduleDescriptor: ModuleDescriptor): ClassDescriptor {
        return b(moduleDescriptor, i_2.a.i())
   }
}
