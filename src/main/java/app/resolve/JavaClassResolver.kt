/*
 * Finds the descriptor for a Java class. Source classes come from the resolver cache, nested
 * classes through their resolved outer class, and other top-level classes through the package
 * fragment provider.
 */
package app.resolve

import cache.JavaResolverCache
import descriptors.JavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.c0
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import typemap.PackageFragmentProvider

class JavaClassResolver(
    val packageFragmentProvider: PackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache
) {
    fun resolveClass(javaClass: JavaClass): d_2? {
        val classId = javaClass.fqName
        if (classId != null && javaClass.lightClassOriginKind == LightClassOriginKind.SOURCE) {
            return javaResolverCache.findSourceClass(classId)
        }

        val outerClass = javaClass.outerClass
        return when {
            outerClass != null -> {
                // Recurses up the outer chain; a null anywhere on the way gives null.
                resolveClass(outerClass)?.D()
                    ?.findClassifier(javaClass.name, NoLookupLocation.FROM_JAVA_LOADER) as? d_2
            }

            // Only the first fragment the provider returns is consulted.
            classId != null -> {
                (packageFragmentProvider.getPackageFragments(classId.d()).firstOrNull() as c0?)?.I0(javaClass)
            }

            else -> null
        }
    }
}
