/*
 * Wraps a one-argument lambda as a LiveData Observer whose equality follows the wrapped function,
 * so two wrappers around one lambda match.
 */
package com.quamedex.modulepay.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Thin [Observer] adapter that forwards every [onChanged] signal to a
 * single-arg lambda.
 */
internal class FunctionObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(obj: Any?) {
        function(obj)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal only to an Observer that is also a FunctionAdapter holding an equal function; hashCode
     * follows suit.
     */
    override fun equals(other: Any?): Boolean {
        val isAdapter = other is FunctionAdapter
        val sameFn = getFunctionDelegate() == (other as? FunctionAdapter)?.getFunctionDelegate()
        return other is Observer<*> && isAdapter && sameFn
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
