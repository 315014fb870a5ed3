/*
 * Recolours a view that CoordinatorLayout ties to an AppBarLayout. Each time the app bar moves,
 * its scroll offset is measured against a fixed pin line. The view turns white only when the bar
 * has scrolled all the way to that line, and is transparent otherwise; all dimensions are read
 * once in the constructor.
 */
package com.quamedex.moduleactive.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import draratia.ResourceUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.quamedex.moduleactive.R
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.max

class AppBarBehavior(private val context: Context, attr: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attr) {

    private var indicatorHeight: Int = 0
    private var statusBarHeight: Int = 0
    private var toolbarHeight: Int = 0
    private var expandedHeight: Int = 0
    private var collapsedHeight: Int = 0
    /**
     * Bottom edge the app bar is treated as stopping at, the sum of the status bar, toolbar and
     * indicator heights; any bottom above it counts as this value.
     */
    private val topPinY: Int


    init {
        indicatorHeight = context.resources.getDimensionPixelSize(R.dimen.home_indicator_height)
        statusBarHeight = ResourceUtils.getStatusBarHeight()
        toolbarHeight = context.resources.getDimensionPixelSize(R.dimen.toolbar_height)
        expandedHeight = context.resources.getDimensionPixelSize(R.dimen.home_content_expanded_height)
        collapsedHeight = context.resources.getDimensionPixelSize(R.dimen.home_content_collapsed_height)
        topPinY = statusBarHeight + toolbarHeight + indicatorHeight
    }

    private fun animateToolBar(child: View, dependency: View) {
        val ablHeight = dependency.height
        val ablScrollableHeight = ablHeight - topPinY
        println("TAG    animateToolBar  ->>   ablHeight : " + ablHeight)
        println("TAG    animateToolBar  ->>   ablScrollableHeight : " + ablScrollableHeight)
        println("TAG    animateToolBar  ->>   topPinY : " + topPinY)
        // Distance scrolled so far, capped by the pin line so it never exceeds
        // ablScrollableHeight. For example, height 800, pin 200 and bottom 150 give 800 - 200 =
        // 600, which equals the scrollable 600, so the view goes white; bottom 500 gives 300 and
        // the view stays transparent.
        val offsetY = ablHeight - max(dependency.bottom, topPinY)
        println("TAG    animateToolBar  ->>   dependency.bottom : " + dependency.bottom)
        println("TAG    animateToolBar  ->>   offsetY : " + offsetY)
        if (offsetY == ablScrollableHeight) {
            child.setBackgroundColor(ResourceUtils.getColor(context, R.color.color_df_white))
        } else {
            child.setBackgroundColor(ResourceUtils.getColor(context, android.R.color.transparent))
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        println("TAG    animateToolBar  ->>   dependency : " + dependency.toString())
        println("TAG    animateToolBar  ->>   child : " + child.toString())
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        animateToolBar(child, dependency)
        // Returning true tells CoordinatorLayout that the child changed after every app bar move.
        return true
    }

}
