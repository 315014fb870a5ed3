/*
 * Holds the deserialization components and a resolver built for one class loader.
 * createForClassLoader is the only way to get an instance. It passes a class finder and a package
 * finder over the given loader into DeserializationComponentsForJava.createModuleData. It then
 * keeps the resulting components, plus a RuntimeResolver that shares the same class finder.
 */
package runtime

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializationComponentsForJava
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents

class RuntimeModuleData private constructor(
        val components: DeserializationComponents,
        val resolver: RuntimeResolver
) {
    /**
     * Read from components on each access rather than stored, so it always matches the module the
     * components were built for.
     */
    val moduleDescriptor: ModuleDescriptor
        get() = components.moduleDescriptor

    companion object {

        fun createForClassLoader(classLoader: ClassLoader): RuntimeModuleData {
            val kotlinClassFinder = ClassLoaderKotlinClassFinder(classLoader)
            val sourceElementFactory = RuntimeSourceElementFactory
            val packageFinder = ClassLoaderPackageFinder(classLoader)

            // Along with the finder for the requested loader, a second finder is passed. It is
            // built over the loader that loaded Unit, which is the Kotlin standard library's
            // loader.
            val moduleData = DeserializationComponentsForJava.createModuleData(
                    kotlinClassFinder,
                    ClassLoaderKotlinClassFinder(Unit::class.java.classLoader),
                    packageFinder,
                    "runtime module for $classLoader",
                    DEFAULT_SETTINGS,
                    sourceElementFactory
            )

            // The resolver reuses kotlinClassFinder, the finder for the requested loader, and not
            // the one built over Unit's loader.
            return RuntimeModuleData(
                    moduleData.deserializationComponentsForJava.components,
                    RuntimeResolver(moduleData.deserializedDescriptorResolver, kotlinClassFinder)
            )
        }
    }
}
