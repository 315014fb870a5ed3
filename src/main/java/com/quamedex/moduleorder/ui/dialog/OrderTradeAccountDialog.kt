/*
 * A bottom-sheet dialog that loads one account listing by its hid argument, shows its hourly price
 * and optional bundled prices, compares the chosen amount with the cached balance, and submits a
 * rental order. initData keeps the submit button disabled, registers observers on both ViewModels,
 * then requests the listing. When the listing arrives, refreshSecurityDefense and bindGoodsDetail
 * fill the button, hours and price list. A submit click goes through a login check and a sandbox
 * check to either a direct submitOrder or a security check, whose banCode result of 0 submits.
 * Success opens order detail; a lack of balance routes to recharge.
 */
package com.quamedex.moduleorder.ui.dialog

import androidx.lifecycle.ViewModelProvider
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.PortfolioPrice
import com.quamedex.libbase.base.bindToDialog
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.InputValidator
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.adapter.CompositPriceAdapter
import com.quamedex.moduleorder.databinding.DialogSubmitTradeAccountBinding
import com.quamedex.moduleorder.ui.SecurityDefenseVM
import com.quamedex.moduleorder.ui.SubmitOrderVM
import com.quamedex.moduleorder.ui.detail.SaleOrderDetailActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garronia.box.SandBoxHelper
import draratia.IntentExtras
import draratia.ResourceUtils
import draratia.setDebouncedClickListener
import drawables.DrawableFactory
import loginservice.LoginServiceLocator
import payservice.PayServiceLocator
import router.RouterHelper
import java.util.Timer
import java.util.TimerTask

/**
 * 交易订单弹出底部弹窗的dialog
 */
class OrderTradeAccountDialog : QuameDexAppDialogFragment<DialogSubmitTradeAccountBinding>() {

    /**
     * Launch arguments are read lazily from the fragment arguments by key. hid identifies the
     * listing for loadGoodsDetail and is echoed into analytics, the recharge bundles and the order
     * detail intent.
     */
    private val hidArg: String by IntentExtras.lazyFragmentString(this, "hid")
    private val ecValueArg: String by IntentExtras.lazyFragmentString(this, "ecValue")
    /**
     * Kept as a string: bindGoodsDetail parses it with toIntOrNull and also compares it as text
     * against each bundled row's portfolioPriceTime.
     */
    private val reservationHoursArg: String by IntentExtras.lazyFragmentString(this, "reservation_hours")
    /**
     * 1 asks bindGoodsDetail to preselect the bundled row whose time equals reservationHoursArg; 0
     * keeps the hourly row and lets refreshSecurityDefense start the auto check.
     */
    private val portfolioPriceStatusArg: Int by IntentExtras.lazyFragmentInt(this, "portfolioPriceStatus")

    /**
     * 是否自动下单 获取到账号之后直接触发安全防御
     */
    private val autoRentArg: Boolean by IntentExtras.lazyFragmentBoolean(this, "autoRent")

    /**
     * 当前的下单来源,取值见 sourceNames
     */
    private val orderSourceArg: Int by IntentExtras.lazyFragmentInt(this, "orderSource")

    private var statusText = ""
    private var hintText = ""

    /**
     * 来源映射：source -> sourceName
     */
    private val sourceNames = mutableMapOf<Int, String>().apply {
        // Key 13 is the only source this class reacts to, by sending video-stream tracking on
        // order success; keys 10 to 12 have no entry.
        put(1, "search")
        put(2, "homeRecommend")
        put(3, "gameAccountList")
        put(4, "accountDetailRecommend")
        put(5, "accountCollect")
        put(6, "footprint")
        put(7, "order")
        put(8, "activity")
        put(9, "sellerShare")
        put(13, "gameVideo")
    }
    /**
     * Re-evaluated on every read. An ecValue naming an enum constant maps to it, for example
     * "EC_RENT_DETAIL", which the lack-balance handler checks; any other value falls back to
     * EC_SUBMIT_ORDER.
     */
    private val eventCategory: JJEventAnalytics.EventCategory
        get() = try {
            JJEventAnalytics.EventCategory.valueOf(ecValueArg)
        } catch (e: Exception) {
            JJEventAnalytics.EventCategory.EC_SUBMIT_ORDER
        }
    /**
     * Created on first access, scoped to this dialog, and passed to bindToDialog.
     */
    private val submitOrderVm by lazy { ViewModelProvider(this)[SubmitOrderVM::class.java].also { it.bindToDialog(this) } }

