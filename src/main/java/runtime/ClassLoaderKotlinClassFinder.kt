/*
 * Finds Kotlin classes and built-ins metadata for the deserializer by asking one class loader.
 * Both findKotlinClassOrContent overloads turn their input into a class name and pass it to
 * findKotlinClassByName. That method loads the class and builds a header from it. A null at either
 * step is passed back as null, meaning not found. Built-ins data comes separately from resources,
 * and only for packages under the standard built-ins package.
 */
package runtime

import descriptors.JavaClass
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInSerializerProtocol
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsResourceLoader
import metadata.JvmMetadataVersion

class ClassLoaderKotlinClassFinder(private val classLoader: ClassLoader) : KotlinClassFinder {

    private val builtInsLoader = BuiltInsResourceLoader()

    private fun findKotlinClassByName(name: String): KotlinClassFinder.Result? {
        val klass = ClassLoaderUtils.tryLoadClass(classLoader, name) ?: return null

        // When no header can be built for a loaded class, the class is reported as not found
        // rather than as an error.
        val header = KotlinClassHeader.create(klass) ?: return null

        return KotlinClassFinder.Result.KotlinClass(header)
    }

    override fun findKotlinClassOrContent(javaClass: JavaClass, jvmMetadataVersion: JvmMetadataVersion): KotlinClassFinder.Result? {
        // Without a qualified name there is nothing to load by, so the lookup gives null.
        val fqName = javaClass.fqName ?: return null
        return findKotlinClassByName(fqName.asString())
    }

    override fun findKotlinClassOrContent(classId: ClassId, jvmMetadataVersion: JvmMetadataVersion): KotlinClassFinder.Result? {
        // The ClassId goes through ClassMapping.toJvmName to get the name handed to the class
        // loader. Neither overload uses jvmMetadataVersion.
        return findKotlinClassByName(ClassMapping.toJvmName(classId))
    }

    override fun findBuiltInsData(packageFqName: FqName): InputStream? {
        // Packages outside the built-ins package return null without touching resources.
        if (!packageFqName.startsWith(StandardNames.BUILT_INS_PACKAGE_NAME)) {
            return null
        }

        return builtInsLoader.loadResource(BuiltInSerializerProtocol.getBuiltInsFilePath(packageFqName))
    }

}
