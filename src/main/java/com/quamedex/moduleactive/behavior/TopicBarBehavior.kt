/*
 * Shows a topic bar once an AppBarLayout has scrolled at least a toolbar's height, and hides it
 * again near the top. The offset is clamped at a pin line, and each change may start an alpha
 * animation whose listener sets background and visibility. The hiding flag is set when a fade-out
 * starts and cleared by that fade-out's end listener. It lets a fade-in begin while the view is
 * still visible but fading out.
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
 * desc   : TopicBar行为
 */
class TopicBarBehavior(val context: Context, attr: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attr) {

    private var indicatorHeight: Int = 0
    private var statusBarHeight: Int = 0
    private var toolbarHeight: Int = 0
    private var bannerExpandedHeight: Int = 0
    private var bannerCollapsedHeight: Int = 0
    private val topPinY: Int
    private var hiding = false


    init {
        indicatorHeight = context.resources.getDimensionPixelSize(R.dimen.dp40)
        statusBarHeight = ResourceUtils.getStatusBarHeight()
        toolbarHeight = context.resources.getDimensionPixelSize(R.dimen.toolbar_height)
        bannerExpandedHeight = context.resources.getDimensionPixelSize(R.dimen.home_banner_expanded_height)
        bannerCollapsedHeight = context.resources.getDimensionPixelSize(R.dimen.home_banner_collapsed_height)
        // Pin line: the status bar, toolbar and indicator heights summed.
        topPinY = statusBarHeight + toolbarHeight + indicatorHeight
    }

    private fun animateTopicVisibility(child: View, dependency: View) {
        //AppBarLayout的高度
        val ablHeight = dependency.height
        //AppBarLayout可移动的高度
        val ablScrollableHeight = ablHeight - topPinY
        //AppBarLayout当前滚动偏移
        val offsetY = ablHeight - max(dependency.bottom, topPinY)
        // Shows when the offset is at least toolbarHeight and the view is not visible or is mid
        // fade-out. For example, with toolbarHeight 150, offset 200 shows the bar, while offset
        // 100 on a visible view hides it.
        if (toolbarHeight <= offsetY && offsetY <= ablScrollableHeight && (child.visibility != View.VISIBLE || hiding)) {
            //显示
            child.animate().alpha(1f).setListener(ShowAnimListener(child, this)).start()
        } else if (offsetY in 0 until toolbarHeight && child.visibility == View.VISIBLE) {
            //隐藏
            child.animate().alpha(0f).setListener(HideAnimListener(child, this)).start()
            // Set after the fade-out starts, so later moves can pick the show branch while it
            // runs.
            hiding = true
        }

    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        animateTopicVisibility(child, dependency)
        return false
    }

    class ShowAnimListener(private val view: View, private val behavior: TopicBarBehavior) : AnimatorListenerAdapter() {
        /**
         * VISIBLE and the gray background are set as the fade-in starts so the fade can be seen;
         * the hide listener sets GONE only at the end for the same reason.
         */
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            view.setBackgroundColor(ResourceUtils.getColor(behavior.context, R.color.color_df_gray_level5))
            view.visibility = View.VISIBLE
        }
    }

    class HideAnimListener(private val view: View, private val behavior: TopicBarBehavior) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.setBackgroundColor(ResourceUtils.getColor(behavior.context, R.color.color_df_transparent))
            view.visibility = View.GONE
            // Once cleared, the show branch again requires a view that is not visible.
            behavior.hiding = false
        }

    }
}
