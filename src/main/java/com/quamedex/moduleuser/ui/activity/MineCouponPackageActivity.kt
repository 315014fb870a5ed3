/*
 * Shows the user's coupons in four tabs: all, unused, used and expired, each with a count.
 * initView wires the title bar and a ViewPager2 callback that forwards paging events to the
 * MagicIndicator, then asks CouponPackageVM to load stats. When couponStatBeanLiveData emits,
 * setupTabs fills the shared titles and fragments lists. A CommonNavigator built on the lazy
 * TabAdapter and a ViewPager2FragmentAdapter are then attached. TabAdapter reads titles through
 * its activity reference, so tabs appear only after setupTabs has run. currentPosition tracks the
 * visible page so that each rebuild reselects it.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Context
import android.util.TypedValue
import android.view.View
import draratia.ResourceUtils
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.CouponStatBean
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityMineCouponPackageBinding
import com.quamedex.moduleuser.ui.fragment.CouponTabPageFragment
import com.quamedex.moduleuser.ui.vm.CouponPackageVM
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import navigator.IndicatorProvider
import navigator.TabNavigatorAdapter
import navigator.TitleViewProvider

@Route(path = "/user/coupon_package_path", extras = 2)
class MineCouponPackageActivity :
    BaseAppCompatActivity<CouponPackageVM, UserActivityMineCouponPackageBinding>() {

    override fun overrideStatusBar(isDarkMode: Boolean, isTranslucent: Boolean, colorRes: Int) {
        super.overrideStatusBar(false, true, ResourceUtils.getColor(this, R.color.color_df_gray_level5))
    }

    override fun initEvent() {
    }

    override fun initView() {
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onRightClick(v: View) {
            }

            override fun onTitleClick(v: View) {
            }
        })
        // ViewPager2 has no built-in link to MagicIndicator, so each paging event is forwarded by
        // hand to keep the indicator in step with swipes.
        binding.couponViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // During a drag, position is the page at the left edge of the scroll, so
                // currentPosition can differ from the target page until onPageSelected runs.
                currentPosition = position
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                binding.magicIndicator.onPageSelected(position)
            }
        })
        // The request is made before the observer is added, but LiveData delivers its latest value
        // when an observer becomes active, so a result set in between still arrives.
        viewModel.loadCouponStat()
        viewModel.couponStatBeanLiveData.observe(this
        ) { couponStatBean ->
            setupTabs(couponStatBean)
            val commonNavigator = CommonNavigator(this)
            commonNavigator.isEnablePivotScroll = true
            commonNavigator.isReselectWhenLayout = false
            commonNavigator.adapter = tabAdapter
            binding.magicIndicator.setNavigator(commonNavigator)
            // Setting the limit to the fragment count keeps every tab page alive, so switching
            // tabs does not recreate them.
            binding.couponViewpager.offscreenPageLimit = fragments.size
            binding.couponViewpager.adapter =
                ViewPager2FragmentAdapter(supportFragmentManager, lifecycle, fragments)
            // Restores currentPosition, which is 0 on first load, and also selects it in the
            // indicator directly.
            binding.couponViewpager.setCurrentItem(currentPosition)
            binding.magicIndicator.onPageSelected(currentPosition)
        }
    }

    override fun getViewBinding(): UserActivityMineCouponPackageBinding = UserActivityMineCouponPackageBinding.inflate(layoutInflater)

    /**
     * Lazy, so the adapter is created on first use inside the observer, after the activity and its
     * titles list exist.
     */
    private val tabAdapter: TabNavigatorAdapter by lazy {
        createTabAdapter(this)
    }
    private var currentPosition = 0
    /**
     * Internal so that TabAdapter can read it. The tab count and labels come straight from this
     * list, so it must stay in the same order as fragments.
     */
    internal val titles: ArrayList<String?> = ArrayList()
    private val fragments = ArrayList<Fragment>()

    /**
     * Keeps a reference to the activity to read its titles and binding, and resolves indicator
     * colours and sizes from the activity's resources.
     */
    class TabAdapter(private val activity: MineCouponPackageActivity) : TabNavigatorAdapter() {

        override fun getCount(): Int {
            return activity.titles.size
        }

        override fun getIndicator(context: Context?): IndicatorProvider {
            val linePagerIndicator = GradientLinePagerIndicator(
                context,
                ResourceUtils.getColor(
                    activity,
                    R.color.color_df_indicator_start
                ),
                ResourceUtils.getColor(activity, R.color.color_df_indicator_end)
            )
            linePagerIndicator.mode = 2
            linePagerIndicator.offsetLeftAndRight(30)
            linePagerIndicator.lineHeight = ResourceUtils.getDimension(activity, R.dimen.dp4)
            linePagerIndicator.lineWidth = ResourceUtils.getDimension(activity, R.dimen.dp18)
            linePagerIndicator.roundRadius = ResourceUtils.getDimension(activity, R.dimen.dp2)
            return linePagerIndicator
        }

        override fun getTitleView(context: Context, index: Int): TitleViewProvider {
            val scaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(
                context,
                ResourceUtils.spToPx(context, 16f),
                ResourceUtils.spToPx(context, 16f),
                ResourceUtils.getColor(context, R.color.color_df_text),
                ResourceUtils.getColor(context, R.color.color_767680)
            )
            scaleTransitionPagerTitleView.text = activity.titles[index]
            scaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.spToPx(context, 16f))
            scaleTransitionPagerTitleView.setOnClickListener { onTabClicked(activity, index, it) }
            return scaleTransitionPagerTitleView
        }

        companion object {
            private fun onTabClicked(activity: MineCouponPackageActivity, index: Int, view: View) {
                val binding = activity.binding
                // With smoothScroll false the pager jumps straight to the tapped page. The page
                // callback then updates the indicator and currentPosition.
                binding.couponViewpager.setCurrentItem(index, false)
            }
        }

    }

    /**
     * Adds four tabs in a fixed order. Each title is paired by index with a CouponTabPageFragment
     * created with -1, 0, 1 or 2. A null bean or a missing count shows as 0. For example, unuseNum
     * 3 gives the no-use string followed by (3).
     */
    private fun setupTabs(couponStatBean: CouponStatBean?) {
        titles.add(
            "${ResourceUtils.getString(this@MineCouponPackageActivity, R.string.str_order_all)}(${(couponStatBean?.sum ?: 0)})"
        )
        fragments.add(CouponTabPageFragment.create(
            -1
        ))
        titles.add(
            "${ResourceUtils.getString(this@MineCouponPackageActivity, R.string.str_no_use)}(${(couponStatBean?.unuseNum ?: 0)})"
        )
        fragments.add(CouponTabPageFragment.create(
            0
        ))
        titles.add(
            "${ResourceUtils.getString(this@MineCouponPackageActivity, R.string.str_has_use)}(${(couponStatBean?.usedNum ?: 0)})"
        )
        fragments.add(CouponTabPageFragment.create(
            1
        ))
        titles.add(
            "${ResourceUtils.getString(this@MineCouponPackageActivity, R.string.str_expired_date)}(${(couponStatBean?.expireNum ?: 0)})"
        )
        fragments.add(CouponTabPageFragment.create(
            2
        ))
    }

    companion object {
        private fun createTabAdapter(activity: MineCouponPackageActivity): TabAdapter {
            return TabAdapter(activity)
        }
    }
}
