/*
 * Fades a title view in and out as the AppBarLayout it depends on scrolls. Each move of the bar
 * measures the scroll offset against a pin line and a fold threshold. It then starts a fresh alpha
 * animation on the view, whose listener also sets visibility and background.
 */
package com.quamedex.moduleactive.behavior

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import draratia.ResourceUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.quamedex.moduleactive.R
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.max

/**
 * desc   : TitleBar行为
 */
class TitleBarBehavior(val context: Context, attr: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attr) {

    private var indicatorHeight: Int = 0
    private var titleHeight: Int = 0
    private var toolbarHeight: Int = 0
    private var expandedHeight: Int = 0
    private var collapsedHeight: Int = 0
    private val topPinY: Int


    init {
        indicatorHeight = context.resources.getDimensionPixelSize(R.dimen.dp40)
        titleHeight = context.resources.getDimensionPixelSize(R.dimen.dp32)
        toolbarHeight = context.resources.getDimensionPixelSize(R.dimen.dp56)
        expandedHeight = context.resources.getDimensionPixelSize(R.dimen.home_content_expanded_height)
        collapsedHeight = context.resources.getDimensionPixelSize(R.dimen.dp120)
        // Pin line that the bar bottom is clamped to when measuring offset: the title, toolbar and
        // indicator heights summed.
        topPinY = titleHeight + toolbarHeight + indicatorHeight
    }

    private fun animateTitleVisibility(child: View, dependency: View) {
        //AppBarLayout的高度
        val ablHeight = dependency.height
        //AppBarLayout可移动的高度
        val ablScrollableHeight = ablHeight - topPinY
        //AppBarLayout当前滚动偏移
        val offsetY = ablHeight - max(dependency.bottom, topPinY)
        //折叠点
        val spliceIndex = if (ablScrollableHeight <= expandedHeight) collapsedHeight else expandedHeight
        // The fold threshold is collapsedHeight when the whole scrollable range fits within
        // expandedHeight, and expandedHeight otherwise. For example, scrollable 872 with
        // expandedHeight 600 gives 600, so offset 700 hides the view and 300 shows it. offsetY
        // never exceeds ablScrollableHeight, and a negative offset matches neither branch.
        if (spliceIndex <= offsetY && offsetY <= ablScrollableHeight) {
            //隐藏
            child.animate().alpha(0f).setListener(HideAnimListener(child, this)).start()
        } else if (offsetY in 0 until spliceIndex) {
            //显示
            child.animate().alpha(1f).setListener(ShowAnimListener(child, this)).start()
        }

    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        animateTitleVisibility(child, dependency)
        // Returning false tells CoordinatorLayout that the child's size and position were left
        // unchanged.
        return false
    }

    class HideAnimListener(private val view: View, private val behavior: TitleBarBehavior) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            // GONE is set as the fade-out starts, so the view vanishes at once rather than after
            // the fade.
            view.visibility = View.GONE
            view.setBackgroundColor(ResourceUtils.getColor(behavior.context, R.color.color_df_transparent))
        }
    }

    class ShowAnimListener(private val view: View, private val behavior: TitleBarBehavior) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.visibility = View.VISIBLE
            // Visibility and the white background are applied only once the fade-in has finished.
            view.setBackgroundColor(ResourceUtils.getColor(behavior.context, R.color.color_df_white))
        }
    }
}
