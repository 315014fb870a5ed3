/*
 * Fades a title bar in and out as a sibling AppBarLayout in a CoordinatorLayout scrolls. Each
 * change of the app bar reaches onDependentViewChanged, which measures how far the bar has
 * scrolled and compares that with a threshold chosen from the banner heights. Past the threshold
 * the view gets a gray background and fades to full alpha. Below it, the view fades out and ends
 * GONE with a transparent background. All heights are read once, at construction.
 */
package com.quamedex.modulehome.ui.behavior

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import draratia.ResourceUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.quamedex.modulehome.R
import com.google.android.material.appbar.AppBarLayout

/**
 * 标题栏行为
 */
class TitleBarBehavior(val context: Context, attr: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, attr) {

    /**
     * Indicator高度
     */
    private val homeIndicatorHeight = context.resources.getDimensionPixelSize(R.dimen.home_indicator_height)

    /**
     * 状态栏高度
     */
    private val statusBarHeight = ResourceUtils.getStatusBarHeight()

    /**
     * 标题栏高度
     */
    private val toolbarHeight = context.resources.getDimensionPixelSize(R.dimen.toolbar_height)

    /**
     * Banner展开高度
     */
    private val expandedHeight = context.resources.getDimensionPixelSize(R.dimen.home_banner_expanded_height)

    /**
     * Banner折叠高度
     */
    private val collapsedHeight = context.resources.getDimensionPixelSize(R.dimen.home_banner_collapsed_height)

    /**
     * TitleBar总高度
     */
    private val totalHeight = statusBarHeight + toolbarHeight + homeIndicatorHeight

    /**
     * Any AppBarLayout sibling is the dependency, so each of its position or offset changes calls
     * onDependentViewChanged.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View) = dependency is AppBarLayout

    /**
     * Returns false because only alpha, visibility and background change; the child's size and
     * position are never touched here.
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        updateTitleVisibility(child, dependency)
        return false
    }

    /**
     * 更新标题栏可见性
     */
    private fun updateTitleVisibility(view: View, dependency: View) {
        // 最大滚动距离
        val scrollOffset = dependency.height - totalHeight
        // This is the scrolled distance, capped at scrollOffset. For example, with height 900 and
        // totalHeight 200, a bottom of 900 gives 0, a bottom of 400 gives 500, and any bottom at
        // or below 200 gives 700.
        val deltaHeight = dependency.height - Math.max(dependency.bottom, totalHeight)
        // 是否完全展开
        val isExpanded = deltaHeight >= if (scrollOffset <= expandedHeight) collapsedHeight else expandedHeight
        // 是否完全折叠
        val isCollapsed = deltaHeight >= 0 && deltaHeight < if (scrollOffset <= expandedHeight) collapsedHeight else expandedHeight
        // The threshold is collapsedHeight when the scroll range is no larger than expandedHeight,
        // and expandedHeight otherwise. The visibility and alpha check stops a fully shown bar
        // from being animated again on every scroll step.
        if (isExpanded && deltaHeight <= scrollOffset && (view.visibility != View.VISIBLE || view.alpha < 1f)) {
            view.animate().alpha(1f).setListener(ShowListener(view, this)).start()
        } else if (isCollapsed && view.visibility == View.VISIBLE) {
            // View.animate() returns the same animator for a view each time, so setting this
            // listener replaces any ShowListener set earlier.
            view.animate().alpha(0f).setListener(HideListener(view, this)).start()
        }
    }

    /**
     * 显示动画监听器
     */
    class ShowListener(private val view: View, private val behavior: TitleBarBehavior) : AnimatorListenerAdapter() {

        /**
         * Visibility and background are set when the fade starts, so the rising alpha can be seen.
         */
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            view.setBackgroundColor(ResourceUtils.getColor(behavior.context, R.color.color_df_gray_level5))
            view.visibility = View.VISIBLE
        }
    }

    /**
     * 隐藏动画监听器
     */
    class HideListener(private val view: View, private val behavior: TitleBarBehavior) : AnimatorListenerAdapter() {

        /**
         * The view is cleared and set GONE only once the fade ends, so the fade-out can be seen;
         * GONE also lets the show branch fire again later.
         */
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.setBackgroundColor(ResourceUtils.getColor(behavior.context, R.color.color_df_transparent))
            view.visibility = View.GONE
        }
    }
}
