/*
 * Tracks whether this dialog fragment is truly visible. Lifecycle, hidden and user-visible-hint
 * signals lead into dispatchVisible or dispatchHidden, which flip isLazyVisible and fire
 * LazyVisibility.Dispatch callbacks only on a real change: first onFirstVisible, later
 * onResumeVisible. The cascade reaches only parents and children of this same class. showSafely
 * adds the dialog without calling show: it sets DialogFragment's private mDismissed and mShownByMe
 * fields by reflection, then commits with commitAllowingStateLoss.
 */
package com.quamedex.libbase.base.dialog

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.quamedex.libbase.base.LazyVisibility

open class VisibilityDialogFragment : AppCompatDialogFragment(), LazyVisibility {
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
        if (parentFragment != null && parentFragment is VisibilityDialogFragment && !parentFragment.isLazyVisible()) {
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
            if (fragment is VisibilityDialogFragment) {
                fragment.dispatchVisible()
            }
        }
    }

    private fun hideChildren() {
        for (fragment in childFragmentManager.fragments) {
            if (fragment is VisibilityDialogFragment) {
                fragment.dispatchHidden()
            }
        }
    }

    /**
     * 通过反射重置DialogFragment的显示状态，再以允许状态丢失的方式添加
     */
    fun showSafely(manager: FragmentManager, tag: String?) {
        try {
            // Each field is set in its own try, so a missing or inaccessible field is printed and
            // skipped while the other field and the add still go ahead; no other exception type is
            // caught.
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.setAccessible(true)
            dismissed[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMe.setAccessible(true)
            shownByMe[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // commitAllowingStateLoss lets this run after the host saved its state, where a plain
        // commit would throw; the add may be lost if that state is restored.
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
