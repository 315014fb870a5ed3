/*
 * Tracks whether the fragment is truly visible and reports each change once. Resume and pause,
 * hidden changes and the user-visible hint all lead into dispatchVisible or dispatchHidden. These
 * flip the shared isLazyVisible flag and fire callbacks only on a real transition. The first
 * visible transition calls onFirstVisible and later ones call onResumeVisible, and each callback
 * forwards to LazyVisibility.Dispatch. Changes cascade to child VisibilityFragments, and a child
 * stays invisible while its VisibilityFragment parent is.
 */
package com.quamedex.libbase.base

import androidx.fragment.app.Fragment

open class VisibilityFragment : Fragment(), LazyVisibility {
    private var isLazyVisible = false

    /**
     * Cleared on the first visible transition and never set again, so onFirstVisible runs at most
     * once per instance.
     */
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
        if (parentFragment != null && parentFragment is VisibilityFragment && !parentFragment.isLazyVisible()) {
            return
        }
        //不在resume的fragment不显示和子fragment
        if (!isResumed || isHidden || !userVisibleHint || isLazyVisible) {
            return
        }
        isLazyVisible = true
        onVisible()
        if (isFirstVisible) {
            isFirstVisible = false
            onFirstVisible()
        } else {
            onResumeVisible()
        }
        showChildren()
    }

    private fun dispatchHidden() {
        // Also stops the cascade from hideChildren at a child that never became visible.
        if (!isLazyVisible) {
            return
        }
        isLazyVisible = false
        onInvisible()
        hideChildren()
    }

    private fun showChildren() {
        for (fragment in childFragmentManager.fragments) {
            if (fragment is VisibilityFragment) {
                fragment.dispatchVisible()
            }
        }
    }

    private fun hideChildren() {
        for (fragment in childFragmentManager.fragments) {
            if (fragment is VisibilityFragment) {
                fragment.dispatchHidden()
            }
        }
    }
}
