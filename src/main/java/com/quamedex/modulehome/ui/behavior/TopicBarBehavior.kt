/*
 * Fades a topic bar in and out as a sibling AppBarLayout scrolls, using the same flow as the title
 * bar behavior. Here, though, the fixed height includes a tab row, and the toolbar height is the
 * only threshold. Every app bar change is routed through onDependentViewChanged to
 * updateTitleVisibility. That method starts a fade-in, with the background and visibility set at
 * its start, or a fade-out, with the view cleared and hidden at its end.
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
class TopicBarBehavior(val context: Context, attr: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, attr) {

    /**
     * Tab高度
     */
    private val tabHeight = context.resources.getDimensionPixelSize(R.dimen.dp40)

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
    private val totalHeight = statusBarHeight + toolbarHeight + tabHeight

    /**
     * Matching on any AppBarLayout makes every offset change of that bar reach
     * onDependentViewChanged.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View) = dependency is AppBarLayout

    /**
     * Returns false because the child's layout is never changed, only its alpha, visibility and
     * background.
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
        // The result runs from 0 when the bar is fully shown up to scrollOffset once the bottom
        // reaches totalHeight. For example, with height 800 and totalHeight 300, a bottom of 600
        // gives 200.
        val deltaHeight = dependency.height - Math.max(dependency.bottom, totalHeight)
        // 是否完全展开
        val isExpanded = deltaHeight in toolbarHeight..scrollOffset
        // 是否完全折叠
        val isCollapsed = deltaHeight in 0 until toolbarHeight
        // The bar shows between toolbarHeight and scrollOffset and hides below toolbarHeight. If
        // scrollOffset is smaller than toolbarHeight, the show range is empty and the bar never
        // appears.
        if (isExpanded && (view.visibility != View.VISIBLE || view.alpha < 1f)) {
            view.animate().alpha(1f).setListener(ShowListener(view, this)).start()
        } else if (isCollapsed && view.visibility == View.VISIBLE) {
            // The animator is shared per view, so this listener replaces the show listener.
            view.animate().alpha(0f).setListener(HideListener(view, this)).start()
        }
    }

    /**
     * 显示动画监听器
     */
    class ShowListener(private val view: View, private val behavior: TopicBarBehavior) : AnimatorListenerAdapter() {

        /**
         * The bar is made visible with its gray background as the fade begins, so the fade is
         * seen.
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
    class HideListener(private val view: View, private val behavior: TopicBarBehavior) : AnimatorListenerAdapter() {

        /**
         * The view is hidden only after alpha reaches 0, and GONE lets the next expansion pass the
         * show check.
         */
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.setBackgroundColor(ResourceUtils.getColor(behavior.context, R.color.color_df_transparent))
            view.visibility = View.GONE
        }
    }
}
