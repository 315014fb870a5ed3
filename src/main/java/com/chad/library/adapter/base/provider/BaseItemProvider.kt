package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference
import ui.view.inflateView

/**
 * Reads and writes of adapterRef go through t() and d(). Both click-id lists are built on first access
 * without locking.
 */
abstract class BaseItemProvider {
    // Weak reference to the owning adapter, set through t()
    private var adapterRef: WeakReference<BaseProviderMultiAdapter<*>>? = null

    private val clickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    private val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    // Adds the given view ids to the click id list
    fun a(vararg ids: Int) {
        ids.forEach {
            clickViewIds.add(it)
        }
    }

    /**
     * Returns null before t() is called, or once the adapter has been garbage-collected.
     */
    open fun d(): BaseProviderMultiAdapter<*>? = adapterRef?.get()

    /**
     * Hands out the live list, not a copy, so callers' changes show up here.
     */
    fun e(): ArrayList<Int> = clickViewIds

    fun f(): ArrayList<Int> = longClickViewIds

    fun t(adapter: BaseProviderMultiAdapter<*>) {
        // A weak reference keeps this provider from holding the adapter in memory.
        adapterRef = WeakReference(adapter)
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Layout resource inflated by [o].
     */
    abstract fun j(): Int

    abstract fun b(helper: BaseViewHolder, item: Any?)

    abstract fun i(): Int

    // The open callbacks below do nothing by default
    open fun c(helper: BaseViewHolder, item: Any?, payloads: List<Any?>) {}

    open fun l(helper: BaseViewHolder, view: View, data: Any?, position: Int) {}

    open fun m(helper: BaseViewHolder, view: View, data: Any?, position: Int): Boolean = false

    open fun n(helper: BaseViewHolder, view: View, data: Any?, position: Int) {}

    open fun p(helper: BaseViewHolder, view: View, data: Any?, position: Int): Boolean = false

    open fun s(viewHolder: BaseViewHolder, position: Int) {}

    open fun q(holder: BaseViewHolder) {}

    open fun r(holder: BaseViewHolder) {}

    /**
     * used to create custom holder.
     */
    open fun o(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent inflateView j())
    }
}
