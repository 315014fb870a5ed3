/*
 * Builds JVM descriptor strings for reflected constructors, fields and methods by putting each
 * parameter type's desc inside parentheses and then adding the return type.
 */
package runtime

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.desc

internal object JvmDescriptorBuilder {
    fun constructorDescriptor(constructor: Constructor<*>): String {
        val descriptor = StringBuilder()

        descriptor.append("(")
        for (parameter in constructor.parameterTypes) {
            descriptor.append(parameter.desc)
        }
        // A constructor always ends in a void return, V. For example, a constructor taking (int,
        // String) gives (ILjava/lang/String;)V.
        descriptor.append(")V")

        return descriptor.toString()
    }

    fun fieldDescriptor(field: Field): String {
        return field.type.desc
    }

    fun methodDescriptor(method: Method): String {
        val descriptor = StringBuilder()

        descriptor.append("(")
        for (parameter in method.parameterTypes) {
            descriptor.append(parameter.desc)
        }
        descriptor.append(")")

        // Unlike constructors, the return type comes from the method itself, so a void method ends
        // in V and one returning long ends in J.
        descriptor.append(method.returnType.desc)

        return descriptor.toString()
    }
}
