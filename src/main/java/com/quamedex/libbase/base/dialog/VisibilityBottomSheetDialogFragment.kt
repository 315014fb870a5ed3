/*
 * Tracks whether this bottom sheet dialog fragment is truly visible. Resume and pause, hidden
 * changes and the user-visible hint lead into dispatchVisible or dispatchHidden, which flip
 * isLazyVisible and fire callbacks only on a real change. The first visible transition calls
 * onFirstVisible and later ones call onResumeVisible, each forwarding to LazyVisibility.Dispatch.
 * Only parents and children that are themselves VisibilityBottomSheetDialogFragment take part in
 * the cascade; other fragment types are neither checked nor notified.
 */
package com.quamedex.libbase.base.dialog

import com.quamedex.libbase.base.LazyVisibility
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class VisibilityBottomSheetDialogFragment : BottomSheetDialogFragment(), LazyVisibility {
    private var isLazyVisible = false

    private var isFirstVisible = true

    open fun isLazyVisible(): Boolean {
        return isLazyVisible
    }

    open fun onVisible() {
        LazyVisibility.Dispatch.onVisible(this)
    }

    open fun onInvisible() {
        LazyVisibility.Dispatch.onInvisible(this)
    }

    open fun onResumeVisible() {
        LazyVisibility.Dispatch.onResumeVisible(this)
    }

    open fun onFirstVisible() {
        LazyVisibility.Dispatch.onFirstVisible(this)
    }

    /**
     * 隐藏时
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            dispatchHidden()
        } else {
            dispatchVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        dispatchHidden()
    }

    override fun onResume() {
        super.onResume()
        dispatchVisible()
    }

    /**
     * 当 add show hide 另一个fragment时
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            dispatchVisible()
        } else {
            dispatchHidden()
        }
    }

    /**
     * 真正自己的onVisible方法调用在这
     */
    private fun dispatchVisible() {
        val parentFragment = parentFragment

        //父fragment不可见时，不能显示自己和子fragment
        if (parentFragment != null && parentFragment is VisibilityBottomSheetDialogFragment && !parentFragment.isLazyVisible()) {
            return
        }
        //不在resume的fragment不显示和子fragment
        if (!isResumed || isHidden || !userVisibleHint || isLazyVisible) {
            return
        }
        isLazyVisible = true
        onVisible()
        // isFirstVisible is cleared only here, so onFirstVisible runs at most once per instance.
        if (isFirstVisible) {
            isFirstVisible = false
            onFirstVisible()
        } else {
            onResumeVisible()
        }
        showChildren()
    }

    private fun dispatchHidden() {
        // Also stops hideChildren from reaching a child that never became visible.
        if (!isLazyVisible) {
            return
        }
        isLazyVisible = false
        onInvisible()
        hideChildren()
    }

    private fun showChildren() {
        for (fragment in childFragmentManager.fragments) {
            if (fragment is VisibilityBottomSheetDialogFragment) {
                fragment.dispatchVisible()
            }
        }
    }

    private fun hideChildren() {
        for (fragment in childFragmentManager.fragments) {
            if (fragment is VisibilityBottomSheetDialogFragment) {
                fragment.dispatchHidden()
            }
        }
    }
}
