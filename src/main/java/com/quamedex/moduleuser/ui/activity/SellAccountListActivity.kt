/*
 * Shows the signed-in seller's accounts in five status tabs, each backed by a fragment built
 * through the router and paged by a ViewPager2 under a MagicIndicator tab strip. Nothing is built
 * until the view model emits the per-status counts, which fill `statusList` and `fragmentList`
 * before the indicator adapter and pager read them. Page selection, and the event-bus keys
 * observed in `initEvent`, post the selected `AccountStatusBean` on "user_get_account_list" after
 * a 200 ms delay. Count updates arriving on another bus key rewrite tab titles in place. A
 * separately fetched publish-check bean decides which dialog or publish screen the title bar's
 * right button opens.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.CheckGamePublishBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivitySellAccountListBinding
import com.quamedex.moduleuser.ui.dialog.ChoosePublishTypeDialog
import com.quamedex.moduleuser.ui.dialog.PublishStateTipDialog
import com.quamedex.moduleuser.ui.vm.AccountListVM
import com.quamedex.moduleuser.vo.AccountStatusBean
import com.quamedex.moduleuser.vo.AccountStatusNumber
import com.jeremyliao.liveeventbus.LiveEventBus
import draratia.ResourceUtils
import draratia.lazyActivityInt
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import navigator.IndicatorProvider
import navigator.TabNavigatorAdapter
import navigator.TitleViewProvider
import userservice.UserServiceProvider
import router.RouterHelper

/**
 * Tab, indicator and pager state is kept in fields shared by the tab builder, the indicator
 * adapter and the page callback, so these fields are only meaningful once the first count emission
 * has run `initStatusTabs`.
 */
@Route(path = "/user/sell_account_list", extras = 2)
class SellAccountListActivity : BaseAppCompatActivity<AccountListVM, UserActivitySellAccountListBinding>() {

    //当前展示的页面
    private var currentPosition = 0
    /**
     * Assigned only in `initIndicator`, and `updateStatusCount` uses it, so a count event that
     * arrives before the first count emission would hit an uninitialized lateinit property.
     */
    private lateinit var mCommonAdapter: TabNavigatorAdapter
    /**
     * Stays null until the publish check returns, and `goPublishPage` does nothing while it is
     * null.
     */
    private var checkPublishBean: CheckGamePublishBean? = null  //发布状态检验bean

    //账号状态列表
    private val statusList = ArrayList<AccountStatusBean>()
    /**
     * Filled in the same order as `statusList`, but entries whose route yields no Fragment are
     * skipped, so pager positions match `statusList` indexes only when all five routes resolve.
     */
    private val fragmentList = ArrayList<Fragment>()

    //指示器处于第几项
    private val indicatorIndex: Int by lazyActivityInt("indicatorIndex")

    /**
     * Passed to the selected fragment on every page change; nothing in this class assigns the two
     * date fields, so they stay empty strings here.
     */
    private var startDate: String = ""
    private var endDate: String = ""
    private var thirdFilter: String = ""

    /**
     * The incoming arguments are ignored: the bar is always non-fullscreen, light, with the gray
     * level-5 color.
     */
    override fun overrideStatusBar(
        fullScreen: Boolean,
        isLightStatusBar: Boolean,
        color: Int
    ) {
        super.overrideStatusBar(
            false, true,
            ResourceUtils.getColor(this, R.color.color_df_gray_level5)
        )
    }

    /**
     * The count observer is registered before `loadAccountStatus` triggers the load, so the first
     * result is delivered to it.
     */
    override fun initView() {
        viewModel.tradeType = 1
        // With ADJUST_PAN the window pans to keep focused input visible instead of being resized
        // when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        viewModel.getAccountStatusNumberData().observe(this) {
            // Order matters: tabs and fragments must exist before the pager is given its adapter,
            // because selecting a page reads both lists by position.
            it?.let { statusNumber ->
                initStatusTabs(statusNumber)
                initIndicator()
                initViewPager()
            }
        }

