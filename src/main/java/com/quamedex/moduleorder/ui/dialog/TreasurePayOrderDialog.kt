/*
 * A bottom-sheet dialog for buying a chosen number of units of one treasure item and submitting
 * the order. SubmitOrderVM loads the item detail, and the upper quantity limit comes from that
 * detail. The plus and minus buttons and a text field all edit the shared `hours` and `totalPrice`
 * fields. The balance hint compares the cached user money with `totalPrice`. Submitting requires a
 * stored token. A successful order goes to the host's callback, and a balance shortfall opens a
 * recharge flow before the dialog closes.
 */
package com.quamedex.moduleorder.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.TreasureDetailBean
import com.quamedex.entity.TreasureOrderVO
import com.quamedex.libbase.base.bindToDialog
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.manager.EventBusHelper
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.EditTextHelper
import com.quamedex.libcommon.utils.InputValidator
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogTreasurePayOrderBinding
import com.quamedex.moduleorder.ui.SecurityDefenseVM
import com.quamedex.moduleorder.ui.SubmitOrderVM
import draratia.lazyFragmentInt
import draratia.lazyFragmentString
import draratia.setDebouncedClickListener
import router.RouterHelper
import loginservice.LoginServiceLocator
import payservice.PayServiceLocator

/**
 * `hours`, `totalPrice` and `treasureDetail` are shared by the text watcher, the plus and minus
 * buttons, the balance hint and the order submission, so a change in one place must be followed by
 * a price and hint refresh.
 */
class TreasurePayOrderDialog : QuameDexAppDialogFragment<DialogTreasurePayOrderBinding>() {

    // 是否点击了关闭按钮
    private var submitClicked = false
    /**
     * Starts at 0.0, so until the detail arrives any cached balance of zero or more counts as
     * enough.
     */
    private var totalPrice: Double = 0.0

    /**
     * Stays null until the treasureDetail observer fires. While it is null, price updates and
     * submitOrder do nothing.
     */
    private var treasureDetail: TreasureDetailBean? = null
    /**
     * Invoked at most once per non-null order result, just before the dialog dismisses itself.
     */
    private var successCallback: ((TreasureOrderVO) -> Unit)? = null

    //购买个数
    private var minHours = 1
    /**
     * Replaced by `num - saleNum` when the detail arrives. For example, num 10 and saleNum 7 give
     * 3, and both null give 0.
     */
    private var maxHours = 1
    /**
     * Current quantity. It is used for the price, and submitOrder sends it as the unit count.
     */
    private var hours: Int = 1


    /**
     * The four argument-backed values are read lazily from the fragment arguments under the quoted
     * keys.
     */
    private val hid: String by lazyFragmentString("hid")
    private val treasureId: String by lazyFragmentString("treasureId")
    private val ecValue: String by lazyFragmentString("ecValue")
    /**
     * A value of 24 makes bindTreasureDetail restore a cached quantity and press submit
     * automatically.
     */
    private val orderSource: Int by lazyFragmentInt("orderSource")

