/*
 * Shows rental orders split into status tabs and filtered by a year-month shown in tvDate.
 * initView writes the current month into tvDate and then calls observeViewModel, which asks the
 * view model for per-status counts for that month. When the counts arrive, addTitle builds the tab
 * entries and one routed fragment per entry, and then the tab strip and ViewPager2 are built from
 * those two lists, which are matched by index. Date picks and page switches are posted on
 * LiveEventBus for the pages, and count updates come back on another bus key and are written into
 * the tab titles.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.AccountOwnerOrderStatusBean
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityRentOrderListBinding
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.quamedex.moduleuser.vo.AccountStatusBean
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import draratia.ResourceUtils
import datepicker.DatePickerDialog
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import navigator.IndicatorProvider
import navigator.TabNavigatorAdapter
import navigator.TitleViewProvider
import router.RouterHelper
import java.util.Calendar

@Route(path = "/user/rent_order_list", extras = 2)
class RentOrderListActivity :
    BaseAppCompatActivity<UserShareVM, UserActivityRentOrderListBinding>() {


    /**
     * Index of the selected page, written in onPageSelected; onDatePicked uses it to pick which
     * tab's statusId goes into the refresh payload.
     */
    private var currentPosition: Int = 0
    /**
     * Assigned only in initCommonNavigator, so updateItemNum throws
     * UninitializedPropertyAccessException if a count update arrives before the status counts have
     * loaded.
     */
    private lateinit var commonAdapter: TabNavigatorAdapter
    /**
     * Ordered tab entries; entry i labels tab i and pairs with fragments[i].
     */
    private val titleItems: MutableList<AccountStatusBean> = arrayListOf()
    private val fragments: MutableList<Fragment> = arrayListOf()
    private lateinit var pagerAdapter: ViewPager2FragmentAdapter
    private val dp200Px: Int by lazy {
        ResourceUtils.getDimenPx(this, R.dimen.dp200)
    }
    /**
     * Backs itemSpacing; lazy, so the dimension is resolved once, on first use.
     */
    private val dp48Px: Int by lazy {
        ResourceUtils.getDimenPx(this, R.dimen.dp48)
    }
    private lateinit var navigator: CommonNavigator

    /**
     * 初始化之后订单数量结果；
     */
    private fun addTitle(orderStatusBean: AccountOwnerOrderStatusBean) {
        // Tabs are ordered all, processing, finished, complaining, cancelled with statusIds 99, 0,
        // 2, 1, 3, so tab index and statusId differ; updateItemNum therefore looks tabs up by
        // statusId.
        titleItems.add(
            AccountStatusBean(
                resources.getString(R.string.total),
                99,
                orderStatusBean.allNum
            )
        )
        titleItems.add(
            AccountStatusBean(
                resources.getString(R.string.processing),
                0,
                orderStatusBean.normalNum
            )
        )

        titleItems.add(
            AccountStatusBean(
                resources.getString(R.string.have_finished),
                2,
                orderStatusBean.settleNum
            )
        )

        titleItems.add(
            AccountStatusBean(
                resources.getString(R.string.complaining),
                1,
                orderStatusBean.complainNum
            )
        )
        titleItems.add(
            AccountStatusBean(
                resources.getString(R.string.cancel_order),
                3,
                orderStatusBean.cancelNum
            )
        )
        // Each page is routed with its status, label and the month currently in tvDate, so tvDate
        // must already be set when this runs.
        titleItems.forEach {

            val page = RouterHelper.getInstance()
                .build("/user/rent_order_fragment_list")
                .withInt("status", it.statusId)
                .withString("statusName", it.statusName)
                .withString("date", binding.tvDate.text.toString())
                .navigation()
            // A page is added only when the route returns a Fragment, so tabs and pages line up by
            // index only if every route does.
            if (page is Fragment) {
                fragments.add(page)
            }
        }
    }

    private val itemSpacing: Int
        get() = dp48Px

    private fun showDatePicker(activity:RentOrderListActivity, view: View) {
        // A new dialog is built and styled each time the date area is tapped.
        val datePickerDialog = DatePickerDialog(activity)
        datePickerDialog.setBodyWidth(
            activity.run { ResourceUtils.dpToPx(this, 80f) }
        )


        // The font is loaded from assets each time the dialog opens and is shared by the title and
        // both buttons.
        val typeface = Typeface.createFromAsset(activity.assets, "Roboto_Regular.ttf")
        datePickerDialog.titleView.apply {
            // 设置标题内容
            text = activity.resources.getString(R.string.select_date)
            setTypeface(
                typeface,
                Typeface.BOLD
            )
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                16f
            )

            setTextColor(
                activity.run {
                    ContextCompat.getColor(
                        this, R.color.color_df_text
                    )
                }
            )

        }

        datePickerDialog.cancelView.apply {
            // 设置取消按钮颜色
            setTextColor(
                activity.run { ContextCompat.getColor(this, R.color.color_a1a0ab) })
            // 设置取消按钮字体
            setTypeface(typeface)
            // 设置取消按钮字号
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                14f
            )

            text = activity.resources.getString(R.string.phone_card_cancel)

        }

        datePickerDialog.okView.apply {
            // 设置确认按钮颜色
            setTextColor(
                activity.run {
                    ContextCompat.getColor(
                        this, R.color.color_f6194f
                    )
                }
            )
            // 设置确认按钮字体
            setTypeface(typeface)
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                14f
            )

            text = activity.resources.getString(R.string.phone_card_confirm)
        }


        datePickerDialog.topLineView.visibility = View.GONE

        // The wheel limits are a fixed range, with today as the initial choice.
        datePickerDialog.wheelLayout.let {
            // 设置年月菜单模式
            it.setDateMode(1)
            //设置日期的边界以及默认日期
            it.setRange(
                DateEntity.target(
                    2021,
                    1,
                    31
                ),
                DateEntity.target(
                    2026,
                    12,
                    31
                ), DateEntity.today()
            )
            // 设置选中线色
            it.setIndicatorEnabled(true)
            it.setIndicatorColor(
                activity
                    .run { ContextCompat.getColor(this, R.color.color_fe3f6d) })

            // 设置垂直间距
            it.setItemSpace(
                activity.itemSpacing
            )

            // 设置选中项字体颜色
            it.setSelectedTextColor(
                activity.run {
                    ContextCompat.getColor(
                        this, R.color.color_df_text
                    )
                }
            )
        }

        // All three picked values are passed on, but only year and month end up in tvDate.
        datePickerDialog.setOnDatePickedListener { year, month, day ->
            onDatePicked(activity, year, month, day)
        }
        datePickerDialog.show()
    }

    private fun onDatePicked(
        activity: RentOrderListActivity,
        year: Int,
        month: Int,
        day: Int
    ) {
        // Pads the month to two digits: 3 becomes "03", while 11 stays "11", so tvDate reads
        // "<year>-03".
        var monthText = "$month"
        //判断月份是否需要+0
        if (monthText.length < 2) {
            monthText = java.lang.String.format("0%s", month)
        }
        activity.run{
            binding.tvDate.text = java.lang.String.format("%d-%s", year, monthText)
            val payload = ArrayList<Any?>()

            //标题列表为空时不通知刷新
            if (titleItems.isNotEmpty()) {
                payload.add(titleItems[currentPosition].statusId)
                payload.add(binding.tvDate.text.toString())
                LiveEventBus.get("user_refresh_when_date_change", MutableList::class.java)
                    .post(payload)
            }

        }

    }

    private fun onIndicatorRefresh(
        activity: RentOrderListActivity,
        payload: List<*>
    ) {
        // The payload must be [statusId, count], both Int; a shorter list or another element type
        // throws here.
        val status = payload[0] as Int
        val num = payload[1] as Int

        activity.run {
            updateItemNum(status, num)
        }

    }


    private fun observeViewModel() {
        // The whole tab strip and pager are built inside this observer, so the screen shows no
        // tabs until the counts arrive.
        getViewModel().getStatusCount().observe(this) {
            addTitle(it)
            initCommonNavigator()
            initViewPager()
        }
        // The count request is keyed by the month text that initView put in tvDate.
        getViewModel().getRentOrderListStatusCount(binding.tvDate.text.toString())
    }

    private fun initCommonNavigator() {
        commonAdapter = object : TabNavigatorAdapter() {
            // The count is read from titleItems each time, so notifyDataSetChanged in
            // updateItemNum redraws the titles with their new counts.
            override fun getCount(): Int = titleItems.size

            override fun getIndicator(context: Context): IndicatorProvider {

                // The indicator is a line that fades from the start colour to the end colour,
                // sized by the dp4, dp18 and dp2 dimensions.
                return GradientLinePagerIndicator(
                    context, resources.let {
                        ResourceUtils.getColor(
                            this@RentOrderListActivity,
                            R.color.color_df_indicator_start
                        )
                    },
                    resources.let {
                        ResourceUtils.getColor(
                            this@RentOrderListActivity,
                            R.color.color_df_indicator_end
                        )
                    })
                    .apply {
                        //可见线的高度
                        lineHeight = resources.let {
                            ResourceUtils.getDimension(
                                this@RentOrderListActivity,
                                R.dimen.dp4
                            )
                        }
                        // 可见线的宽度
                        lineWidth = resources.let {
                            ResourceUtils.getDimension(
                                this@RentOrderListActivity,
                                R.dimen.dp18
                            )
                        }
                        //线条圆形半径
                        roundRadius = resources.let {
                            ResourceUtils.getDimension(
                                this@RentOrderListActivity,
                                R.dimen.dp2
                            )
                        }
                        mode = 2
                    }
            }


            // Builds the title for one tab; index ranges over 0 until titleItems.size.
            override fun getTitleView(context: Context, index: Int): TitleViewProvider {
                val scaleTransitionPagerTitleView =
                    ScaleTransitionPagerTitleView(
                        context,
                        resources.let {
                            ResourceUtils.spToPx(
                                this@RentOrderListActivity,
                                16f
                            )
                        },
                        resources.let {
                            ResourceUtils.spToPx(
                                this@RentOrderListActivity,
                                16f
                            )
                        },
                        ResourceUtils.getColor(
                            context,
                            R.color.color_df_text
                        ),
                        ResourceUtils.getColor(context, R.color.color_767680)
                    )
                scaleTransitionPagerTitleView.apply {
                    textSize = resources.let {
                        ResourceUtils.spToPx(
                            this@RentOrderListActivity,
                            16f
                        )
                    }
                    // Label plus count, for example "Processing(5)" when that entry's itemNum is
                    // 5.
                    text = "${titleItems[index].statusName}(${titleItems[index].itemNum})"
                    val typeface =
                        Typeface.createFromAsset(context.assets, "Roboto_Regular.ttf")
                    setTypeface(typeface)
                    setOnClickListener {
                        // Jumps without animation; the pager callback then updates the indicator
                        // and currentPosition.
                        binding.viewPager.setCurrentItem(index, false)
                    }
                }
                return scaleTransitionPagerTitleView
            }

        }
        navigator = CommonNavigator(this)
        navigator = CommonNavigator(this)
        navigator.isEnablePivotScroll = true
        navigator.isReselectWhenLayout = true
        //将处理链接等工作交给CommonNavigator
        navigator.adapter = commonAdapter
        //将CommonNavigator设置给MagicIndicator
        binding.indicator.navigator = navigator
    }

    private fun initViewPager() {
        // ViewPager2 does not drive the MagicIndicator on its own, so this callback passes scroll
        // state, offsets and selection to it by hand.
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

                // Stored before the event is posted, so a later date pick refreshes the page now
                // on screen.
                currentPosition = position
                binding.indicator.onPageSelected(position)

                //每次切换页面时，刷新数据列表
                LiveEventBus.get<Any>("user_get_rent_order_list")
                    .postDelay(titleItems[position], 200)

            }

        })
        binding.viewPager.apply {
            //启用 viewpager 的滑动事件；
            isUserInputEnabled = true
            // Keeps every page alive so each page can receive bus events; ViewPager2 rejects a
            // limit of 0, so this line throws if no fragments were built.
            offscreenPageLimit = fragments.size

            // The adapter takes the same fragments list, so page i is fragments[i].
            pagerAdapter =
                ViewPager2FragmentAdapter(supportFragmentManager, lifecycle, fragments)
            adapter = pagerAdapter
            setCurrentItem(0, false)
        }

    }

    /**
     * Updates every entry whose statusId matches; an unknown status changes no title but still
     * redraws the strip.
     */
    private fun updateItemNum(status: Int, num: Int) {
        titleItems.forEach {
            if (it.statusId == status) {
                if (it.itemNum != num) {
                    it.itemNum = num
                }
            }
        }
        // Needs initCommonNavigator to have run first, because commonAdapter is lateinit.
        commonAdapter.notifyDataSetChanged()
    }

    /**
     * The arguments passed in are ignored: it always passes false, true and the gray level-5
     * colour to the base class.
     */
    override fun overrideStatusBar(statusBar: Boolean,colorFullScreen: Boolean,colorId: Int) {
       super.overrideStatusBar(
           false, true, ResourceUtils.getColor(this, R.color.color_df_gray_level5)
       )
    }


    override fun initEvent() {
        // Only the left button does anything; it goes back, while right and center clicks are
        // ignored.
        binding.titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onRightClick(v: View) {
            }

            override fun onCenterClick(v: View) {
            }
        })
        binding.dateContainer.setOnClickListener {
           // Opens the month picker; a confirmed pick goes through onDatePicked.
           showDatePicker(this,it)
        }
        // Observed with this activity as lifecycle owner, so count updates stop arriving once it
        // is destroyed; each update goes through onIndicatorRefresh.
        LiveEventBus.get("user_refresh_rent_order_indicator", MutableList::class.java)
            .observe(this, Observer {
                onIndicatorRefresh(this,it)
            })
    }

    override fun initView() {
        // Calendar.MONTH counts from 0, so the month is first raised by 1 and then padded: index 8
        // becomes 9 and is shown as "09".
        binding.tvDate.text = java.lang.String.format(
            "%d-%s",
            Calendar.getInstance()[Calendar.YEAR],
            if (Calendar.getInstance()[Calendar.MONTH] + 1 < 10) java.lang.String.format(
                "0%s",
                Calendar.getInstance()[Calendar.MONTH] + 1
            ) else "${Calendar.getInstance()[Calendar.MONTH] + 1}"
        )
        // Runs after tvDate is set, because the count request and every page's date argument read
        // tvDate.
        observeViewModel()
    }

    override fun getViewBinding(): UserActivityRentOrderListBinding =
        UserActivityRentOrderListBinding.inflate(layoutInflater)
}
