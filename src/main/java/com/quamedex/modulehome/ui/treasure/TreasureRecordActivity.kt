/*
 * Shows the treasure record screen as two tabs, each a TreasureRecordStateListFragment inside a
 * ViewPager2, with a MagicIndicator tab strip kept in step with the pager. initView must call
 * populateTabs before the page limit and adapter are set and before the navigator is attached,
 * because all three read the titles and fragments lists. The starting tab comes from the position
 * extra that open puts on the route, and a not-logged-in placeholder offers a button that goes
 * through the login service.
 */
package com.quamedex.modulehome.ui.treasure

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.ActivityTreasureRecordBinding
import com.quamedex.modulehome.ui.treasure.fragment.TreasureRecordStateListFragment
import com.quamedex.modulehome.ui.treasure.vm.TreasureRecordVM
import draratia.ResourceUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import loginservice.LoginServiceLocator

/**
 * This path must match the string built in open, or navigation from open will not reach this
 * activity.
 */
@Route(path = "/home/treasure_record", extras = 2)
class TreasureRecordActivity :
    BaseAppCompatActivity<TreasureRecordVM, ActivityTreasureRecordBinding>() {

    /**
     * Written by both onPageScrolled and onPageSelected; during a drag onPageScrolled reports the
     * first page currently shown, so the value can briefly differ from the selected page.
     */
    private var currentPage = 0
    private val adapter: CommonNavigatorAdapter by lazy { TreasureTabAdapter(this) }
    /**
     * Lazy, so TreasureTabAdapter is created and attached only when setNavigator reads this at the
     * end of tab setup, after titles has been filled.
     */
    private val navigator: CommonNavigator by lazy {
        CommonNavigator(this).apply {
            setEnablePivotScroll(true)
            setReselectWhenLayout(false)
            setAdapter(this@TreasureRecordActivity.adapter)
        }
    }

    /**
     * Public and index-aligned with fragments: TreasureTabAdapter reads it for the tab count and
     * labels, so entry i names the page at pager position i.
     */
    val titles = arrayListOf<String>()
    private val fragments = ArrayList<TreasureRecordStateListFragment>()

    /**
     * Ignores all three arguments and always requests a non-restoring, transparent status bar with
     * the fixed gray color.
     */
    override fun overrideStatusBar(isRestore: Boolean, transparent: Boolean, color: Int) {
        super.overrideStatusBar(false, true, ResourceUtils.getColor(this, R.color.color_df_gray_level5))
    }

    override fun initView() {
        binding.titleBar.setTitleBarBackgroundColor(resources.getColor(R.color.color_es_countdown_bg))
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onTitleClick(v: View) {
            }

            override fun onRightClick(v: View) {
            }
        })
        //titles数据填充
        populateTabs()

        binding.treasureViewpager.apply {
            // Each pager callback is forwarded to the MagicIndicator so the tab highlight follows
            // swipes as well as tab clicks.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    binding.magicIndicator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    currentPage = position
                    binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    this@TreasureRecordActivity.currentPage = position
                    binding.magicIndicator.onPageSelected(position)
                }
            })
        }

        // With two fragments this is 2, which covers every other page, so switching tabs does not
        // destroy an already created page.
        binding.treasureViewpager.offscreenPageLimit = fragments.size
        binding.treasureViewpager.adapter =
            ViewPager2FragmentAdapter(supportFragmentManager, lifecycle, fragments)

        // currentPage comes from the position extra, defaulting to the first tab.
        currentPage = intent.getIntExtra(PARAM_POSITION, 0)
        binding.treasureViewpager.setCurrentItem(currentPage)
        binding.magicIndicator.setNavigator(navigator)
        // setCurrentItem above runs before the navigator is attached, so the starting page is
        // passed to the indicator directly here; for example, position 1 opens both the pager and
        // the strip on the second tab.
        binding.magicIndicator.onPageSelected(currentPage)

        binding.placeNotLogin.setEmptyBackgroundColor(
            ResourceUtils.getColor(
                this,
                R.color.color_df_transparent
            )
        )
        binding.placeNotLogin.setEmptyData(getString(R.string.str_please_login_to_look_order))
        binding.placeNotLogin.setEmptyButton(
            ResourceUtils.getString(
                this,
                R.string.str_login_or_register
            )
        ) {
            // If getLoginService returns null, the button click does nothing.
            LoginServiceLocator.getLoginService()?.let {
                it.toLogin(
                    JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                    "夺宝记录-登陆/注册"
                )
            }
        }

    }

    /**
     * Clears both lists first so a repeated call does not duplicate tabs, then appends titles and
     * fragments in matching order: the all-orders tab with argument -1 and the won tab with
     * argument 2.
     */
    private fun populateTabs() {
        titles.clear()
        fragments.clear()
        titles.add(ResourceUtils.getString(this, R.string.str_order_all))
        fragments.add(TreasureRecordStateListFragment.newInstance(-1))
        titles.add(ResourceUtils.getString(this, R.string.str_has_won))
        fragments.add(TreasureRecordStateListFragment.newInstance(2))
    }

    override fun initEvent() {
    }

    override fun getViewBinding(): ActivityTreasureRecordBinding {
        return ActivityTreasureRecordBinding.inflate(layoutInflater)
    }

    /**
     * Holds the activity to read titles at layout time and to reach the pager binding from tab
     * clicks; getCount follows titles, so the strip shows one tab per entry.
     */
    class TreasureTabAdapter(val activity: TreasureRecordActivity) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return activity.titles.size
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = GradientLinePagerIndicator(
                context,
                startColor = ResourceUtils.getColor(
                    activity,
                    R.color.color_df_indicator_start
                ),
                endColor = ResourceUtils.getColor(
                    activity,
                    R.color.color_df_indicator_end
                )
            )
            indicator.mode = 2
            indicator.offsetLeftAndRight(30)
            indicator.setLineHeight(ResourceUtils.getDimension(activity, R.dimen.dp4))
            indicator.setLineWidth(ResourceUtils.getDimension(activity, R.dimen.dp18))
            indicator.setRoundRadius(ResourceUtils.getDimension(activity, R.dimen.dp2))
            return indicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView =
                ScaleTransitionPagerTitleView(
                    context,
                    ResourceUtils.dpToPx(context, 16f),
                    ResourceUtils.dpToPx(context, 16f),
                    ResourceUtils.getColor(context, R.color.color_df_text),
                    ResourceUtils.getColor(context, R.color.color_767680)
                )
            simplePagerTitleView.text = activity.titles[index]
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.dpToPx(context, 16f).toFloat())
            // A tab click jumps to its page without smooth scrolling; the pager callback then
            // updates the indicator and currentPage.
            simplePagerTitleView.setOnClickListener {
                activity.binding.treasureViewpager.setCurrentItem(index, false)
            }
            return simplePagerTitleView
        }
    }

    /**
     * open navigates through ARouter to this activity's route with the tab index as
     * PARAM_POSITION, which initView reads back with 0 as the default.
     */
    companion object {
        const val PARAM_POSITION = "position"

        @JvmStatic
        fun open(position: Int) {
            ARouter.getInstance().build("/home/treasure_record")
                .withInt(PARAM_POSITION, position)
                .navigation()
        }
    }
}