    /**
     * 安全防御的ViewModel
     */
    private val securityDefenseVm by lazy { ViewModelProvider(this)[SecurityDefenseVM::class.java].also { it.bindToDialog(this) } }
    /**
     * rentMoney is the per-hour price. selectedIndex 0 is the hourly row that bindGoodsDetail
     * inserts, and any higher index is a bundled row. portfolioStatus (0 hourly, 1 bundled) is
     * forwarded to the recharge flows.
     */
    private var rentMoney = 0.0
    private lateinit var goodsDetail: GoodsDetailBean
    private var priceAdapter: CompositPriceAdapter? = null
    private var portfolioStatus = 0
    private var selectedIndex = 0

    /**
     * Both bounds stay at 1 until bindGoodsDetail copies rentTimeMin and rentTimeMax. They are
     * applied only when the user taps the hourly row, not when hours come from the launch
     * argument.
     */
    private var minReservationHours = 1
    private var maxReservationHours = 1
    private var reservationHours = 1

    /**
     * Hourly: 2.5 per hour for 3 hours gives 7.5. Bundled row with time "10" and off "80" at 2.5
     * per hour: 10 * 2.5 * 80 / 100 = 20.0, so off acts as a percentage. A null time or off counts
     * as 0. A nonzero index needs priceAdapter to be set.
     */
    private val selectedAmount: Double
        get() = if (selectedIndex == 0) rentMoney * reservationHours else (priceAdapter!!.getItem(selectedIndex) as PortfolioPrice).let {
            (it.portfolioPriceTime ?: "0").toInt() * rentMoney * (it.portfolioPriceOff ?: "0.0").toDouble() / 100
        }

    /**
     * 绑定账号数据,自动下单且非组合价格时触发安全防御检查
     */
    private fun refreshSecurityDefense() {
        // Binding runs first so hours, selection and button state are settled before any check
        // starts.
        bindGoodsDetail()
        // When the status argument is 1, bindGoodsDetail starts the check itself once a bundled
        // row matches. Any other value starts no check here.
        if (portfolioPriceStatusArg == 0) {
            if (autoRentArg) {
                val gameId = goodsDetail.gameId
                securityDefenseVm.startSecurityDefenseCheckToSmid(gameId, goodsDetail.accountSeatId, dialogContext)
            }
        }
    }

    /**
     * 提交下单
     */
    private fun submitOrder() {
        // Uses the same selectedAmount that updateBalanceText shows on the button, so the
        // submitted amount matches the label.
        val amount = selectedAmount
        val accountSeatId = goodsDetail.accountSeatId
        submitOrderVm.submitOrder(accountSeatId, amount, goodsDetail.gameId,"")
    }

