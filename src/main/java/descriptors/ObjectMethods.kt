/*
 * Recognizes an annotated function that overrides a java.lang.Object member: equals with an Object
 * first parameter, or hashCode or toString with no parameters.
 */
package descriptors

fun isObjectOverride(declaration: DeclarationDescriptor) = declaration.annotations.isNotEmpty() &&
    declaration is FunctionDescriptor &&
    isObjectMember(declaration)

private fun isObjectMember(descriptor: FunctionDescriptor) = when (descriptor.name.asString()) {
    "equals" -> descriptor.hasObjectParameter()
    "hashCode", "toString" -> descriptor.valueParameters.isEmpty()
    else -> false
}

/**
 * Every cast or lookup that fails yields null, so the result is false unless the first parameter's
 * type resolves to the java.lang.Object class.
 */
private fun FunctionDescriptor.hasObjectParameter() = valueParameters.firstOrNull()?.type
    ?.let { it as? ClassifierType }
    ?.classifier
    ?.let { it as? JavaClass }
    ?.classId
    ?.asFqNameString() == "java.lang.Object"
