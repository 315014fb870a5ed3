/*
 * Shows a user's rental account orders as status tabs with a month filter, each tab backed by its
 * own routed fragment in a ViewPager2. initView writes the current month into tvDate, registers an
 * observer on the status counts and then requests them for that month. Each count result builds
 * five AccountStatusBean tabs, a fragment per tab, a MagicIndicator navigator and the pager
 * adapter. Afterwards, event-bus messages keep tab counts current, and page changes or picked
 * dates are broadcast so the fragments can reload; selectedPosition links the visible page to
 * those broadcasts.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import draratia.ResourceUtils
import draratia.clickWithTrigger
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivitySellAccountOrderListBinding
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.quamedex.moduleuser.vo.AccountStatusBean
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import datepicker.DatePickerDialog
import java.util.Calendar
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import navigator.IndicatorProvider
import navigator.TabNavigatorAdapter
import navigator.TitleViewProvider
import router.RouterHelper

/**
 * 出租方账号
 */
@Route(path = "/user/sell_account_order_list", extras = 2)
class SellAccountOrderListActivity :
    BaseAppCompatActivity<UserShareVM, UserActivitySellAccountOrderListBinding>() {

    /**
     * Built from fragmentList inside the status-count observer, so it exists only after the first
     * count result.
     */
    private lateinit var viewPagerAdapter: ViewPager2FragmentAdapter
    private lateinit var navigator: CommonNavigator
    /**
     * Index of the visible page, written in onPageSelected; it picks which tab's bean or status id
     * is posted on page and date changes.
     */
    private var selectedPosition = 0
    private lateinit var commonAdapter: TabNavigatorAdapter
    /**
     * One bean per tab (name, status id, count); an index here is the same index used for
     * indicator titles and pager pages.
     */
    private val accountStatusList = ArrayList<AccountStatusBean>()
    private val fragmentList = ArrayList<Fragment>()
    private val pickerWidth by lazy { ResourceUtils.getDimenPixelSize(this, R.dimen.dp200) }
    /**
     * Lazy because resources need the activity's context, which is not ready while fields are
     * initialised.
     */
    private val itemSpace by lazy { ResourceUtils.getDimenPixelSize(this, R.dimen.dp48) }

    override fun getViewBinding(): UserActivitySellAccountOrderListBinding {
        return UserActivitySellAccountOrderListBinding.inflate(layoutInflater)
    }

    /**
     * The passed arguments are ignored: the bar is always forced to a non-light, full-screen style
     * with a fixed gray color.
     */
    override fun overrideStatusBar(lightStatusBar: Boolean, fullScreen: Boolean, statusBarColor: Int) {
        super.overrideStatusBar(
            false, true, ResourceUtils.getColorInt(
                this, R
                    .color.color_df_gray_level5
            )
        )
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onTitleClick(v: View) {
            }

            override fun onRightClick(v: View) {
            }
        })
        // Tapping the date row opens the month picker; the clicked row is passed along as a
        // LinearLayout.
        binding.layoutDate.clickWithTrigger {
            showDatePicker(it)
        }
        // Payload is a list of two Ints, status id then count; for example [2, 7] sets the count
        // of the tab with id 2 to 7. A non-Int element makes the casts throw.
        LiveEventBus.get("user_refresh_rent_order_indicator", List::class.java).observe(this, {
            val statusId = it[0] as Int
            val itemNum = it[1] as Int
            accountStatusList.forEach { statusBean ->
                if (statusBean.statusId == statusId) {
                    if (statusBean.itemNum != itemNum) {
                        statusBean.itemNum = itemNum
                    }
                }
            }
            // Titles embed the count, so the navigator must rebuild them; this relies on
            // commonAdapter having already been assigned by the status-count observer.
            commonAdapter.notifyDataSetChanged()

        })
    }

    override fun initView() {

        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Calendar months start at zero, hence the +1, so March gives 3, which is padded to "03"
        // and shown as the year followed by "-03".
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        var realMonth = month.toString()
        if (realMonth.length < 2) {
            realMonth = String.format("0%s", month)
        }
        binding.tvDate.text = String.format("%d-%s", year, realMonth)

        // The observer is attached here; the request that feeds it is only sent at the end of
        // initView, using the date text set above.
        val data = viewModel.getStatusCount()
        data.observe(this, {
            // Each emission appends five tabs in this fixed order with ids 99, 0, 2, 1, 3, so a
            // tab's position does not equal its status id.
            accountStatusList.add(
                AccountStatusBean(
                    resources.getString(R.string.total),
                    99, it.allNum
                )
            )
            accountStatusList.add(
                AccountStatusBean(
                    resources.getString(
                        R.string.str_order_paid
                    ), 0, it.normalNum
                )
            )
            accountStatusList.add(
                AccountStatusBean(
                    resources.getString(
                        R.string.have_finished
                    ), 2, it.settleNum
                )
            )
            accountStatusList.add(
                AccountStatusBean(
                    resources.getString(
                        R.string.complaining
                    ), 1,
                    it.complainNum
                )
            )
            accountStatusList.add(
                AccountStatusBean(
                    resources.getString(
                        R.string.cancel_order
                    ), 3, it.cancelNum
                )
            )
            //fragment to list
            accountStatusList.forEach { tab ->
                val accountOrderFragment = RouterHelper.getInstance().build("/user/sell_account_order_fragment_list")
                    .withInt("status", tab.statusId)
                    .withString("statusName", tab.statusName)
                    .withString("date", binding.tvDate.text.toString())
                    .navigation() as? Fragment
                // A route that yields null or a non-Fragment is skipped, leaving that tab without
                // a page.
                if (accountOrderFragment != null) {
                    fragmentList.add(accountOrderFragment)
                }
            }
            //indicator
            commonAdapter = object : TabNavigatorAdapter() {
                override fun getCount(): Int {
                    return accountStatusList.size
                }

                override fun getIndicator(context: Context): IndicatorProvider {
                    // Gradient line from the start to end indicator colors; height, width and
                    // corner radius come from the dp4, dp18 and dp2 dimensions.
                    val indicator =
                        GradientLinePagerIndicator(context, ResourceUtils.getColorInt(
                            this@SellAccountOrderListActivity, R.color.color_df_indicator_start),
                            ResourceUtils.getColorInt(this@SellAccountOrderListActivity, R.color.color_df_indicator_end))
                    indicator.mode = 2
                    indicator.lineHeight =
                        ResourceUtils.getDimenPixelOffset(this@SellAccountOrderListActivity, R.dimen.dp4).toFloat()

                    indicator.lineWidth =
                        ResourceUtils.getDimenPixelOffset(this@SellAccountOrderListActivity, R.dimen.dp18).toFloat()

                    indicator.roundRadius =
                        ResourceUtils.getDimenPixelOffset(this@SellAccountOrderListActivity, R.dimen.dp2).toFloat()
                    return indicator
                }

                override fun getTitleView(context: Context, index: Int): TitleViewProvider {
                    val simplePagerTitleView = ScaleTransitionPagerTitleView(
                        context, ResourceUtils.spToPx(this@SellAccountOrderListActivity, 16F),ResourceUtils.spToPx(this@SellAccountOrderListActivity, 16F),
                        ResourceUtils.getColorInt(context, R.color.color_df_text),
                        ResourceUtils.getColorInt(context, R.color.color_767680)
                    )
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.spToPx(this@SellAccountOrderListActivity, 16F))
                    // Renders "name(count)", e.g. a tab named by R.string.total with 12 items
                    // reads as that text followed by "(12)".
                    simplePagerTitleView.text = String.format(
                        "%s(%d)",accountStatusList[index].statusName,
                        accountStatusList[index].itemNum)

                    // The font is read from assets each time a title view is created.
                    simplePagerTitleView.typeface =
                        Typeface.createFromAsset(context.assets, "Roboto_Regular.ttf")

                    // Tapping a title switches pages without the slide animation; the page
                    // callback then updates the indicator.
                    simplePagerTitleView.setOnClickListener {
                        binding.viewPager?.setCurrentItem(index, false)
                    }
                    return simplePagerTitleView
                }
            }
            navigator = CommonNavigator(this)
            // Pivot scrolling keeps the selected title near the center, and reselecting on layout
            // re-applies the current selection after the navigator lays out.
            navigator = CommonNavigator(this).apply {
                isEnablePivotScroll = true
            }
            navigator.isReselectWhenLayout = true
            navigator.adapter = commonAdapter
            binding.magicIndicator.navigator = navigator

            //viewpager初始化
            binding.viewPager?.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                // Each ViewPager2 callback is forwarded to the indicator so the line tracks swipes
                // and selection.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    binding.magicIndicator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }


                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Stored before posting so the index below reads the page just selected.
                    selectedPosition = position
                    binding.magicIndicator.onPageSelected(position)
                    // Sends the selected tab's bean 200 ms later, telling the fragments which
                    // status became visible.
                    LiveEventBus.get<Any>("user_get_rent_order_list").postDelay(accountStatusList[selectedPosition], 200)
                }
            })
            //viewpager绑定adapter
            binding.viewPager?.isUserInputEnabled = true
            // Setting the limit to the page count keeps every tab's fragment created and retained
            // instead of being recreated on swipe.
            binding.viewPager?.offscreenPageLimit = fragmentList.size
            viewPagerAdapter = ViewPager2FragmentAdapter(supportFragmentManager, lifecycle, fragmentList)
            binding.viewPager?.adapter = viewPagerAdapter
            // Starts on the first tab, the one with status id 99.
            binding.viewPager?.setCurrentItem(0, false)
        })
        viewModel.getSellAccountOrderListStatusCount(binding.tvDate.text.toString())
    }

    /**
     * Builds and shows a styled month picker; a confirmed pick rewrites tvDate and broadcasts a
     * refresh for the current tab.
     */
    private fun showDatePicker(view: LinearLayout) {
        val picker = DatePickerDialog(this)
        //设置弹窗宽度
        picker.setBodyWidth(ResourceUtils.dpToPx(this, 80F))
        // Regular Roboto is loaded, and the BOLD style passed to the title makes the system
        // synthesise bold on top of it.
        val typeFaceBold =
            Typeface.createFromAsset(assets, "Roboto_Regular.ttf")

        picker.titleView.text = resources.getString(R.string.select_date)
        picker.titleView.setTypeface(typeFaceBold, Typeface.BOLD)
        picker.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        picker.titleView.setTextColor(ContextCompat.getColor(this, R.color.color_df_text))

        picker.cancelView.setTextColor(ContextCompat.getColor(this, R.color.color_a1a0ab))
        picker.cancelView.setTypeface(typeFaceBold)
        picker.cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        picker.cancelView.text = resources.getString(R.string.phone_card_cancel)

        picker.okView.setTextColor(ContextCompat.getColor(this, R.color.color_f6194f))
        picker.okView.setTypeface(typeFaceBold)
        picker.okView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        picker.okView.text = resources.getString(R.string.phone_card_confirm)

        //顶部线条
        picker.topLineView.visibility = View.GONE

        //中间区域
        val wheelLayout = picker.wheelLayout
        wheelLayout.setDateMode(1)
        // Selection is limited to a fixed span of years, with today as the initial value.
        wheelLayout.setRange(
            DateEntity.target(2021, 1, 31),
            DateEntity.target(2026, 12, 31),
            DateEntity.today()
        )

        wheelLayout.setIndicatorEnabled(true)
        wheelLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.color_fe3f6d))
        // Spacing between wheel rows uses the lazily resolved dp48 size.
        wheelLayout.setItemSpace(itemSpace)

        wheelLayout.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_df_text))

        // The picker month is padded like initView's, e.g. 7 becomes "07"; the day argument is not
        // used.
        picker.setOnDatePickedListener { year, month, day ->
            var realMonth = month.toString()
            if (realMonth.length < 2) {
                realMonth = String.format("0%s", month)
            }
            binding.tvDate.text = String.format(
                "%d-%s", year, realMonth)
            val refreshList = ArrayList<Any>()
            // Before the first count result the list is empty and nothing is posted; otherwise the
            // payload is the current tab's status id and the new date text.
            if (accountStatusList.isNotEmpty()) {
                refreshList.add(accountStatusList[selectedPosition].statusId)
                refreshList.add(binding.tvDate.text.toString())
                LiveEventBus.get("user_refresh_when_date_change", List::class.java)
                    .post(refreshList)
            }
        }
        // Only shows the dialog; its result arrives later through the listener set above.
        picker.show()
    }
}