        binding.titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                finish()
                onBackPressed()
            }

            override fun onRightClick(v: View) {
                // The safe call means nothing happens if the user service provider returns null.
                UserServiceProvider.getUserService()?.bindSelfAccount()
            }

            override fun onCenterClick(v: View) {
            }
        })
        loadAccountStatus()

        //判断是否已登录
        if (userCache.string("user_id").isNotEmpty()) {
            viewModel.checkGamePublish()
        }

        if (userCache.string("user_id").isNotEmpty()) {
            viewModel.checkGamePublish()
        }

        //获取账号发布检验数据
        viewModel.getCheckGamePublishData().observe(this) {
            checkPublishBean = it
        }
    }

    /**
     * 初始化状态Tab
     */
    private fun initStatusTabs(accountStatusNumber: AccountStatusNumber) {
        // Tab order is fixed here, and the count copy below and the fragment order both rely on
        // these indexes 0 to 4.
        statusList.add(AccountStatusBean(resources.getString(R.string.total), -99, 0))
        statusList.add(AccountStatusBean(resources.getString(R.string.str_waiting_to_sell), -10, 0))
        statusList.add(AccountStatusBean(resources.getString(R.string.str_sold), 11, 0))
        statusList.add(AccountStatusBean(resources.getString(R.string.complaining), 2, 0))
        statusList.add(AccountStatusBean(resources.getString(R.string.not_load), -1, 0))

        // Counts are copied by index, so for example tab 2 shows `finishSaleNum` and tab 4 shows
        // `unShelfNum`.
        statusList[0].itemNum = accountStatusNumber.allNum
        statusList[1].itemNum = accountStatusNumber.waitSaleNum
        statusList[2].itemNum = accountStatusNumber.finishSaleNum
        statusList[3].itemNum = accountStatusNumber.complaintNum
        statusList[4].itemNum = accountStatusNumber.unShelfNum

        statusList.forEach {
            // Each tab gets its own fragment instance carrying that tab's status id and name; the
            // `as?` cast turns a non-Fragment navigation result into null, which the check below
            // drops.
            val fragment = RouterHelper.getInstance()
                .build("/user/sell_account_fragment_list")
                .withInt("status", it.statusId)
                .withString("statusName", it.statusName)
                .navigation() as? Fragment
            if (fragment != null) {
                fragmentList.add(fragment)
            }
        }
    }

    private fun loadAccountStatus() {
        viewModel.loadAccountStatusNumber()
    }

    private fun initIndicator() {
        // Count and titles are read from `statusList` on each call, so `notifyDataSetChanged`
        // after a count change is enough to redraw the titles.
        mCommonAdapter = object : TabNavigatorAdapter() {
            override fun getCount(): Int {
                return statusList.size
            }

            override fun getIndicator(context: Context): IndicatorProvider {
                val indicator = GradientLinePagerIndicator(
                    context,
                    ResourceUtils.getColor(
                        this@SellAccountListActivity,
                        R.color.color_df_indicator_start
                    ),
                    ResourceUtils.getColor(
                        this@SellAccountListActivity,
                        R.color.color_df_indicator_end
                    )
                )
                indicator.setMode(2)
                indicator.setLineHeight(
                    ResourceUtils.getDimension(
                        this@SellAccountListActivity,
                        R.dimen.dp4
                    )
                )
                indicator.setLineWidth(
                    ResourceUtils.getDimension(
                        this@SellAccountListActivity,
                        R.dimen.dp18
                    )
                )
                indicator.setRoundRadius(
                    ResourceUtils.getDimension(
                        this@SellAccountListActivity,
                        R.dimen.dp2
                    )
                )
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): TitleViewProvider {
                val view = ScaleTransitionPagerTitleView(
                    context,
                    ResourceUtils.getTextSize(this@SellAccountListActivity, 16f),
                    ResourceUtils.getTextSize(this@SellAccountListActivity, 16f),
                    ResourceUtils.getColor(context, R.color.color_df_text),
                    ResourceUtils.getColor(context, R.color.color_767680)
                )
                view.textSize = ResourceUtils.getTextSize(this@SellAccountListActivity, 16f)
                // With status name N and count 3 the title reads "N(3)".
                view.text = String.format(
                    "%s(%d)",
                    statusList[index].statusName,
                    statusList[index].itemNum
                )
                // The font is loaded from app assets for every title view created, and
                // `createFromAsset` throws if the file is missing.
                view.typeface = Typeface.createFromAsset(context.assets, "Roboto_Regular.ttf")
                // Tapping a title jumps without animation; the pager callback then moves the
                // indicator, so the strip follows the pager rather than the tap.
                view.setOnClickListener {
                    binding.viewPager.setCurrentItem(index, false)
                }
                return view
            }
        }

        mNavigator = CommonNavigator(this)
        mNavigator.isEnablePivotScroll = true
        mNavigator.isReselectWhenLayout = true
        mNavigator.setAdapter(mCommonAdapter)
        binding.indicator.setNavigator(mNavigator)
    }

    private lateinit var mNavigator: CommonNavigator
    private lateinit var mViewPagerAdapter: ViewPager2FragmentAdapter

    private fun initViewPager() {
        // The indicator is not bound to the ViewPager2 directly, so every scroll, state and
        // selection event is forwarded to it by hand.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.indicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.indicator.onPageSelected(position)
                // `currentPosition` is also read by the edit-refresh observer to decide whether to
                // switch tabs or reload in place.
                currentPosition = position
                (fragmentList[currentPosition] as SellAccountListFragment).setDateRange(startDate, endDate)
                // The delayed post carries the selected tab's status bean to subscribers of
                // "user_get_account_list".
                LiveEventBus.get<AccountStatusBean>("user_get_account_list").postDelay(statusList[position], 200)
                LiveEventBus.get<AccountStatusBean>("user_get_account_list").postDelay(statusList[position], 200)
            }
        })
        binding.viewPager.isUserInputEnabled = true
        // A limit equal to the page count keeps every tab's fragment alive once created, so
        // switching back does not rebuild it.
        binding.viewPager.offscreenPageLimit = fragmentList.size
        mViewPagerAdapter =
            ViewPager2FragmentAdapter(supportFragmentManager, lifecycle, fragmentList)
        binding.viewPager.adapter = mViewPagerAdapter
        // ViewPager2 clamps the index into the adapter's range, so an out-of-range extra lands on
        // the first or last tab.
        binding.viewPager.setCurrentItem(indicatorIndex, false)
    }

    override fun initEvent() {
        binding.titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
                finish()
            }

            override fun onRightClick(v: View) {
                // This listener opens the publish flow, unlike the one set in `initView`, which
                // binds the user's own account.
                goPublishPage()
            }

            override fun onCenterClick(v: View) {
            }
        })

        LiveEventBus.get("user_refresh_after_edit_account", String::class.java)
            .observe(this) {
                // Switching away from tab 0 lets its `onPageSelected` post the reload; when tab 0
                // is already showing, no selection fires, so the post is made directly.
                if (currentPosition != 0) {
                    binding.viewPager.setCurrentItem(0)
                } else {
                    LiveEventBus.get<AccountStatusBean>("user_get_account_list")
                        .postDelay(statusList[currentPosition], 200)
                }
            }
        LiveEventBus.get("user_refresh_account_list_indicator", List::class.java).observe(this) {
            // The payload is `[statusId, count]`, both Ints; for example `[11, 5]` sets the sold
            // tab's count to 5.
            updateStatusCount(it[0] as Int, it[1] as Int)
        }

        viewModel.getCheckGamePublishData().observe(this) {
            checkPublishBean = it
        }
    }

    /**
     * 跳转到发布页面
     */
    fun goPublishPage() {
        // Decision order: if no publishing is allowed, a tip dialog opens, using the server tip or
        // a fallback string. If both rent and sale are enabled (each status == 1), a type-choice
        // dialog opens. Otherwise the single enabled type opens the publish screen directly.
        if (null != checkPublishBean) {
            if (true == checkPublishBean!!.allGameNotAllowPublish) {
                val tips = checkPublishBean!!.allGameNotAllowPublishTip
                    ?: resources.getString(R.string.publish_account_tips_3)
                val dialog = PublishStateTipDialog.newInstance(tips)
                dialog.showWithTimestampTag(supportFragmentManager)
            } else if (1 == checkPublishBean!!.publishRentStatus && 1 == checkPublishBean!!.publishSaleStatus) {
                val publishTip = checkPublishBean?.publishTip ?: ""
                val dialog = ChoosePublishTypeDialog.newInstance(publishTip, 3)
                dialog.showWithTimestampTag(supportFragmentManager)
            } else {
                // Both types enabled was handled above, so at most one of these two branches can
                // start an activity, and only if `canPublish` also allows that type.
                if (1 == checkPublishBean!!.publishRentStatus && viewModel.canPublish(0, 3)) {
                    val publishTip = checkPublishBean!!.publishTip ?: ""
                    PublishAccountActivity2.start(
                        tipType = 3,
                        publishTip = publishTip
                    )
                }
                if (1 == checkPublishBean!!.publishSaleStatus && viewModel.canPublish(1, 3)) {
                    val publishTip = checkPublishBean?.publishTip ?: ""
                    PublishAccountActivity2.start(
                        1,
                        tipType = 3,
                        publishTip = publishTip
                    )
                }
            }
        }
    }

    override fun getViewBinding(): UserActivitySellAccountListBinding =
        UserActivitySellAccountListBinding.inflate(layoutInflater)

    /**
     * 刷新指示器的总数
     */
    private fun updateStatusCount(statusId: Int, count: Int) {
        statusList.forEach {
            if (it.statusId == statusId && it.itemNum != count) {
                it.itemNum = count
            }
        }
        mCommonAdapter.notifyDataSetChanged()
    }

}
