/*
 * A CoordinatorLayout behavior for a view that follows an AppBarLayout. Each time the app bar
 * moves, the child's background turns white once the bar has scrolled fully up to a pinned line,
 * and transparent otherwise. All heights are read once at construction from dimension resources
 * and the status bar, and summed into topPinY, the lowest the bar's bottom is treated as reaching.
 */
package com.quamedex.modulehome.ui.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import draratia.ResourceUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.quamedex.modulehome.R
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.max

class AppBarBehavior(private val context: Context, attr: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, attr) {

    private val homeIndicatorHeight: Int =
        context.resources.getDimensionPixelSize(R.dimen.home_indicator_height)

    private val statusBarHeight: Int = ResourceUtils.getStatusBarHeight()

    private val toolbarHeight: Int =
        context.resources.getDimensionPixelSize(R.dimen.toolbar_height)

    private val expandedHeight =
        context.resources.getDimensionPixelSize(R.dimen.home_content_expanded_height)

    private val collapsedHeight =
        context.resources.getDimensionPixelSize(R.dimen.home_content_collapsed_height)

    /**
     * For example, a 24 px status bar, a 56 px toolbar and a 40 px indicator put the pin line at
     * 120 px.
     */
    private val topPinY: Int =
        statusBarHeight + toolbarHeight + homeIndicatorHeight

    /**
     * 动画处理
     *
     * @param child View
     * @param dependency View
     */
    private fun animateToolBar(child: View, dependency: View) {
        val ablHeight = dependency.height
        val ablScrollableHeight = ablHeight - topPinY

        println("TAG    animateToolBar  ->>   ablHeight : $ablHeight")
        println("TAG    animateToolBar  ->>   ablScrollableHeight : $ablScrollableHeight")
        println("TAG    animateToolBar  ->>   topPinY : $topPinY")

        // max() caps the bar's upward travel at the pin line. With a 600 px bar and topPinY 120, a
        // bottom of 400 gives an offsetY of 200. Any bottom at or above 120 gives 480, which
        // equals ablScrollableHeight.
        val offsetY = ablHeight - max(dependency.bottom, topPinY)

        println("TAG    animateToolBar  ->>   dependency.bottom : ${dependency.bottom}")
        println("TAG    animateToolBar  ->>   offsetY : $offsetY")

        // Exact equality means the background turns white only when the bar has collapsed all the
        // way to the pin line. Any partial scroll keeps it transparent.
        if (offsetY == ablScrollableHeight) {
            child.setBackgroundColor(ResourceUtils.getColor(context, R.color.color_df_white))
        } else {
            child.setBackgroundColor(ResourceUtils.getColor(context, android.R.color.transparent))
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        println("TAG    animateToolBar  ->>   dependency : $dependency")

        println("TAG    animateToolBar  ->>   child : $child")

        // Only AppBarLayout siblings count as dependencies, so onDependentViewChanged, and with it
        // the recoloring, runs only when the app bar moves.
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        animateToolBar(child, dependency)

        return true
    }
}
