/*
 * Set-union helper and a filter that builds a ScopeSet.
 */
package app.util

import hh.ScopeSet
import xg.Scope

import java.util.LinkedHashSet

object CollectionUtils {
    fun <T> union(collection1: Collection<T>?, collection: Collection<T>): Collection<T>? {
        // Returns a LinkedHashSet argument mutated in place; otherwise copies, dropping
        // duplicates, e.g. [a,b] and [b,c] give {a,b,c}.
        if (collection.isEmpty()) return collection1
        if (collection1 == null) return collection
        if (collection1 is LinkedHashSet<T>) {
            collection1.addAll(collection)
            return collection1
        }
        val result = LinkedHashSet<T>(collection1)
        result.addAll(collection)
        return result
    }

    fun filterScopes(scopes: Iterable<Scope?>): ScopeSet {
        val result = ScopeSet()
        for (value in scopes) {
            // Scope.Empty is skipped by identity.
            if(value != null && value !== Scope.Empty)
                result.add(value)
        }
        return result
    }
}
