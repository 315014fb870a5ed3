/*
 * Shows a zero-cost activity landing page: a countdown banner, a background image and colour taken
 * from a ZeroActiveBean, and a paginated list of accounts. ActiveZeroVM publishes three LiveData
 * streams (loading state, list pages, active info), which initEvent observes. initView sets up the
 * layout and loads the info first, and onResume reloads the list each time the page returns.
 * Claims arrive as "active_zero_get" bus events and pass login, remaining-time and recharge checks
 * before the order dialog opens. currentResult and isWaitingForLogin carry a claim across a login:
 * onLoginRefresh sets the flag, and the next info delivery while resumed finishes the claim in
 * checkLoginStatusAndHandleAction.
 */
package com.quamedex.moduleactive.zero.ui

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.entity.GoOrderParam
import com.quamedex.entity.Result
import com.quamedex.entity.ZeroActiveBean
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextHolder
import draratia.click
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.ImageLoadExt.loadImage
import com.quamedex.libcommon.manager.EventBusHelper as EventBusManager
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.AppConfig as AppUtils
import ui.click.ClickThrottle as FastClickUtil
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.libcommon.widget.JudgeNestedScrollView
import com.quamedex.libcommon.widget.titilebar.OnTitleBarListener
import com.quamedex.moduleactive.R
import com.quamedex.moduleactive.databinding.ActivityFirstRechargeZeroBinding
import com.quamedex.moduleactive.pay.ui.ZeroRechargeActivity
import com.quamedex.moduleactive.zero.adapter.ZeroActiveListAdapter
import com.quamedex.moduleactive.zero.dialog.StayTipDialog
import com.quamedex.moduleactive.zero.vm.ActiveZeroVM
import com.quamedex.modulecommonex.order.OrderRouterService
import com.ethanhua.skeleton.Skeleton
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import loginservice.LoginServiceLocator
import navigator.PageNavigator
import order.service.OrderServiceProvider
import com.ethanhua.skeleton.SkeletonScreen

/**
 * 0元活动页
 */
@Route(path = "/active/zero_active_page")
class ActiveZeroActivity : BaseAppCompatActivity<ActiveZeroVM, ActivityFirstRechargeZeroBinding>() {

    /**
     * 加载骨架
     */
    private var skeletonScreen: SkeletonScreen? = null

    /**
     * 0元活动
     */
    private var activeBean: ZeroActiveBean? = null

    /**
     * 页面打开时间
     */
    private var startTime = 0L

    /**
     * 登录状态等待标志
     */
    private var isWaitingForLogin = false

    /**
     * 页面是否处于resume状态
     */
    private var isResumed = false

    /**
     * 当前点击的结果数据
     */
    private var currentResult: Result? = null

    /**
     * 0元活动-列表适配器
     */
    private val zeroActiveListAdapter: ZeroActiveListAdapter by lazy { ZeroActiveListAdapter() }

    /**
     * 延时任务
     */
    private val mHandler: Handler by lazy { Handler() }

    /**
     * observeForever ties the observer to no lifecycle, so it stays registered until
     * unregisterTokenObserver removes it in onDestroy.
     */
    private fun observeTokenExpired() {
        LiveEventBus
            .get("token_expired_event", Boolean::class.java)
            .observeForever(tokenExpiredObserver)
    }

    /**
     * Built lazily so that observeForever and removeObserver get the same Observer instance; a new
     * lambda on each access would never match on removal.
     */
    private val tokenExpiredObserver: Observer<Boolean> by lazy {
        Observer { isTokenExpired ->
            if (isTokenExpired) {
                // Token-expired events that arrive while the app is in the background are dropped;
                // only a foreground event reloads the active info.
                val context = DFContextHolder.getCurrentApplication()
                val isAppForeground = AppUtils.isAppForeground(context, this.packageName)
                if (!isAppForeground) return@Observer
                viewModel.loadActiveInfo(this)
            }
        }
    }

    /**
     * Forces a transparent status bar in light mode whatever flags the caller passes, and keeps
     * only the background resource.
     */
    override fun overrideStatusBar(
        isNeedTransparentStatusBar: Boolean,
        isStatusBarLightMode: Boolean,
        backgroundResId: Int,
    ) {
        super.overrideStatusBar(true, true, backgroundResId)
    }