    /**
     * 绑定数据展示
     */
    private fun bindGoodsDetail() {
        // The state text set here is replaced by the amount label in updateBalanceText at the end
        // of this method. Only the enabled flag, background and text color from this call remain.
        applyRentButtonState(goodsDetail)
        rentMoney = goodsDetail.rentMoney
        minReservationHours = goodsDetail.rentTimeMin
        maxReservationHours = goodsDetail.rentTimeMax
        // Argument "5" gives 5 hours. A non-numeric argument falls back to rentTimeMin. No clamp
        // to min or max is applied here.
        reservationHours = reservationHoursArg.toIntOrNull() ?: minReservationHours
        AmountSpanFormatter.formatAmount(
            goodsDetail.rentMoney,
            14,
            R.color.sp_color_333333,
            14
        )
        AmountSpanFormatter.formatAmount(
            goodsDetail.depositMoney,
            14,
            R.color.sp_color_333333,
            14
        )
        // Any exception while building the bundled list is swallowed. The balance and price
        // refresh at the end of the method still runs.
        try {
            // Bundled prices are offered only when marketingActivityType is 0; otherwise the list
            // is left unchanged and only hourly pricing applies.
            if (goodsDetail.marketingActivityType == 0) {
                goodsDetail.portfolioPrice?.let { portfolioPriceList ->
                    val portfolioPriceItems = ArrayList<PortfolioPrice>()

                    // This synthetic hourly row at index 0, with time "0", is why selectedIndex 0
                    // means hourly throughout the class.
                    portfolioPriceItems.add(
                        0, PortfolioPrice(
                            "0", getText(R.string.according_to_hour) as String, true
                        )
                    )
                    for (portfolioPrice in portfolioPriceList) {
                        portfolioPriceItems.add(portfolioPrice)
                    }
                    priceAdapter?.setList(portfolioPriceItems)
                    priceAdapter?.notifyDataSetChanged()

                    priceAdapter?.run {
                        // Selection is reset to hourly first, so it stays hourly when no bundled
                        // row matches.
                        setSelectedIndex(0)
                        if (portfolioPriceStatusArg == 1) {
                            for (index in portfolioPriceItems.indices) {
                                // This is an exact string match, so "05" does not match "5". If
                                // several rows match, each one reselects and the last one wins.
                                if (portfolioPriceItems[index].portfolioPriceTime == reservationHoursArg) {
                                    setSelectedIndex(index)
                                    portfolioStatus = portfolioPriceStatusArg
                                    selectedIndex = index
                                    updatePriceText()
                                    updateBalanceText()
                                    if (autoRentArg) {
                                        securityDefenseVm.startSecurityDefenseCheckToSmid(goodsDetail.gameId, goodsDetail.accountSeatId, dialogContext)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }

        // Both texts are refreshed whether or not a bundled row was matched or built.
        updateBalanceText()
        updatePriceText()
    }

    /**
     * gameStatus 1 or 2 returns early, so accountSeatStatus never overrides those states.
     * Otherwise each accountSeatStatus maps to one enabled or disabled look.
     */
    private fun applyRentButtonState(bean: GoodsDetailBean) {
        when (bean.gameStatus) {
            1 -> {
                viewBinding.tvSubmit.apply {
                    setEnabled(false)
                    setBackground(DrawableFactory.disabledBackground(dialogContext))
                    setText(R.string.str_state_maintenance)
                    setTextColor(ResourceUtils.getColor(dialogContext, R.color.color_df_gray_disable_text))
                }
                return
            }
            2 -> {
                viewBinding.tvSubmit.apply {
                    setEnabled(false)
                    setBackground(DrawableFactory.disabledBackground(dialogContext))
                    setText(R.string.str_state_removed)
                    setTextColor(ResourceUtils.getColor(dialogContext, R.color.color_df_gray_disable_text))
                }
                return
            }
        }
        when (bean.accountSeatStatus) {
            -10 -> {
                viewBinding.tvSubmit.apply {
                    setEnabled(true)
                    setBackground(DrawableFactory.enabledBackground(dialogContext))
                    setText(R.string.str_buy_now)
                    setTextColor(ResourceUtils.getColor(dialogContext, R.color.color_df_white))
                }
            }
            11 -> {
                viewBinding.tvSubmit.apply {
                    setEnabled(false)
                    setBackground(DrawableFactory.disabledBackground(dialogContext))
                    setText(R.string.str_sold)
                    setTextColor(ResourceUtils.getColor(dialogContext, R.color.color_df_gray_disable_text))
                }
            }
            -1 -> {
                viewBinding.tvSubmit.apply {
                    setEnabled(false)
                    setBackground(DrawableFactory.disabledBackground(dialogContext))
                    setText(R.string.str_state_removed)
                    setTextColor(ResourceUtils.getColor(dialogContext, R.color.color_df_gray_disable_text))
                }
            }
            // Status 1 first shows a disabled renting state. It is switched to an enabled rent-now
            // button when repurchaseStatus is 1.
            1 -> {
                viewBinding.tvSubmit.apply {
                    setEnabled(false)
                    setBackground(DrawableFactory.rentingBackground(dialogContext))
                    setText(R.string.str_state_renting)
                    setTextColor(ResourceUtils.getColor(dialogContext, R.color.color_df_white))

                    if (bean.repurchaseStatus == 1) {
                        setEnabled(true)
                        setBackground(DrawableFactory.enabledBackground(dialogContext))
                        setText(R.string.str_rent_now)
                        setTextColor(ResourceUtils.getColor(dialogContext, R.color.color_df_white))
                    }
                }

            }
            0 -> {
                viewBinding.tvSubmit.apply {
                    setEnabled(true)
                    setBackground(DrawableFactory.enabledBackground(dialogContext))
                    setText(R.string.str_rent_now)
                    setTextColor(ResourceUtils.getColor(dialogContext, R.color.color_df_white))
                }

            }
            else -> {
                // Any accountSeatStatus not listed above leaves the button disabled with the
                // generic disabled text.
                val disableText = ResourceUtils.getString(dialogContext, R.string.str_rent_disable)
                viewBinding.tvSubmit.apply {
                    setEnabled(false)
                    setBackground(DrawableFactory.disabledBackground(dialogContext))
                    setText(disableText)
                    setTextColor(ResourceUtils.getColor(dialogContext, R.color.color_df_gray_disable_text))
                }
            }
        }
    }

    /**
     * The price line shows the per-hour rentMoney for both selections. The total for the chosen
     * option appears on the submit button through updateBalanceText.
     */
    private fun updatePriceText() {
        if (selectedIndex == 0) {
            viewBinding.tvPrice.text = SpanUtils().append(
                AmountSpanFormatter.formatAmount(
                    rentMoney,
                    14,
                    R.color.sp_color_333333,
                    14
                ).create()
            ).create()
            // 以下格式化结果未使用
            AmountSpanFormatter.formatAmount(
                rentMoney * reservationHours,
                14,
                R.color.sp_color_333333,
                14
            ).create()
            AmountSpanFormatter.formatAmount(
                0.0,
                14,
                R.color.color_fe3f6d,
                14
            ).create().toString()
        } else {
            viewBinding.tvPrice.text = SpanUtils().append(
                AmountSpanFormatter.formatAmount(
                    rentMoney,
                    14,
                    R.color.sp_color_333333,
                    14
                ).create()
            ).create()
            val item = priceAdapter!!.getItem(selectedIndex) as PortfolioPrice
            val portfolioPriceTime = (item.portfolioPriceTime ?: "0").toInt()
            val portfolioPriceOff = (item.portfolioPriceOff ?: "0.0").toDouble()
            // 格式化结果未使用
            AmountSpanFormatter.formatAmount(
                portfolioPriceTime * rentMoney * portfolioPriceOff / 100,
                14,
                R.color.color_fe3f6d,
                14
            ).create().toString()
        }
    }

    /**
     * Compares the cached user_money with selectedAmount, and an equal balance counts as enough.
     * Balance 10 against an amount of 20 takes the second branch and shows a shortfall of 10 in
     * both the tips and the button.
     */
    private fun updateBalanceText() {

        val amount = selectedAmount
        if (userCache.double("user_money") >= amount) {
            viewBinding.tvBalanceTips.text = SpanUtils().append(getText(R.string.order_description_normal1)).append(" ").append(
                AmountSpanFormatter.formatAmount(
                    userCache.double("user_money"),
                    12,
                    R.color.color_ff8468,
                    14
                ).create()
            ).append(",").append(getText(R.string.order_description_normal2)).create()

            // With enough balance the button shows the full order amount; otherwise it shows only
            // the missing amount.
            viewBinding.tvSubmit.text = SpanUtils().append(getText(R.string.order_submit_normal)).append(" ").append(
                AmountSpanFormatter.formatAmount(
                    amount,
                    12,
                    0,
                    14
                ).create()
            ).append(")").create()
        } else {
            viewBinding.tvBalanceTips.text = SpanUtils().append(getText(R.string.order_description_less1)).append(" ").append(
                AmountSpanFormatter.formatAmount(
                    userCache.double("user_money"),
                    12,
                    R.color.color_ff8468,
                    14
                ).create()
            ).append(" ").append(getText(R.string.order_description_less2)).append(" ").append(
                AmountSpanFormatter.formatAmount(
                    amount - userCache.double("user_money"),
                    12,
                    R.color.color_ff8468,
                    14
                ).create()
            ).create()
            viewBinding.tvSubmit.text = SpanUtils().append(getText(R.string.order_submit_less)).append(" ").append(
                AmountSpanFormatter.formatAmount(
                    amount - userCache.double("user_money"),
                    12,
                    0,
                    14
                ).create()
            ).append(")").create()
        }
    }

    /**
     * The dialog is anchored to the bottom of the screen with a slide animation style.
     */
    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSubmitTradeAccountBinding {
        return DialogSubmitTradeAccountBinding.inflate(inflater, container, false)
    }


    /**
     * Outside taps do not cancel, so the dialog closes only through the close icon, a swipe down,
     * or the flows below that call dismiss.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {
        // Seeded from the argument, so a recharge triggered before any row is tapped forwards the
        // launch value.
        portfolioStatus = portfolioPriceStatusArg

        // 账号信息返回前按钮先置为不可租
        val disableText = ResourceUtils.getString(dialogContext, R.string.str_rent_disable)
        // The button stays disabled until goodsDetail arrives. The click handler reads the
        // lateinit goodsDetail, so it must not run earlier.
        viewBinding.tvSubmit.apply {
            setEnabled(false)
            setBackground(DrawableFactory.disabledBackground(dialogContext))
            setText(disableText)
            setTextColor(ResourceUtils.getColor(dialogContext, R.color.color_df_gray_disable_text))
        }
        // The sheet is expanded with a peek height of 0, so dragging it down reaches
        // STATE_COLLAPSED, which the callback treats as cancel.
        val behavior = BottomSheetBehavior.from(viewBinding.layoutBottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = 0
        // 设置BottomSheet的回调，用于处理滑动状态变化
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // 当BottomSheet收起时，关闭Dialog
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // 滑动到底部，关闭弹框
                    clickAnalytics(JJEventAnalytics.EventLabel.EL_CLICK_SUBMIT_ORDER,submitOrderVm.getEventPage(), mapOf("status" to "取消", "hid" to hidArg))
                    // Logs the same cancel event as the close icon, then dismisses.
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // Requests the user data. Its observer refreshes the balance text once user info is
        // non-null, because the cached balance may have changed.
        submitOrderVm.loadData()

        submitOrderVm.userInfoLiveData().observe(this) { userInfo ->
            if (userInfo != null) updateBalanceText()
        }

        // Hands the resolved category to the ViewModel before any order call uses it.
        submitOrderVm.eventCategory = eventCategory

        viewBinding.ivClose.setDebouncedClickListener {
            // 取消,这里有埋点
            clickAnalytics(JJEventAnalytics.EventLabel.EL_CLICK_SUBMIT_ORDER,submitOrderVm.getEventPage(), mapOf("status" to "取消", "hid" to hidArg))
            dismiss()
        }
        // The order of checks matters: login, then sandbox support, then sandbox readiness. Only a
        // ready sandbox game calls submitOrder directly.
        viewBinding.tvSubmit.setDebouncedClickListener {
            // With no token, login opens and nothing is submitted. The user must tap again after
            // logging in.
            if (userCache.string("user_token").isEmpty()) {
                LoginServiceLocator.service?.openLogin(
                    eventCategory,
                    "帐号详情页-下单"
                )
                return@setDebouncedClickListener
            }
            // 是否支持沙盒
            if (!SandBoxHelper.isSandboxGame(goodsDetail.gameId)) {
                // 先执行安全防御策略
                securityDefenseVm.startSecurityDefenseCheckToSmid(goodsDetail.gameId, goodsDetail.accountSeatId, dialogContext)
                // Non-sandbox games submit only through the banCode observer once the security
                // check reports 0.
                return@setDebouncedClickListener
            }
            // A sandbox game whose sandbox is not ready gets the sandbox dialog and no order.
            if (!SandBoxHelper.isSandboxReady()) {
                OrderDialogHelper.showSandboxDialog(dialogContext)
                return@setDebouncedClickListener
            }
            submitOrder()
        }
        // Both the click path and the auto-rent path reach submitOrder only through here. Code 10
        // shows the ban dialog, and any other code is ignored.
        securityDefenseVm.banCode.observe(this) {
            when (it) {
                0 -> submitOrder()
                10 -> OrderDialogHelper.showBanDialog(requireContext())
                else -> {}
            }
        }
        submitOrderVm.orderSuccessLiveData().observe(this) { orderId ->
            // 刷新订单状态
            LiveEventBus.get<String>("order_refresh_for_status").postDelay("", 200)
            LiveEventBus.get<String>("order_refresh_for_status").postDelay("2", 200)

            // The success dialog is shown in this dialog's child manager with the listing and
            // order ids.
            PaymentSuccessDialog().apply {
                arguments = Bundle().apply {
                    putString("goodsId", hidArg)
                    putString("id", orderId)
                }
            }.showWithTimestampTag(childFragmentManager)


            // 延迟跳转订单详情
            Timer().schedule(object : TimerTask() {
                // TimerTask runs on a background thread after 1000 ms, so it moves to the UI
                // thread through the activity. If the fragment is detached by then, activity is
                // null or isAdded is false, and nothing opens.
                override fun run() {
                    activity?.runOnUiThread {
                        if (!isAdded) return@runOnUiThread
                        startActivity(Intent(dialogContext, SaleOrderDetailActivity::class.java).apply {
                            putExtra("id", orderId)
                            putExtra("goodsId", hidArg)
                        })
                        dismiss()
                    }
                }

            }, 1000)
            // 视频流的埋点
            if (orderSourceArg == 13) {
                // Sent only for order source 13, in addition to the success flow above.
                EventTracking.videoStreamMiddleSuccessCreateOrder(mapOf("accountSeatId" to goodsDetail.accountSeatId, "flowNodeRemark" to "21212"))

            }
        }
        // Every branch ends in dismiss. If the pay service locator yields null, no recharge sheet
        // appears but the dialog still closes.
        submitOrderVm.lackBalanceLiveData().observe(this) {
            // Code 9006 goes straight to the recharge route. With autoRent, a no-money toast is
            // shown first.
            if (it.payViaCode == 9006) {
                // 路由-充值
                if (autoRentArg) {
                    CommonUtils.showToast(R.string.order_fail_no_money)
                }
                val c = RouterHelper.router().build("/billing/pay_recharge_path")
                c.navigation()
            } else if (eventCategory == JJEventAnalytics.EventCategory.EC_RENT_DETAIL) {
                try {
                    if (autoRentArg) {
                        CommonUtils.showToast(R.string.order_fail_no_money)
                    }
                    // Both variants pass the shortfall as orderAmount - balanceAmount, for example
                    // 30 - 12 = 18. They also pass a rent-detail path and bundle with autoShow,
                    // which is used to reopen the listing after recharge. The Vietnam variant
                    // omits the balance.
                    if (InputValidator.isVietnamApp(requireContext())) {
                        PayServiceLocator.service?.showRecharge(
                            parentFragmentManager,
                            it.orderAmount - it.balanceAmount,
                            it.minAmount,
                            it.orderAmount,
                            portfolioStatus,
                            "/rent/game_video_rent_detail",
                            Bundle().apply {
                                putString("id", hidArg)
                                putString("reservation_hours", reservationHours.toString())
                                putBoolean("autoShow", true)
                                putInt("portfolioPriceStatus", portfolioStatus)
                                putBoolean("quick_recharge", true)
                            })
                    } else {
                        PayServiceLocator.service?.showRechargeWithBalance(
                            parentFragmentManager,
                            it.orderAmount - it.balanceAmount,
                            it.minAmount,
                            it.orderAmount,
                            it.balanceAmount,
                            portfolioStatus,
                            "/rent/game_video_rent_detail",
                            Bundle().apply {
                                putString("id", hidArg)
                                putString("reservation_hours", reservationHours.toString())
                                putBoolean("autoShow", true)
                                putInt("portfolioPriceStatus", portfolioStatus)
                                putBoolean("quick_recharge", true)
                            })
                    }
                } catch (e: Exception) {
                    // If the pay service call throws, the router recharge page opens with the same
                    // return path and bundle, but without quick_recharge.
                    val c =
                        RouterHelper.router().build("/pay/pay_recharge_path").withString("param_postCardPath", "/rent/game_video_rent_detail")
                            .withBundle("param_postCardBundle", Bundle().apply {
                                putString("id", hidArg)
                                putString("reservation_hours", reservationHours.toString())
                                putInt("portfolioPriceStatus", portfolioStatus)
                                putBoolean("autoShow", true)
                            })
                    c.navigation()
                }
            } else {
                // Categories other than EC_RENT_DETAIL always use the router recharge page.
                val c = RouterHelper.router().build("/pay/pay_recharge_path").withString("param_postCardPath", "/rent/game_video_rent_detail")
                    .withBundle("param_postCardBundle", Bundle().apply {
                        putString("id", hidArg)
                        putString("reservation_hours", reservationHours.toString())
                        putInt("portfolioPriceStatus", portfolioStatus)
                        putBoolean("autoShow", true)
                    })
                c.navigation()
            }
            dismiss()
        }
        submitOrderVm.goodsDetailLiveData().observe(this) {
            // goodsDetail is assigned before refreshSecurityDefense, which reads it throughout.
            goodsDetail = it
            // 获取了账号信息后再切换按钮的状态,并根据是否开启自动下单进行安全防御
            refreshSecurityDefense()
            // The sheet becomes visible only after the listing has loaded.
            viewBinding.layoutBottomSheet.isVisible = true
        }
        submitOrderVm.loadGoodsDetail(hidArg)
        // Attached to the recycler here. selectedAmount, updatePriceText and the click handler
        // dereference it with !!, and bindGoodsDetail fills it through safe calls.
        priceAdapter = CompositPriceAdapter()
        viewBinding.rvPortfolioPrice.adapter = priceAdapter
        // Each tap updates selectedIndex, the adapter highlight, the hours and portfolioStatus,
        // then refreshes both texts.
        priceAdapter!!.setOnItemClickListener { _, _, position ->
            selectedIndex = position
            priceAdapter!!.setSelectedIndex(position)
            if (position > 0) {
                // A bundled row fixes hours to its own time. A null time throws here.
                reservationHours = (priceAdapter!!.getItem(position) as PortfolioPrice).portfolioPriceTime!!.toInt()
                portfolioStatus = 1
            }
            // Returning to the hourly row clamps the hours left by a bundle. With min 2 and max 8,
            // hours of 10 become 8 and hours of 1 become 2.
            if (position == 0) {
                if (reservationHours <= minReservationHours) {
                    reservationHours = minReservationHours
                }
                if (reservationHours >= maxReservationHours) {
                    reservationHours = maxReservationHours
                }
                portfolioStatus = 0
            }
            // The balance text is refreshed before the price text, so both the button and the tips
            // show the new selectedAmount.
            updateBalanceText()
            updatePriceText()
        }
    }
}
