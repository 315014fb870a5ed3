/*
 * Gathers the subclasses of a sealed class by walking descriptor scopes. getSealedSubclasses
 * returns an empty list for classes that are not sealed. Otherwise it scans one package scope and
 * then the sealed class's own inner-class scope, filling a single LinkedHashSet so repeated finds
 * collapse. collectSubclasses recurses into each candidate's inner classes when deep is set, and
 * the result is sorted by SealedSubclassComparator.
 */
package resolution

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.f1_2
import kotlin.reflect.jvm.internal.impl.descriptors.i0_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.o
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.u

/**
 * Collects the subclasses of a sealed class.
 */
public object SealedSubclasses : DecodeBuffer() {
    private fun collectSubclasses(
        sealedClass: ClassDescriptor,
        out: LinkedHashSet<ClassDescriptor>,
        scope: xg.k_2,
        deep: Boolean
    ) {
        for (descriptor in scope.a(xg.d_2.t)) {
            if (descriptor is ClassDescriptor) {
                // When descriptor.o0() is true, the descriptor is replaced by what the scope
                // returns for its name: a ClassDescriptor is kept, an f1_2 is turned into a class
                // through i(), and anything else becomes null.
                val symbol = if (descriptor.o0()) {
                    when (val resolvedClassifier = scope.f(descriptor.name, NoLookupLocation.WHEN_GET_ALL_DESCRIPTORS)) {
                        is ClassDescriptor -> resolvedClassifier
                        is f1_2 -> resolvedClassifier.i()
                        else -> null
                    }
                } else {
                    descriptor
                }

                // Candidates that resolved to null are skipped, and so is any recursion into them.
                symbol ?: continue
                // Only matching classes are added, but the recursion below runs either way, so
                // subclasses nested inside unrelated classes are still found.
                if (RunningTaskBaseActivitySetter.isSubclassOf(symbol, sealedClass)) {
                    out.add(symbol)
                }
                if (deep) {
                    collectSubclasses(sealedClass, out, (symbol).unsubstitutedInnerClassesScope, deep)
                }
            }
        }
    }

    public fun getSealedSubclasses(sealedClass: ClassDescriptor, deep: Boolean): Collection<ClassDescriptor> {
        // A non-sealed class gets an empty list without any scope being scanned.
        if (sealedClass.modality != Modality.SEALED) {
            return emptyList()
        }

        val result = LinkedHashSet<ClassDescriptor>()
        // With deep set, the first i0_2 in u's result is used; otherwise b_5() is used, and the
        // as? cast turns any non-i0_2 value into null.
        val packageFragment = if (deep) {
            u(sealedClass).firstOrNull { it is i0_2 }
        } else {
            sealedClass.b_5()
        } as? i0_2

        // When no package value is found, the package scan is skipped and only nested classes are
        // searched.
        packageFragment?.let {
            collectSubclasses(sealedClass, result, it.o(), deep)
        }

        val classScope = sealedClass.unsubstitutedInnerClassesScope
        // Nested classes of the sealed class are always searched recursively, even when the caller
        // passed deep = false.
        collectSubclasses(sealedClass, result, classScope, deep = true)

        // Returns a List in the comparator's order, not in the set's insertion order.
        return result.sortedWith(SealedSubclassComparator)
    }

    private object SealedSubclassComparator : Comparator<ClassDescriptor> {
        override fun compare(o1: ClassDescriptor, o2: ClassDescriptor): Int {
            // Each side is mapped through o(...).a() and the two results are compared with
            // pf.a_2.a.
            val path1 = o(o1).a()
            val path2 = o(o2).a()
            return pf.a_2.a(path1, path2)
        }
    }
}