    /**
     * Pending handler callbacks are removed so the delayed finish runnables posted through
     * mHandler cannot run after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterTokenObserver()
        mHandler.removeCallbacksAndMessages(null)
        binding.countdownView.stopCountDown()
        val endTime = System.currentTimeMillis()

        // Measured from the startTime set in initView; a page opened at 10,000 ms and destroyed at
        // 25,500 ms reports a time of 15,500.
        val duration = endTime - startTime

        //记录ugm_new_freepage_exposure
        EventTracking.eventReport(
            "ugm_new_freepage_exposure",
            mutableMapOf(
                "time" to duration
            ), bundleOf(
                "time" to duration
            )
        )

        //清除活动状态
        appCache.put("zero_active", -1)
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    /**
     * Every resume, the first one included, reloads the list with the same flags as the refresh
     * button; onLoadMore differs only by passing true as the third argument. isResumed is the gate
     * that checkLoginStatusAndHandleAction reads.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        viewModel.loadActiveList(this, false, false, sortParams)
    }

    private fun unregisterTokenObserver() {
        LiveEventBus
            .get("token_expired_event", Boolean::class.java)
            .removeObserver(tokenExpiredObserver)
    }

    /**
     * The token observer is registered before the base setup runs. All sizes below scale with the
     * screen width: on a 1080 px screen the countdown area is 259 px high (259.2 truncated), its
     * bottom margin is 34 px and the background image is 2160 px high.
     */
    override fun initView() {
        observeTokenExpired()
        super.initView()
        startTime = System.currentTimeMillis()
        //获取屏幕宽度
        val screenWidth = CommonUtil.getScreenWidth(this)
        //倒计时区域高度设为屏幕宽度的0.24倍
        val topLayoutParams = binding.flCountdown.layoutParams as ConstraintLayout.LayoutParams
        val topViewHeight = (screenWidth * 0.24).toInt()
        topLayoutParams.height = topViewHeight
        binding.flCountdown.layoutParams = topLayoutParams

        //倒计时底部边距设为屏幕宽度的0.032倍
        val layoutParams = (binding.countdownView.layoutParams as FrameLayout.LayoutParams).apply {
            bottomMargin = (screenWidth * 0.032).toInt()
        }
        binding.countdownView.layoutParams = layoutParams

        //背景图高度设为屏幕宽度的2倍
        val ivParams = (binding.ivZeroBg.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = (2*screenWidth)
        }
        binding.ivZeroBg.layoutParams = ivParams

        // A back press only shows the type-1 StayTipDialog; the page closes only when the user
        // confirms leaving through the dialog's leave listener.
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) {
                //弹出挽留弹窗
                val tipDialog = StayTipDialog.newInstance(1)
                tipDialog.setOnLeaveListener {
                    //确认离开时关闭页面
                    finish()
                }
                if (!tipDialog.isShowing()) {
                    tipDialog.showDialog(supportFragmentManager)
                }
            }

            // The refresh button reloads the activity info and the list together, so the
            // countdown, colours and items update at the same time.
            override fun onRightClick(v: View) {
                //刷新状态
                viewModel.loadActiveInfo(this@ActiveZeroActivity)
                viewModel.loadActiveList(
                    this@ActiveZeroActivity,
                    false,
                    false,
                    sortParams
                )
            }

