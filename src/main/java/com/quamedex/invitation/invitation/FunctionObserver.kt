/*
 * Adapts a Kotlin function into a LiveData Observer that passes each value to it and bases
 * equality and hashing on that function.
 */
package com.quamedex.invitation.invitation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : FunctionAdapter,
    Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Any observer that exposes an equal function delegate counts as equal.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
