/*
 * Shows the user's accounts split into five status tabs, with a search box and a date range that
 * act on the visible tab. initView registers an observer and then asks the view model for
 * per-status counts. When the counts arrive, loadStatusBeans builds the tab beans and routed
 * fragments, setupIndicator builds the tab strip from them, and setupViewPager wires the pages.
 * statusBeans and fragments are read by the same tab position, and currentPosition tracks the
 * visible page. Event-bus messages reload the list or change a tab's count, and the title bar's
 * right button checks the publish permissions fetched at start.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import draratia.IntentExtras
import draratia.ResourceUtils
import androidx.core.content.ContextCompat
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
import com.quamedex.moduleuser.databinding.UserActivityAccountListBinding
import com.quamedex.moduleuser.ui.dialog.CalendarDialog
import com.quamedex.moduleuser.ui.dialog.ChoosePublishTypeDialog
import com.quamedex.moduleuser.ui.dialog.PublishStateTipDialog
import com.quamedex.moduleuser.ui.vm.AccountListVM
import com.quamedex.moduleuser.vo.AccountStatusBean
import com.quamedex.moduleuser.vo.AccountStatusNumber
import com.haibin.calendarview.Calendar
import com.jeremyliao.liveeventbus.LiveEventBus
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import router.RouterHelper
import navigator.IndicatorProvider
import navigator.TabNavigatorAdapter
import navigator.TitleViewProvider

@Route(path = "/user/account_list", extras = 2)
class AccountListActivity : BaseAppCompatActivity<AccountListVM, UserActivityAccountListBinding>() {
    /**
     * Read lazily from the "indicatorIndex" intent extra and used only as the first page shown in
     * setupViewPager.
     */
    private val indexArg: Int by IntentExtras.lazyActivityInt(this, "indicatorIndex")
    private lateinit var commonAdapter: TabNavigatorAdapter
    private lateinit var navigator: CommonNavigator
    /**
     * Both calendars are handed back to CalendarDialog, so reopening it starts from the last
     * chosen range.
     */
    private var startCalendar = Calendar()
    private var endCalendar = Calendar()
    /**
     * Stays empty until a range is picked; it is passed to every fragment search and to
     * setDateRange on page change.
     */
    private var startDate: String = ""
    private var endDate: String = ""
    private var searchText:String = ""//搜索内容
    /**
     * Tab order here matches fragments only while every route below resolves to a Fragment; a
     * dropped route shifts later indices.
     */
    private val statusBeans = ArrayList<AccountStatusBean>()
    private val fragments = ArrayList<Fragment>()
    /**
     * Changed only in onPageSelected; lookups check it against fragments.size before indexing.
     */
    private var currentPosition = 0
    /**
     * Null until checkGamePublish delivers, and goPublishPage does nothing while it is null.
     */
    private var publishBean:CheckGamePublishBean? = null
    private lateinit var viewPagerAdapter: ViewPager2FragmentAdapter

    /**
     * Adds five beans in fixed tab order with status ids -99, 1, 0, 2 and -1, then fills their
     * counts. For example, allNum = 12 gives the first tab a count of 12. Each bean is then routed
     * to a list fragment that receives its status id and name.
     */
    private fun loadStatusBeans(number: AccountStatusNumber) {
        val all = getString(R.string.total)
        val total = AccountStatusBean(all, -99, 0)
        statusBeans.add(total)
        val onRent = getString(R.string.renting)
        val inRent = AccountStatusBean(onRent, 1, 0)
        statusBeans.add(inRent)
        val waitRent = getString(R.string.wait_to_rent)
        val notRent = AccountStatusBean(waitRent, 0, 0)
        statusBeans.add(notRent)
        val complainingText = getString(R.string.complaining)
        val complaining = AccountStatusBean(complainingText, 2, 0)
        statusBeans.add(complaining)
        val offShelf = getString(R.string.not_load)
        val unShelf = AccountStatusBean(offShelf, -1, 0)
        statusBeans.add(unShelf)
        // The counts are set after adding, which works because the list holds these same bean
        // objects.
        total.itemNum = number.allNum
        inRent.itemNum = number.inRentNum
        notRent.itemNum = number.notRentNum
        complaining.itemNum = number.complaintNum
        unShelf.itemNum = number.unShelfNum

        // A navigation result that is not a Fragment is skipped, so fragments can end up shorter
        // than statusBeans.
        statusBeans.forEach {
            (RouterHelper.getInstance()
                .build("/user/account_fragment_list").withInt("status", it.statusId)
                .withString("statusName", it.statusName).navigation()
                    as? Fragment)?.let { fg -> fragments.add(fg) }
        }
    }

    private val indicatorIndex: Int
        get() {
            return indexArg
        }

    /**
     * Must run after loadStatusBeans, because getCount and getTitleView read statusBeans.
     */
    private fun setupIndicator() {
        commonAdapter = object : TabNavigatorAdapter() {
            override fun getCount(): Int {
                return statusBeans.size
            }

            override fun getTitleView(context: Context, index: Int): TitleViewProvider {
                // The same 16sp pixel size is passed for both size arguments.
                val tabTextSize = ResourceUtils.spToPx(this@AccountListActivity, 16f)
                val pagerTitleView = ScaleTransitionPagerTitleView(
                    context, tabTextSize, tabTextSize,
                    ResourceUtils.getColor(context, R.color.color_df_text),
                    ResourceUtils.getColor(context, R.color.color_767680)
                )

                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.spToPx(this@AccountListActivity, 16f))
                val bean = statusBeans[index]
                // Renders the name and count, for example a name X with 3 items gives "X(3)";
                // titles are rebuilt when updateItemNum notifies the adapter.
                pagerTitleView.text = "%s(%d)".format(bean.statusName, bean.itemNum)
                pagerTitleView.typeface =
                    Typeface.createFromAsset(context.assets, "Roboto_Regular.ttf")
                pagerTitleView.setOnClickListener {
                    // Jumps without animation; the page callback then updates currentPosition and
                    // posts the reload.
                    binding.viewPager.setCurrentItem(index, false)
                }
                return pagerTitleView
            }

            override fun getIndicator(context: Context): IndicatorProvider {
                val indicator = GradientLinePagerIndicator(
                    context,
                    ResourceUtils.getColor(
                        this@AccountListActivity,
                        R.color.color_df_indicator_start
                    ),
                    ResourceUtils.getColor(this@AccountListActivity, R.color.color_df_indicator_end)
                )
                indicator.setMode(2)
                indicator.setLineHeight(ResourceUtils.getDimen(this@AccountListActivity, R.dimen.dp4))
                indicator.setLineWidth(ResourceUtils.getDimen(this@AccountListActivity, R.dimen.dp18))
                indicator.setRoundRadius(ResourceUtils.getDimen(this@AccountListActivity, R.dimen.dp2))
                return indicator
            }
        }
        navigator = CommonNavigator(this)
        navigator.setEnablePivotScroll(true)
        navigator.setReselectWhenLayout(true)
        navigator.setAdapter(commonAdapter)
        binding.magicIndicator.setNavigator(navigator)
    }

    /**
     * 获取出租 出售 上下架，统计
     */
    private fun initViewModel() {

        // A null result is ignored, so the tabs and pager are built only once real counts arrive.
        viewModel.apply {
            getAccountStatusNumberData().observe(this@AccountListActivity) { re ->
                if (re != null) {
                    loadStatusBeans(re)
                    setupIndicator()
                    setupViewPager()
                }
            }
        }
    }

    /**
     * Ignores the arguments it receives and always passes false, true and the gray level-5 color
     * to the base class.
     */
    override fun overrideStatusBar(isFullScreen: Boolean, hideBar: Boolean, statusBarColor: Int) {
        super.overrideStatusBar(
            false, true, ResourceUtils.getColor(
                this, R.color.color_df_gray_level5
            )
        )
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onRightClick(v: View) {
                goPublishPage()
            }

            override fun onTitleClick(v: View) {}
        })
        //编辑账号后刷新列表
        LiveEventBus.get("user_refresh_after_edit_account", String::class.java)
            .observe(this) {
                // Off the first tab, switching to tab 0 lets onPageSelected post the reload. On
                // tab 0 no page change would fire, so the reload is posted here directly with the
                // same 200 ms delay.
                if (currentPosition != 0) {
                    binding.viewPager.currentItem = 0
                } else LiveEventBus.get<AccountStatusBean>("user_get_account_list").postDelay(
                    statusBeans[this.currentPosition],
                    200
                )
            }
        //更新指示器上对应状态的个数
        LiveEventBus.get("user_refresh_account_list_indicator", List::class.java)
            .observe(this) {
                // Expects a list shaped [statusId, count], both Ints; any other shape throws at
                // the cast or index.
                val statusId: Int = it[0] as Int
                val num: Int = it[1] as Int
                updateItemNum(statusId, num)
            }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Both callbacks copy the full field text, so searchText always mirrors the box.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                searchText = s.toString()
            }

            override fun afterTextChanged(s: Editable) {
                searchText = s.toString()
            }
        })
        // Only the IME search action triggers a search, and it runs even with empty text, unlike
        // the search button. Returning false leaves the default editor handling in place.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The cast throws if the fragment at this position is not an AccountListFragment.
                if (currentPosition < fragments.size) {
                    (fragments[currentPosition] as AccountListFragment).search(
                        searchText, startDate, endDate
                    )
                }
            }
            return@setOnEditorActionListener false
        }
        viewModel.getCheckGamePublishData().observe(this) {
            publishBean = it
        }
    }

    /**
     * The observer is registered in initViewModel before the count request, so the result cannot
     * be missed.
     */
    override fun initView() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        initViewModel()
        viewModel.loadAccountStatusNumber()
        binding.llCalendar.setOnClickListener { showCalendarDialog() }
        binding.tvSearch.setOnClickListener {
            if (searchText.isNotEmpty() && currentPosition < fragments.size)
                (fragments[currentPosition] as AccountListFragment).search(
                    searchText, startDate, endDate
                )
        }
        // The publish check is requested only when a cached user id exists; otherwise publishBean
        // stays null.
        if (userCache.string("user_id").isNotEmpty()) {
            viewModel.checkGamePublish()
        }
    }

    /**
     * The page callback forwards every scroll event to the indicator so the tab strip tracks
     * swipes. On selection it also pushes the current date range into the new fragment and posts
     * that tab's bean for a delayed list load.
     */
    private fun setupViewPager() {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position)
                currentPosition = position
                (fragments[currentPosition] as AccountListFragment).setDateRange(
                    startDate,
                    endDate
                )
                LiveEventBus.get<AccountStatusBean>("user_get_account_list").postDelay(statusBeans[position], 200)
            }
        })
        binding.viewPager.isUserInputEnabled = true
        // A limit equal to the page count keeps every tab's fragment alive, so no tab is recreated
        // when you switch.
        binding.viewPager.offscreenPageLimit = fragments.size
        viewPagerAdapter = ViewPager2FragmentAdapter(
            supportFragmentManager,
            this.lifecycle,
            fragments
        )
        binding.viewPager.adapter = viewPagerAdapter
        // Opens on the tab named by the intent extra, without animation.
        binding.viewPager.setCurrentItem(indicatorIndex, false)
    }

    private fun showCalendarDialog() {
        //弹窗选择时间
        CalendarDialog(startCalendar, endCalendar).apply {
            // The !! operators throw if the dialog returns null start or end values.
            setDateCallback { startD, endD, startText, endText, startTime, endTime ->
                startDate = startD!!
                endDate = endD!!
                startCalendar = startTime
                endCalendar = endTime

                // Takes characters 5 to 9 of each display text; a text shorter than ten characters
                // throws here.
                val start = startText?.substring(5, 10)
                val end = endText?.substring(5, 10)
                this@AccountListActivity.binding.tvDate.text = "$start-$end"

                this@AccountListActivity.binding.tvDate.setTextColor(
                    ContextCompat.getColor(
                        this@AccountListActivity,
                        R.color.color_fe3f6d
                    )
                )
                // The red text and icon mark that a custom range is active.
                this@AccountListActivity.binding.ivCalendar.setBackgroundResource(R.drawable.user_celandar_icon_red)
                // Re-runs the visible tab's search with the new range and the current search text.
                if (currentPosition < fragments.size) {
                    (fragments[currentPosition] as AccountListFragment).search(
                        searchText, startDate, endDate
                    )
                }
            }
        }.showWithTimestampTag(supportFragmentManager)
    }


    /**
     * 更新单个条目的item的个数
     */
    private fun updateItemNum(statusId: Int, num: Int) {
        // Every bean with a matching id gets the new count, and the adapter is refreshed even when
        // nothing changed.
        statusBeans.forEach { item ->
            if (item.statusId == statusId && item.itemNum != num) {
                item.itemNum = num
            }
        }
        commonAdapter.notifyDataSetChanged()
    }

    /**
     * Gives fragments the activity's current search text.
     */
    fun getSearchContent(): String {
        return searchText
    }

    /**
     *  发布限制
     */
    fun goPublishPage() {
        // Does nothing until the publish check result has arrived.
        publishBean?:return
        val bean = publishBean!!
        // A global block shows a tip dialog, using the server tip or a local fallback string.
        if (bean.allGameNotAllowPublish==true){
            PublishStateTipDialog.newInstance(bean.allGameNotAllowPublishTip?:getString(R.string.publish_account_tips_3)).showWithTimestampTag(supportFragmentManager)
            return
        }
        // Passed unchanged to the chooser dialog, to canPublish and to PublishAccountActivity2.
        val targetGameId = 3
        val mRentStatusTip = bean.publishTip?:""
        // When both rent and sale are allowed, the user picks the type in a dialog.
        if (1 == bean.publishRentStatus && 1 == bean.publishSaleStatus) { //租、售都能发布；
            ChoosePublishTypeDialog.newInstance(mRentStatusTip, targetGameId)
                .showWithTimestampTag(supportFragmentManager)
            return
        }
        // canPublish is asked with 0 for rent and 1 for sale. Because the both-allowed case
        // returned above, at most one of these two branches can start the publish page.
        if (1 == bean.publishRentStatus && viewModel.canPublish(0, targetGameId)) {
            PublishAccountActivity2.start(gameId = targetGameId, publishTip = mRentStatusTip)
        }
        if (1 == bean.publishSaleStatus && viewModel.canPublish(1, targetGameId)) {
            PublishAccountActivity2.start(publishType = 1, gameId = targetGameId, publishTip = mRentStatusTip)
        }
    }

    /**
     * The binding is inflated from the activity's layoutInflater with no parent.
     */
    override fun getViewBinding(): UserActivityAccountListBinding {
        return UserActivityAccountListBinding.inflate(layoutInflater)
    }
}