    // 提交订单
    private val submitOrderVm by lazy {
        // Scoped to this dialog's own viewModelStore, so the instance lives and dies with the
        // dialog rather than the host. bindToDialog runs once, on first access.
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())
            .get(SubmitOrderVM::class.java)
            .also { it.bindToDialog(this) }
    }

    /**
     * Its banCode result either resubmits the order or shows a ban dialog, as handled in initData.
     */
    private val securityDefenseVm by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())
            .get(SecurityDefenseVM::class.java)
            .also { it.bindToDialog(this) }
    }



    /**
     * Must be set by the host before the order completes. With no callback, a successful order
     * only dismisses the dialog.
     */
    fun setSuccessCallback(callback: ((TreasureOrderVO) -> Unit)?) {
        successCallback = callback
    }

    /**
     * `valueOf` throws when ecValue names no constant of the enum, and in that case the
     * submit-order category is used instead.
     */
    private fun getEventCategory(): JJEventAnalytics.EventCategory {
        return try {
            JJEventAnalytics.EventCategory.valueOf(ecValue)
        } catch (e: Exception) {
            JJEventAnalytics.EventCategory.EC_SUBMIT_ORDER
        }
    }

    /**
     * Applied in onStart because the Dialog exists by then. Afterwards only explicit dismiss calls
     * close it.
     */
    override fun onStart() {
        super.onStart()
        //设置触摸窗口外部dialog是否消失
        dialog?.setCanceledOnTouchOutside(false)
        //设置点击返回键dialog是否消失
        dialog?.setCancelable(false)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogTreasurePayOrderBinding {
        return DialogTreasurePayOrderBinding.inflate(inflater, container, false)
    }

    /**
     * All observers are registered first, and the detail load is triggered last so its result
     * finds them in place.
     */
    override fun initData() {
        submitOrderVm.refreshUserInfo()
        // Re-renders the balance hint each time a non-null user info arrives.
        submitOrderVm.userInfo.observe(this, Observer { nextUserInfoBean->
            nextUserInfoBean?.run {
                updateBalanceHint()
            }
        })

        submitOrderVm.initEventCategory(getEventCategory())
        // When the keyboard is open, the click only drops focus. The keyboard listener then sees
        // height 0 with submitClicked set and performs the dismiss.
        viewBinding.ivClose.setDebouncedClickListener {
            submitClicked = true
            //埋点取消取消弹框
            clickAnalytics(
                JJEventAnalytics.EventLabel.EL_CLICK_SUBMIT_ORDER,
                submitOrderVm.eventCategory(),
                mapOf("status" to "取消", "treasureId" to treasureId)
            )
            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                viewBinding.tvOrderHours.clearFocus()
                EditTextHelper.refocus(viewBinding.tvOrderHours)
            } else {
                dismiss()
            }
        }
        // Without a stored token the click only starts the login flow, and no order is sent.
        viewBinding.tvSubmit.setDebouncedClickListener {
            submitOrderVm.reportEvent(hid,EventCodeEnum.ACCOUNT_SEAT_LOTTERY_CONVERSION_CONFIRM_ORDER)
            //确认下单点击
            EventTracking.eventClickOrderBtnConfirm(hid)
            val token = userCache.string("user_token")
            if (token.isEmpty()) {
                LoginServiceLocator.get()?.toLogin(
                    eventCategory = getEventCategory(),
                    label = "夺宝详情页-下单"
                )
            } else {
                submitOrder()
            }

        }
        // Keeps the typed quantity inside the allowed range and keeps the total and hint in sync
        // with it.
        viewBinding.tvOrderHours.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val string: String
                    if (it.toString().isNotEmpty()) {
                        hours = it.toString().replace("^0*", "").toInt()
                        // Worked case with maxHours 5: typing 3 enables both icons, and typing 9
                        // falls to the last branch, which rewrites the field to 5. With maxHours
                        // 0, typing 0 reaches the middle branch and becomes minHours.
                        if (hours < maxHours) {
                            viewBinding.ivPlus.setImageResource(R.drawable.ic_submit_plus_enable)
                            if (hours > 1) {
                                viewBinding.ivMinus.setImageResource(R.drawable.ic_submit_minus_enable)
                            } else {
                                viewBinding.ivMinus.setImageResource(R.drawable.ic_submit_minus_disable)
                            }
                            // Only reachable when maxHours is above zero. A typed 0 is replaced by
                            // minHours before the text is rewritten.
                            if (hours == 0) hours = minHours
                        } else if (hours < minHours) {
                            hours = minHours
                            viewBinding.ivPlus.setImageResource(R.drawable.ic_submit_plus_enable)
                            viewBinding.ivMinus.setImageResource(R.drawable.ic_submit_minus_disable)
                        } else {
                            hours = maxHours
                            viewBinding.ivPlus.setImageResource(R.drawable.ic_submit_plus_disable)
                            viewBinding.ivMinus.setImageResource(R.drawable.ic_submit_minus_enable)
                        }
                        string = hours.toString()
                    } else {
                        // An empty field leaves hours and totalPrice unchanged. Only the icons and
                        // the hint refresh.
                        string = ""
                        viewBinding.ivPlus.setImageResource(R.drawable.ic_submit_plus_enable)
                        viewBinding.ivMinus.setImageResource(R.drawable.ic_submit_minus_disable)
                    }
                    // The total and the rewritten text are applied only once the detail has loaded
                    // and the field is non-empty.
                    treasureDetail?.let { detail ->
                        if (string.isNotEmpty()) {
                            (detail.price ?: 0.0).let {
                                totalPrice = it * hours
                            }
                            // The watcher is detached around setText so that writing the clamped
                            // value does not re-enter afterTextChanged.
                            viewBinding.tvOrderHours.removeTextChangedListener(this)
                            viewBinding.tvOrderHours.setText(string, TextView.BufferType.EDITABLE)
                            // Moves the cursor to the end of the rewritten number.
                            viewBinding.tvOrderHours.setSelection(hours.toString().length)
                            viewBinding.tvOrderHours.addTextChangedListener(this)
                            viewBinding.tvTotalPrice.text = AmountSpanFormatter.format(totalPrice)
                                .create()
                        }
                    }
                    updateBalanceHint()
                }
            }

        }
        )
        // Posted when the keyboard hides. An empty field is refilled with minHours, and that
        // setText runs the watcher, which recomputes the totals.
        EventBusHelper.observe("modify_hours", Boolean::class.java, this, Observer<Boolean> {
            if (it) {
                viewBinding.tvOrderHours.clearFocus()
                if (viewBinding.tvOrderHours.text.toString().isEmpty()) {
                    hours = minHours
                    viewBinding.tvOrderHours.setText(hours.toString())
                }
            }
        })
        // Height 0 means the keyboard has closed. After a close click, that closes the dialog.
        // Otherwise it asks for the quantity to be corrected.
        DFContextHolder.currentActivity()?.let {
            KeyboardUtils.registerSoftInputChangedListener(
                it
            ) { height ->
                if (height == 0) {
                    if (submitClicked) {
                        if (isCurrentlyVisible()) {
                            dismiss()
                        }
                    } else {
                        //键盘收起时通知修正购买个数
                        EventBusHelper.post("modify_hours", true)
                    }
                }
            }
        }
        // Never decrements below minHours. updateTotalPrice writes the text with the watcher
        // attached, so the watcher also re-evaluates the value.
        viewBinding.ivMinus.setOnClickListener {
            viewBinding.ivPlus.setImageResource(R.drawable.ic_submit_plus_enable)
            if (hours > minHours) hours--
            if (hours <= minHours) viewBinding.ivMinus.setImageResource(R.drawable.ic_submit_minus_disable)

            updateTotalPrice()
            updateBalanceHint()
        }
        // The plus icon turns disabled when one more unit would exceed the limit. For example,
        // with maxHours 3 and hours 2, a click gives 3, then 4 <= 3 fails.
        viewBinding.ivPlus.setOnClickListener {
            if (hours < maxHours) {
                viewBinding.ivMinus.setImageResource(R.drawable.ic_submit_minus_enable)
                hours++
                //计算总价
                updateTotalPrice()
                updateBalanceHint()
            }

            if (hours + 1 <= maxHours)
                viewBinding.ivPlus.setImageResource(R.drawable.ic_submit_plus_enable) else viewBinding.ivPlus.setImageResource(
                R.drawable.ic_submit_plus_disable
            )
        }
        // A code of 0 submits the order and 10 shows the ban dialog. Any other code is ignored.
        securityDefenseVm.banCode.observe(this) {
            when (it) {
                0 -> {
                    submitOrder()
                }

                10 -> {
                    OrderDialogHelper.showBanDialog(requireContext())
                }

                else -> {

                }
            }
        }

        // Reports the success event, then hands the order to the host before closing.
        submitOrderVm.orderResult.observe(this) {
            it?.let {
                submitOrderVm.reportEvent(hid,EventCodeEnum.ACCOUNT_SEAT_LOTTERY_CONVERSION_SUCCESS_PAYMENT)
                successCallback?.invoke(it)
                dismiss()
            }
        }

        // Every branch ends with the dismiss below. Code 9006 goes straight to the billing
        // recharge route without caching anything.
        submitOrderVm.lackBalance.observe(this) {
            if (it.payViaCode == 9006) {
                RouterHelper.arouter().build("/billing/pay_recharge_path").navigation()
            } else {
                if (getEventCategory() == JJEventAnalytics.EventCategory.EC_TREASURE_DETAIL) {
                    try {
                        // Stored under the same keys that bindTreasureDetail reads back when
                        // orderSource is 24.
                        appCache.put("auto_order_money", totalPrice)
                        appCache.put("auto_order_piece", hours)
                        if (InputValidator.isVietnamApp(requireContext())) {
                            // allAmount is the shortfall. For example, orderAmount 50 and
                            // balanceAmount 20 give 30. The other branch also passes the balance
                            // itself.
                            PayServiceLocator.get()?.showRecharge(
                                parentFragmentManager,
                                allAmount = it.orderAmount - it.balanceAmount,
                                minimumAmount = it.minAmount,
                                realAmount = it.orderAmount,
                                backTime = 0,
                                returnPath = "/home/treasure_detail",
                                returnBundle = Bundle().apply {
                                    putString("id", treasureId)
                                    putBoolean("autoShow", true)
                                    putBoolean("quick_recharge", true)
                                }
                            )

                        } else {
                            PayServiceLocator.get()?.showRechargeWithBalance(
                                parentFragmentManager,
                                allAmount = it.orderAmount - it.balanceAmount,
                                minimumAmount = it.minAmount,
                                realAmount = it.orderAmount,
                                balance = it.balanceAmount,
                                backTime = 0,
                                returnPath = "/home/treasure_detail",
                                returnBundle = Bundle().apply {
                                    putString("id", treasureId)
                                    putBoolean("autoShow", true)
                                    putBoolean("quick_recharge", true)
                                }

                            )
                        }

                    } catch (e: Exception) {
                        // Any exception in the caching or recharge calls falls back to the generic
                        // recharge route, with a return bundle that lacks the quick_recharge flag.
                        RouterHelper.arouter().build("/pay/pay_recharge_path")
                            .withString("param_postCardPath", "/home/treasure_detail").withBundle(
                                "param_postCardBundle",
                                Bundle().apply {
                                    putString("id", treasureId)
                                    putBoolean("autoShow", true)
                                }).navigation()
                    }

                } else
                    RouterHelper.arouter().build("/pay/pay_recharge_path")
                        .withString("param_postCardPath", "/home/treasure_detail").withBundle(
                            "param_postCardBundle",
                            Bundle().apply {
                                putString("id", treasureId)
                                putBoolean("autoShow", true)
                            }).navigation()

            }
            dismiss()
        }

        // Sets the quantity limit before binding, so the display and later clamping use it, and
        // then reveals the content area.
        submitOrderVm.treasureDetail.observe(this) {
            treasureDetail = it
            treasureDetail?.let {
                maxHours = (it.num ?: 0) - (it.saleNum ?: 0)
                bindTreasureDetail()
                viewBinding.layoutContent.visibility = View.VISIBLE
            }
        }
        submitOrderVm.loadTreasureDetail(treasureId)
    }

    /**
     * Positions the dialog at the bottom with the matching enter and exit animation.
     */
    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)

    }


    /**
     * For example, price 2.5 and hours 4 give 10.0. The setText here also triggers the text
     * watcher, which repeats the same computation.
     */
    private fun updateTotalPrice() {
        treasureDetail?.let {
            totalPrice = (it.price ?: 0.0) * hours
            viewBinding.tvOrderHours.setText(hours.toString())
            viewBinding.tvTotalPrice.text = AmountSpanFormatter.format(totalPrice)
                .create()
        }
    }

    /**
     * The total first shows one unit's price regardless of hours. The hint is computed against
     * that value.
     */
    private fun bindTreasureDetail() {
        treasureDetail?.let {
            //单价
            viewBinding.tvUnitPrice.text = AmountSpanFormatter.format(
                it.price ?: 0.0,
                R.color.sp_color_333333,
                false
            )
                .create()
            //更新总价
            totalPrice = it.price ?: 0.0
            viewBinding.tvTotalPrice.text = AmountSpanFormatter.format(totalPrice)
                .create()
            //余额计算
            updateBalanceHint()

            if (orderSource == 24) {
                totalPrice = appCache.double("auto_order_money", 0.0)
                // Defaults to 0 when nothing is cached. updateTotalPrice then recomputes
                // totalPrice from this quantity.
                hours = appCache.int("auto_order_piece", 0)
                updateTotalPrice()
                // Runs the submit listener directly, so the token check and order submission
                // happen without user input.
                viewBinding.tvSubmit.performClick()
            }
        }
    }

    /**
     * Uses the cached user_money rather than the observed user info. For example, money 30 against
     * total 45 shows the insufficient text and a shortfall of 15.
     */
    private fun updateBalanceHint() {
        val userMoney = userCache.double("user_money")
        if (userMoney >= totalPrice) {
            viewBinding.tvBalanceHint.text = SpanUtils()
                .append(getText(R.string.order_description_normal1))
                .append(" ")
                .append(
                    AmountSpanFormatter.format(
                        userCache.double("user_money"),
                        R.color.color_ff8468,
                        true
                    )
                        .create()
                )
                .create()
        } else {
            viewBinding.tvBalanceHint.text = SpanUtils()
                .append(getText(R.string.order_description_less1))
                .append(" ")
                .append(
                    AmountSpanFormatter.format(
                        userCache.double("user_money"),
                        R.color.color_ff8468,
                        true
                    )
                        .create()
                )
                .append(" ")
                .append(getText(R.string.order_description_less2))
                .append(" ")
                .append(
                    AmountSpanFormatter.format(
                        totalPrice - userCache.double("user_money"),
                        R.color.color_ff8468,
                        true
                    )
                        .create()
                )
                .create()
        }
    }

    //提交订单
    private fun submitOrder() {
        // Sends the current hours and totalPrice as they stand. Nothing is sent while the detail
        // has not loaded.
        treasureDetail?.let {
            submitOrderVm.submitTreasureOrder(
                it.accountSeatId!!,
                it.treasureId!!,
                hours,
                totalPrice
            )
        }
    }

}