            override fun onTitleClick(v: View) {
            }
        })

        // At scroll offset 0 the title is transparent with the zero-page icons; any other offset
        // switches to a white title with the black icons.
        binding.scrollView.setScrollViewListener { scrollView: JudgeNestedScrollView?, x: Int, y: Int, oldX: Int, oldY: Int ->
            if (y == 0) {
                binding.flTitle.setBackgroundColor(
                    ContextCompat.getColor(
                        this, R.color.color_df_transparent
                    )
                )
                binding.titleBar.setLeftIcon(R.drawable.icon_zero_back)
                binding.titleBar.setRightIcon(
                    R.drawable.icon_zero_refresh
                )
            } else {
                binding.flTitle.setBackgroundColor(
                    ContextCompat.getColor(
                        this, R.color.color_df_white
                    )
                )
                binding.titleBar.setLeftIcon(R.drawable.icon_active_black_back)
                binding.titleBar.setRightIcon(
                    R.drawable.icon_active_black_refresh
                )
            }
        }

        //规则点击的事件
        binding.tvRule.click {
            //0元租活动
            activeBean?.let {
                // Does nothing until the active info has loaded; a missing rule is passed as an
                // empty string.
                ZeroRuleActivity.start(it.landingPageRule?:"",0)
            }
        }

        binding.rvZeroActive.run {
            layoutManager = LinearLayoutManager(this.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Items that are being removed report a negative adapter position and get no
                    // offset. Every other item gets 16 dp below it, for example 48 px at density
                    // 3.
                    if (parent.getChildAdapterPosition(view) >= 0) {
                        outRect.bottom = (16 * resources.displayMetrics.density).toInt()
                    }
                }
            })
            adapter = zeroActiveListAdapter
            // The list sits inside the outer scroll view, so it does not scroll on its own, and it
            // is kept from taking focus.
            isNestedScrollingEnabled = false
            isFocusable = false
            zeroActiveListAdapter.loadMoreModule.setOnLoadMoreListener(::onLoadMore)
            zeroActiveListAdapter.setOnItemClickListener(::onItemClick)
        }

        // Claim requests reach this page as Result objects on the "active_zero_get" bus, not
        // through the item click listener, which opens the detail page.
        EventBusManager.observe("active_zero_get", Result::class.java, this, ::onZeroActiveGet)
        viewModel.loadActiveInfo(this)
    }

    /**
     * 监听事件总线消息
     */
    override fun initEvent() {
        // These observers are bound to this activity's lifecycle and are removed when it is
        // destroyed, unlike the token observer.
        LiveEventBus
            .get("countdown_finish", Boolean::class.java)
            .observe(this, ::onCountdownFinish)
        LiveEventBus
            .get("login_or_exit_refresh_event", Boolean::class.java)
            .observe(this, ::onLoginRefresh)
        EventBusManager.observe("active_order_success", Boolean::class.java, this, ::onOrderSuccess)
        EventBusManager.observe("active_pay_recharge_success", Boolean::class.java, this, ::onRechargeSuccess)
        EventBusManager.observe(
            "pay_recharge_success_and_order_automatically",
            Bundle::class.java,
            this,
            ::onRechargeAndOrder
        )

        // Each true value binds a new skeleton to the list, showing 10 static placeholder rows;
        // false hides the most recently created one.
        viewModel.getLoadingState().observe(this) { show: Boolean ->
            if (show) {
                skeletonScreen = Skeleton
                    .bind(binding.rvZeroActive)
                    .adapter(zeroActiveListAdapter)
                    .shimmer(false)
                    .angle(0)
                    .frozen(true)
                    .duration(100)
                    .color(R.color.color_e5e8eb)
                    .count(10)
                    .load(R.layout.rent_rv_item_account_rent_skeleton)
                    .show()
            } else {
                skeletonScreen?.hide()
            }
        }

        // A first page replaces the list and scrolls to the top, or clears it when empty. Later
        // pages first set the load-more footer state and then append; for example, page 2 with
        // SUCCESS and 10 items calls loadMoreComplete and then adds the 10 items.
        viewModel.getListData().observe(
            this@ActiveZeroActivity
        ) { paginationDataWrapper: PaginationDataWrapper<Result> ->
            when (paginationDataWrapper.loadState) {
                DataLoadState.NO_NETWORK -> zeroActiveListAdapter.setList(null)

                else -> if (paginationDataWrapper.isFirstPage) {
                    if (paginationDataWrapper.data.isNullOrEmpty()) {
                        zeroActiveListAdapter.setList(null)

                    } else {
                        binding.rvZeroActive.visibility = View.VISIBLE
                        zeroActiveListAdapter.setList(paginationDataWrapper.data)
                        binding.rvZeroActive.scrollToPosition(0)
                    }
                } else {
                    when (paginationDataWrapper.loadState) {
                        DataLoadState.SUCCESS -> zeroActiveListAdapter.loadMoreModule.loadMoreComplete()
                        DataLoadState.FAIL -> zeroActiveListAdapter.loadMoreModule.loadMoreFail()
                        DataLoadState.NO_MORE -> zeroActiveListAdapter.loadMoreModule.loadMoreEnd()
                        else -> {}
                    }
                    paginationDataWrapper.data?.let {
                        if (it.isNotEmpty()) {
                            zeroActiveListAdapter.addData(it)
                        }
                    }
                }
            }
        }
        // activeBean is assigned before the check, so a null result also clears the cached bean.
        // In that case a type-2 dialog is shown and the page closes 1000 ms later.
        viewModel.getActiveData().observe(this) {
            //绑定数据 处理数据为null 的情况
            activeBean = it
            if (it != null) {
                //如果之前在等待登录，登录成功后继续领取流程
                checkLoginStatusAndHandleAction()
                //绑定页面数据
                bindBean(it)
            } else {
                //报错的情况不显示数据
                val tipDialog = StayTipDialog.newInstance(2)
                if (!tipDialog.isShowing()) {
                    tipDialog.showDialog(supportFragmentManager)
                }
                mHandler.postDelayed({
                    //关闭还在显示的框并关闭页面
                    if (tipDialog.isShowing()) {
                        tipDialog.dismiss()
                    }
                    finish()
                }, 1000)
            }
        }
    }

    /**
     * 绑定数据
     */
    private fun bindBean(bean: ZeroActiveBean) {
        //账号倒计时赋值
        bean.remainTime?.let {
            // remainTime is a numeric string: "0" hides the countdown area, any other value starts
            // the countdown from that number, and a null value leaves the area as it was.
            if (Integer.parseInt(
                    it
                ) == 0
            ) {
                binding.flCountdown.visibility = View.GONE
            } else {
                binding.flCountdown.visibility = View.VISIBLE
                binding.countdownView.setDayStrTextColor(
                    ContextCompat.getColor(  this, R.color.color_df_white)
                )
                binding.countdownView.setColonTextColor(
                    ContextCompat.getColor(  this, R.color.color_df_white)
                )
                binding.countdownView.initCountDownTime(Integer.parseInt(it))
            }
        }
        // The colour string is trimmed before parsing, so " #FF5A00 " is read as #FF5A00; an empty
        // string leaves the background unchanged.
        bean.landingPageColour?.let {
            if (it.isNotEmpty()) {
                binding.
                scrollView.setBackgroundColor(Color.parseColor(bean.landingPageColour!!.trim()))
            }
        }
        // A missing URL is passed as an empty string, and the placeholder drawable covers both the
        // loading and the error state.
        loadImage(
            binding.ivZeroBg,
            this,
            bean.landingPageImgUrl ?: "",
            0,
            R.drawable.icon_default_active_placeholder,
            R.drawable.icon_default_active_placeholder
        )
    }

    /**
     * 0元活动领取事件
     */
    private fun onZeroActiveGet(result: Result?) {
        // The result is stored before any check so that the login and recharge round trips can
        // finish the same claim later. The checks run in this order: login, loaded info, remaining
        // time, recharge status.
        result ?: return
        currentResult = result

        //未登录时跳转登录
        if (userCache.string(
                "user_token"
            ).isEmpty()
        ) {
            // Without a token the claim stops at the login page; onLoginRefresh and
            // checkLoginStatusAndHandleAction resume it when the login event arrives.
            EventTracking.eventReport(
                "ugm_login_click",
                mutableMapOf(
                    "position" to "新人活动页"
                ), bundleOf(
                    "position" to "新人活动页"
                )
            )
            LoginServiceLocator.getService()?.toLogin(
                JJEventAnalytics.EventCategory.EC_ZERO_ACTIVE_LIST
                , "0元活动-列表"
            )
            return
        }
        val bean = activeBean ?: return
        //没有倒计时或倒计时结束时弹窗并关闭页面
        val remainTime = bean.remainTime
        // A missing or zero remaining time means the activity is over, so the dialog is shown and
        // dismissTipAndFinish closes the page after 1000 ms.
        if (remainTime == null || Integer.parseInt(remainTime) == 0) {
            val dialog = StayTipDialog.newInstance(2)
            if (!dialog.isShowing()) {
                dialog.showDialog(supportFragmentManager)
            }
            mHandler.postDelayed({ dismissTipAndFinish(dialog) }, 1000)
            return
        }
        //未充值时跳转充值页面
        if (bean.rechargeStatus == null || bean.rechargeStatus?.toInt() != 1) {
            //0元租领取按钮
            EventTracking.eventReport(
                "ugm_recharge_click",
                mutableMapOf(
                    "position" to "新人零元活动页"
                )
            )
            // Reached when rechargeStatus is null or any value other than 1, for example 0 or 2.
            ZeroRechargeActivity.start()
            return
        }

        // 充值状态正常时跳转下单页面
        EventTracking.eventReport(
            "ugm_new_freepage_receive_click",
            mutableMapOf(
                "hid" to result.accountSeatId
            )
        )
        // The ids are strings converted with toInt, while the account type and category are fixed
        // at 1 and -1 for this activity.
        val param = GoOrderParam(
            accountId = result.accountSeatId.toInt(),
            gameId = result.gameId.toInt(),
            accountType = 1,
            categoryId = -1,
            goodsSource = GoodsSource.ACTIVE_NEW_ZERO_LIST,
            serverName = result.firstGameZoneName,
            price = result.rentMoney,
            deposit = result.depositMoney,
            fromPageType = JJEventAnalytics.EventCategory.EC_RENT_DETAIL.name,
            recommendRent = bean.orderImgUrl ?: ""
        )
        // When no order service is available, the claim silently does nothing.
        val service: OrderRouterService? = OrderServiceProvider.getOrderService()
        service?.showZeroPlaceOrderDialog(supportFragmentManager, param)
    }

    /**
     * 登录或退出后刷新数据
     */
    private fun onLoginRefresh(refreshStatus: Boolean) {

        // A false event is ignored. Every true event sets the waiting flag, whether or not a claim
        // was pending.
        if (!refreshStatus) {
            return
        }
        //标记登录后需继续领取流程
        isWaitingForLogin = true

        //登录成功埋点
        EventTracking.eventReport(
            "ugm_login_success",
            mutableMapOf(
                "position" to "新人激励落地页"
            ), bundleOf(
                "position" to "新人激励落地页"
            )
        )

        // The info reload is what resumes the claim: the active-data observer calls
        // checkLoginStatusAndHandleAction when the new bean arrives.
        viewModel.loadActiveInfo(this)
    }

    /**
     *  下单成功后 关闭页面
     */
    private fun onOrderSuccess(result: Boolean) {
        // Closes the page once the order placed from it succeeds.
        if (result) {
            finish()
        }
    }

    private fun onRechargeSuccess(result: Boolean) {
        if (result) {
            // Reloads the info so that the new rechargeStatus is known before the next claim.
            viewModel.loadActiveInfo(this)
        }
    }

    /**
     * 充值成功后自动下单
     */
    private fun onRechargeAndOrder(bundle: Bundle?) {
        // Reuses the last claimed item and skips the remaining-time and recharge checks. The only
        // difference from the normal order parameters is useVoucher = true, and the bundle is not
        // read.
        if(currentResult==null){
            return
        }
       val  param = GoOrderParam(
            accountId = currentResult!!.accountSeatId.toInt(),
            gameId = currentResult!!.gameId.toInt(),
            accountType = 1,
            categoryId = -1,
            goodsSource = GoodsSource.ACTIVE_NEW_ZERO_LIST,
            serverName = currentResult!!.firstGameZoneName,
            price = currentResult!!.rentMoney,
            deposit = currentResult!!.depositMoney,
            fromPageType = JJEventAnalytics.EventCategory.EC_RENT_DETAIL.name,
            useVoucher = true,
            recommendRent = activeBean?.orderImgUrl ?: ""
        )
        val service: OrderRouterService? = OrderServiceProvider.getOrderService()
        service?.showZeroPlaceOrderDialog(supportFragmentManager, param)
    }

    /**
     * 倒计时结束后 刷新活动数据
     */
    private fun onCountdownFinish(result: Boolean) {
        // The reloaded info goes through bindBean, which hides the countdown area if remainTime
        // comes back as 0.
        if (result) {
            //倒计时结束 刷新页面状态
            viewModel.loadActiveInfo(this)
        }
    }

    /**
     * 列表项点击事件
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //防止重复点击
        if (FastClickUtil.isFastClick()) {
            return
        }
        //当前选的数据
        val item = zeroActiveListAdapter.data[position]
        clickAnalytics(
            JJEventAnalytics.EventLabel.EL_CLICK_GAME_ACCOUNT,
            JJEventAnalytics.EventCategory.EC_HOMEPAGE,
            mapOf("hid" to item.accountSeatId)
        )
        //跳转账号详情
        PageNavigator.getInstance().build("/rent/game_video_rent_detail").withString("id", item.accountSeatId)
            .withInt(
                "orderSource",
                GoodsSource.ACTIVE_NEW_ZERO_LIST
            ).navigation(this)
    }

    /**
     * 加载更多
     */
    private fun onLoadMore() {
        // The third argument is true only here, which marks this request as the next page, not a
        // reload.
        viewModel.loadActiveList(
            this@ActiveZeroActivity,
            false,
            true,
            sortParams
        )
    }

    private fun checkLoginStatusAndHandleAction() {
        // The flag is cleared only when info arrives while the page is resumed. If it arrives
        // while the page is paused, the claim waits for a later info load, because onResume
        // reloads only the list.
        if (isResumed && isWaitingForLogin) {
            isWaitingForLogin = false
            // Not null here because the only caller runs right after assigning a non-null bean to
            // activeBean.
            val bean = activeBean!!
            //没有倒计时或倒计时结束时弹窗并关闭页面
            val remainTime = bean.remainTime
            if (remainTime == null || Integer.parseInt(remainTime) == 0) {
                val dialog = StayTipDialog.newInstance(2)
                if (!dialog.isShowing()) {
                    dialog.showDialog(supportFragmentManager)
                }
                // Posted through the background image view, not mHandler, and closes the page
                // after 1000 ms.
                binding.ivZeroBg.postDelayed({ dismissDialogAndFinish(dialog) }, 1000)
                return
            }

            //未充值时跳转充值页面
            if (bean.rechargeStatus == null || bean.rechargeStatus?.toInt() != 1) {
                //0元租领取按钮
                EventTracking.eventReport(
                    "ugm_recharge_click",
                    mutableMapOf(
                        "position" to "新人零元活动页"
                    ), bundleOf(
                        "position" to "新人零元活动页"
                    )
                )
                ZeroRechargeActivity.start()
                return
            }
            // 充值状态正常时跳转下单页面
            currentResult?.let {
                // The timeout and recharge branches above run even with no stored item; only this
                // order step needs currentResult.
                EventTracking.eventReport(
                    "ugm_new_freepage_receive_click",
                    mutableMapOf(
                        "hid" to it.accountSeatId
                    ), bundleOf(
                        "hid" to it.accountSeatId
                    )
                )
                val param = GoOrderParam(
                    accountId = it.accountSeatId.toInt(),
                    gameId = it.gameId.toInt(),
                    accountType = 1,
                    categoryId = -1,
                    goodsSource = GoodsSource.ACTIVE_NEW_ZERO_LIST,
                    serverName = it.firstGameZoneName,
                    price = it.rentMoney,
                    deposit = it.depositMoney,
                    fromPageType = JJEventAnalytics.EventCategory.EC_RENT_DETAIL.name,
                    recommendRent = bean.orderImgUrl ?: ""
                )
                val service: OrderRouterService? = OrderServiceProvider.getOrderService()
                service?.showZeroPlaceOrderDialog(supportFragmentManager, param)
            }
        }
    }

    /**
     * Dismisses the dialog only if it is still showing, then closes the page.
     */
    private fun dismissTipAndFinish(tipDialog: StayTipDialog) {

        //关闭还在显示的框并关闭页面
        if (tipDialog.isShowing()) {
            tipDialog.dismiss()
        }
        finish()
    }

    /**
     * Dismisses without checking isShowing, then closes the page.
     */
    private fun dismissDialogAndFinish(stayTipDialog: StayTipDialog) {
        stayTipDialog.dismiss()
        finish()
    }

    /**
     * 获取排序参数
     */
    private val sortParams: Map<String, Any>
        get() {
            // A new ordered map with a single sortWay entry is built on every access, so no caller
            // shares or changes another's parameters.
            val map: MutableMap<String, Any> = LinkedHashMap()
            map["sortWay"] = ""
            return map
        }

    /**
     * Supplies the inflated binding that the base class uses as the content view and exposes as
     * binding.
     */
    override fun getViewBinding(): ActivityFirstRechargeZeroBinding =
        ActivityFirstRechargeZeroBinding.inflate(layoutInflater)
}
