/*
 * An AppBarLayout behavior that animates a banner inside the bar between a full and a collapsed
 * height during touch scrolls. The first layout records the bar height, the banner view and both
 * banner heights. After that, onNestedPreScroll decides each scroll step: collapse, expand, or
 * default app bar scrolling. animateBanner drives both directions with a 300 ms animator whose
 * updates resize the banner and move the bar's bottom together. On finishing, it stores the
 * expanded flag and final bottom and notifies stateListener.
 */
package com.quamedex.modulehome.ui.behavior

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import draratia.ResourceUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.quamedex.modulehome.R
import com.google.android.material.appbar.AppBarLayout
import com.youth.banner.Banner

class AppBarZoomBehavior constructor(private val context: Context, attr: AttributeSet?) :
    AppBarLayout.Behavior(context, attr) {

    companion object{
        private fun AppBarZoomBehavior.updateExpandedState(ablInner: AppBarLayout, offset: Int) {
            // expanded is true only while the bar's bottom equals the height recorded at first
            // layout, so any offset from default scrolling clears it.
            this.expanded = ablInner.bottom == this.ablHeight
        }

        private fun AppBarZoomBehavior.onCollapseUpdate(
            ablHeightDiff: Int, offsetY: Int, abl: AppBarLayout, valueAnimator: ValueAnimator
        ) {
            val newHeightRatio = valueAnimator.animatedValue as Float
            // heightChange is the number of pixels collapsed so far. For example, with a 400 px max
            // and a 200 px diff, fraction 0.25 gives heightChange = 50 and a 350 px banner.
            val heightChange = ablHeightDiff * newHeightRatio
            this.bannerHeight = (this.bannerMaxHeight - heightChange).toInt()
            bannerView?.let {
                it.layoutParams = it.layoutParams.apply {
                    height = this@onCollapseUpdate.bannerHeight
                }
            }
            // The bar's bottom rises by the same amount the banner shrinks, starting from offsetY.
            // animateBanner passes the full bar height as offsetY. The result is kept in
            // savedBottom as the base for a later expand.
            this.savedBottom = offsetY - heightChange.toInt()
            abl.bottom = this.savedBottom
        }


        private fun AppBarZoomBehavior.onExpandUpdate(
            ablHeightDiff: Int, abl: AppBarLayout, valueAnimator: ValueAnimator
        ) {
            val newHeightRatio = valueAnimator.animatedValue as Float
            val heightChange = ablHeightDiff * newHeightRatio
            // For example, a 200 px minimum and a 200 px diff at fraction 0.5 give a 300 px
            // banner. The bottom grows by the same 100 px from savedBottom.
            this.bannerHeight = (this.bannerMinHeight + heightChange).toInt()
            bannerView?.let {
                it.layoutParams = it.layoutParams.apply {
                    height = this@onExpandUpdate.bannerHeight
                }
            }
            abl.bottom = this.savedBottom + heightChange.toInt()
        }

        private fun AppBarZoomBehavior.setSavedBottom(bottom: Int) {
            this.savedBottom = bottom
        }

        private fun AppBarZoomBehavior.setExpanded(expanded: Boolean) {
            this.expanded = expanded
        }
    }

    private var initialized = false
    private var expanded = false
    private var totalDy = 0
    private var nestedScrollStarted = false
    private var ablHeight = 0
    private var savedBottom = 0
    private var bannerMaxHeight = 0
    private var bannerMinHeight = 0
    private var bannerHeight = 0
    private var animator: ValueAnimator? = null
    private var bannerView: Banner<*, *>? = null
    var stateListener: ((Boolean)-> Unit)? = null

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        nestedScrollStarted = true
        // Only scrolls with a vertical axis are accepted by this behavior.
        return (nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        abl: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        totalDy += dy
        // While an animation runs, the whole dy is marked consumed so the scrolling content stays
        // still. The branches below then return without calling the default handling.
        animator?.takeIf { it.isRunning }?.let {
            consumed[1] = dy
        }
        // Only touch scrolls can start a banner animation. Non-touch steps, such as flings, go to
        // default handling unless an animation is running.
        when (type) {
            ViewCompat.TYPE_TOUCH -> when {
                //向上滑动
                dy > 0 -> when {
                    expanded -> {
                        // The drag is consumed entirely while expanded, so it collapses the banner
                        // instead of scrolling the content.
                        consumed[1] = dy
                        animateBanner(abl, false)
                    }
                    animator?.isRunning == true -> return
                    else -> super.onNestedPreScroll(
                        coordinatorLayout,
                        abl,
                        target,
                        dx,
                        dy,
                        consumed,
                        type
                    )
                }

                //向下滑动
                else -> when {
                    // A dy of zero also lands here. Expanding starts only when the bottom sits
                    // exactly at the full height minus the banner difference and the banner is at
                    // its minimum, which is the state after a completed collapse. For example, a
                    // 600 px bar with a 400/200 px banner needs a bottom of 400.
                    abl.bottom == ablHeight - (bannerMaxHeight - bannerMinHeight) && bannerHeight == bannerMinHeight -> animateBanner(
                        abl,
                        true
                    )
                    animator?.isRunning == true -> return
                    else -> super.onNestedPreScroll(
                        coordinatorLayout,
                        abl,
                        target,
                        dx,
                        dy,
                        consumed,
                        type
                    )
                }
            }
            else -> when {
                animator?.isRunning == true -> return
                else -> super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type)
            }
        }
    }

    fun animateBanner(abl: AppBarLayout, expand: Boolean) {
        // A call made while an animation runs is ignored, so a collapse and an expand never
        // overlap.
        if (animator?.isRunning == true) return

        val ablHeightDiff = bannerMaxHeight - bannerMinHeight

        if (expand) {
            // Expanding uses a decelerating curve and collapsing a linear one. Both run over 300
            // ms from 0 to 1.
            animator = ValueAnimator.ofFloat(0F, 1F).apply {
                duration = 300L
                interpolator = DecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        setExpanded(true)
                        stateListener?.invoke(true)
                        // The final bottom becomes the base that the next collapse or expand works
                        // from.
                        setSavedBottom(abl.bottom)
                    }
                })
                addUpdateListener {
                        onExpandUpdate(ablHeightDiff, abl, it)
                    }
            }
        } else {
            animator = ValueAnimator.ofFloat(0F, 1F).apply {
                duration = 300L
                interpolator = LinearInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        setExpanded(false)
                        stateListener?.invoke(false)
                        setSavedBottom(abl.bottom)
                    }
                })
                addUpdateListener {
                        // The collapse always starts from the full bar height recorded at first
                        // layout, not from the bar's current bottom.
                        onCollapseUpdate(ablHeightDiff, ablHeight, abl, it)
                    }
            }
        }

        animator?.start()
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        abl: AppBarLayout,
        layoutDirection: Int
    ): Boolean {
        val toReturn = super.onLayoutChild(parent, abl, layoutDirection)

        // Setup runs only on the first layout. Later layouts do only the default positioning.
        if (initialized) return toReturn

        ablHeight = abl.height
        bannerView = abl.findViewById(R.id.topExpandAdsXBanner)
        bannerMinHeight = ResourceUtils.getDimensionPixelSize(abl.context, R.dimen.home_banner_collapsed_height)
        // The banner's height at first layout becomes its maximum. The !! throws if the bar has no
        // view with that id.
        bannerMaxHeight = bannerView!!.height
        bannerHeight = bannerMaxHeight

        initialized = true

        // This listener keeps expanded in step with default scrolling between animations.
        abl.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { abl, offset -> updateExpandedState(abl, offset) })

        return toReturn
    }
}
