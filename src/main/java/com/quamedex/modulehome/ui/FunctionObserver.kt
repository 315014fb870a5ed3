/*
 * Wraps a lambda as a lifecycle Observer that forwards each value to it. Equality and hash code go
 * through the wrapped function, so two wrappers around the same function count as the same
 * observer, for example when removing one.
 */
package com.quamedex.modulehome.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 可以使用 lambda 方式写 Observer
 * @param function 数据变化时调用的函数
 */
class FunctionObserver(private val function: (value: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(new: Any?) {
        function(new)
    }
}
