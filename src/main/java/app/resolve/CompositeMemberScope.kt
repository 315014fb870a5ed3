/*
 * Combines several ScopeContributor instances into one and forwards every call to each inner
 * contributor in list order. The add methods pass the same result collection to all of them, and
 * the get methods concatenate their lists. modifyProperty threads a property through each
 * contributor in turn.
 */
package app.resolve

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.name.Name
import model.PropertyDescriptor
import typemap.LazyContext

class CompositeMemberScope(private val inner: List<ScopeContributor>) : ScopeContributor {
    override fun addFunctions(
        thisDescriptor: d_2,
        name: Name,
        result: Collection<d_2>,
        context: LazyContext
    ) {
        inner.forEach { it.addFunctions(thisDescriptor, name, result, context) }
    }

    /**
     * Results are concatenated in list order with no de-duplication; an empty list yields an empty
     * result.
     */
    override fun getFunctions(thisDescriptor: d_2, context: LazyContext): List<d_2> =
        inner.flatMap { it.getFunctions(thisDescriptor, context) }

    override fun addNames(thisDescriptor: d_2, result: List<Name>, context: LazyContext) {
        inner.forEach { it.addNames(thisDescriptor, result, context) }
    }

    override fun addProperties(
        thisDescriptor: d_2,
        name: Name,
        result: Collection<PropertyDescriptor>,
        context: LazyContext
    ) {
        inner.forEach { it.addProperties(thisDescriptor, name, result, context) }
    }

    override fun getProperties(thisDescriptor: d_2, context: LazyContext): List<PropertyDescriptor> =
        inner.flatMap { it.getProperties(thisDescriptor, context) }

    override fun modifyProperty(
        thisDescriptor: d_2,
        propertyDescriptor: PropertyDescriptor,
        context: LazyContext
    ): PropertyDescriptor {
        // Each scope sees the previous one's output, so order matters; with no inner scopes the
        // input comes back unchanged.
        var result = propertyDescriptor
        for (scope in inner) {
            result = scope.modifyProperty(thisDescriptor, result, context)
        }
        return result
    }

    /**
     * A name offered by two contributors appears twice.
     */
    override fun getFunctionNames(thisDescriptor: d_2, context: LazyContext): List<Name> =
        inner.flatMap { it.getFunctionNames(thisDescriptor, context) }

    override fun addNestedClasses(
        thisDescriptor: d_2,
        name: Name,
        result: List<d_2>,
        context: LazyContext
    ) {
        inner.forEach { it.addNestedClasses(thisDescriptor, name, result, context) }
    }
}
