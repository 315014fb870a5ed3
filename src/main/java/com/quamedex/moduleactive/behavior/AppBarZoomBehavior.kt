/*
 * Lets touch drags on an AppBarLayout shrink or grow a Banner inside it with a short animation
 * instead of scrolling the bar. The first layout records the bar height and finds the banner and
 * its full height; the scroll hooks rely on these values. An upward drag while expanded is
 * swallowed and starts a collapse, and a downward drag with the bar at its collapsed bottom starts
 * an expand. Every other scroll goes to AppBarLayout.Behavior unless an animation is running.
 */
package com.quamedex.moduleactive.behavior

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import draratia.ResourceUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.quamedex.moduleactive.R
import com.google.android.material.appbar.AppBarLayout
import com.youth.banner.Banner

class AppBarZoomBehavior(private val context: Context, attr: AttributeSet?) : AppBarLayout.Behavior(context, attr) {

    private var banner: Banner<*, *>? = null

    private var bannerHeight = 0

    private var expandedBannerHeight = 0

    private var collapsedBannerHeight = 0

    private var ablHeight = 0

    /**
     * Bottom edge carried between animations. The expand animation adds to it, the collapse
     * animation rewrites it on each frame, and both store abl.bottom when they finish.
     */
    private var bottomOffset = 0

    private var nestedScrolling = false

    private var totalDy = 0

    private var expanded = false

    private var animator: ValueAnimator? = null

    private var initialized = false

    /**
     * Called with the new state when an expand or collapse animation ends; changes to expanded
     * made by the offset listener do not call it.
     */
    var callback: ((isExpanded: Boolean) -> Unit)? = null

    /**
     * Returns at once if an animation is running, so scroll events during the 300 ms run start
     * nothing new. Both directions scale a 0-to-1 fraction by the height difference: expanded 600
     * and collapsed 300 give 300, so at 0.5 the banner is 450 and the bar bottom has moved 150.
     */
    fun animateBanner(abl: AppBarLayout, expand: Boolean) {
        if (animator != null) {
            if (animator!!.isRunning) {
                return
            }
        }
        val offsetHeight = expandedBannerHeight - collapsedBannerHeight

        if (expand) {
            animator = ValueAnimator.ofFloat(0F, 1F).apply {
                duration = 300L
                interpolator = DecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        expanded = true
                        callback?.invoke(true)
                        bottomOffset = abl.bottom
                    }
                })
                addUpdateListener {
                    val value = animatedValue as Float
                    val offset = value * offsetHeight
                    bannerHeight = (collapsedBannerHeight + offset).toInt()
                    banner?.apply {
                        val params = layoutParams
                        params.height = bannerHeight
                        this.layoutParams = params
                    }
                    // bottomOffset stays fixed while expanding, so the bar grows from where the
                    // collapse left it.
                    abl.bottom = bottomOffset + offset.toInt()
                }
            }
        } else {
            animator = ValueAnimator.ofFloat(0F, 1F).apply {
                duration = 300L
                interpolator = LinearInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        expanded = false
                        callback?.invoke(false)
                        bottomOffset = abl.bottom
                    }
                })
                addUpdateListener {
                    val value = animatedValue as Float
                    val offset = value * offsetHeight
                    bannerHeight = (expandedBannerHeight - offset).toInt()
                    banner?.apply {
                        val params = layoutParams
                        params.height = bannerHeight
                        this.layoutParams = params
                    }
                    // Collapsing measures from ablHeight rather than from the current bottom and
                    // ends at ablHeight minus the height difference, the exact position the
                    // downward-drag check looks for.
                    bottomOffset = ablHeight - offset.toInt()
                    abl.bottom = bottomOffset
                }
            }
        }
        animator?.start()
    }

    override fun onLayoutChild(parent: CoordinatorLayout, abl: AppBarLayout, layoutDirection: Int): Boolean {
        val onLayoutChild = super.onLayoutChild(parent, abl, layoutDirection)
        if (!initialized) {
            ablHeight = abl.height
            collapsedBannerHeight = ResourceUtils.getDimensionPixelSize(abl.context, R.dimen.home_banner_collapsed_height)
            banner = findBanner(abl)
            // Read after super.onLayoutChild so the banner has its laid-out height; the !! throws
            // if no Banner is among the bar's descendants.
            expandedBannerHeight = banner!!.height
            bannerHeight = expandedBannerHeight
            // Later layouts skip this block, so the heights and the offset listener are set up
            // once.
            initialized = true
            //监听AppBarLayout的展开和闭合
            abl.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, _ ->
                expanded = appBarLayout.bottom == ablHeight
            })
        }
        return onLayoutChild
    }

    /**
     * Depth-first search in child order, starting with the view itself; returns the first Banner
     * found, or null.
     */
    private fun findBanner(view: View): Banner<*, *>? {
        if (view is Banner<*, *>) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findBanner(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, abl: AppBarLayout, target: View, dx: Int, dy: Int,
                                   consumed: IntArray, type: Int) {
        totalDy += dy
        // consumed[1] holds the vertical share; the branches below still skip super while this
        // animation runs.
        if (animator != null && animator!!.isRunning) {
            //动画正在进行时,直接消耗事件
            consumed[1] = dy
        }
        if (type == ViewCompat.TYPE_TOUCH) {
            //手动滚动
            if (dy > 0) {
                //向上滚动
                if (expanded) { //当Banner展开时，捕获滚动事件
                    consumed[1] = dy
                    //执行收起动画
                    animateBanner(abl, false)
                } else {
                    if (animator == null || !animator!!.isRunning) {
                        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type)
                    }
                }
            } else {
                //向下滚动
                if (abl.bottom == ablHeight - (expandedBannerHeight - collapsedBannerHeight)
                        && bannerHeight == collapsedBannerHeight) {
                    // Reached only when the bar bottom sits exactly where a finished collapse
                    // leaves it and the banner is at its collapsed height; a dy of zero also lands
                    // in this downward branch.
                    animateBanner(abl, true)
                } else {
                    if (animator == null || !animator!!.isRunning) {
                        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type)
                    }
                }
            }
        } else {
            //惯性滚动
            if (animator == null || !animator!!.isRunning) {
                super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type)
            }
        }
    }

    override fun onStartNestedScroll(parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View, target: View, nestedScrollAxes: Int,
                                     type: Int): Boolean {
        // Only vertical nested scrolls are accepted.
        nestedScrolling = true
        // Decides on the vertical axis bit alone, without calling the superclass; nestedScrolling
        // is set whether or not the scroll is accepted.
        return (nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0
    }
}
