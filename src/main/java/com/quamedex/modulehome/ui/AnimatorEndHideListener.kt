/*
 * Hides the fragment's overlay by setting it to GONE when the watched animation ends, reaching the
 * view through HomeTabFragment.getBinding.
 */
package com.quamedex.modulehome.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class AnimatorEndHideListener(private val fragment: HomeTabFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        HomeTabFragment.getBinding(fragment).overlay.visibility = View.GONE
    }
}
