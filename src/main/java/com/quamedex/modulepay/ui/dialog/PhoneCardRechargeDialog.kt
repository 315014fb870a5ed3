/*
 * Presents a bottom sheet where the user picks a phone card operator and amount, enters the card
 * number and secret, and opens a confirmation dialog with the collected data. The payment method
 * comes from fragment arguments and is turned into a recharge config on demand. Both option
 * pickers are built from that config. Their selections are written back into the two summary
 * TextViews: the display text goes in the text and the value to submit goes in the hint. On
 * submit, text and hints are read back into a PhonecardPayInfo. The result callback set on this
 * dialog is handed on to the confirmation dialog.
 */
package com.quamedex.modulepay.ui.dialog

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import draratia.argument
import draratia.getResourceString
import com.quamedex.entity.PhonecardPayInfo
import com.quamedex.entity.RechargeMethodItem
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.modulepay.R
import com.quamedex.modulepay.databinding.DialogPhoneCardRechargeBinding
import com.quamedex.modulepay.vo.OperatorInfoVO
import payconfig.toRechargeConfig

class PhoneCardRechargeDialog :
    QuameDexAppDialogFragment<DialogPhoneCardRechargeBinding>() {

    /**
     * Arguments are read on first access, so they must be set before any use; the value stays null
     * when the "payWayInfo" Parcelable is absent.
     */
    private val payWayItem: RechargeMethodItem? by lazy(PayWayInfoProvider(this, "payWayInfo"))


    /**
     * The order amount from the arguments, shown highlighted inside the deposit tips.
     */
    private val orderAmount: Double by argument<Double>("orderAmount")


    /**
     * Indexes into the config lists used to mark the current row in each picker; they are updated
     * only from picker callbacks and start at the first entry.
     */
    private var selectedOperatorIndex: Int = 0
    private var selectedAmountIndex: Int = 0
    /**
     * Read when the user submits, not when it is set, so it must be assigned before the confirm
     * dialog is opened to reach that dialog.
     */
    private var resultCallback: ((Any?) -> Unit)? = null

    fun setResultCallback(callback: ((Any?) -> Unit)?) {
        resultCallback = callback
    }

    /**
     * Anchors the dialog to the bottom of the window with the bottom-sheet animation style.
     */
    override fun setupViews() {
        gravity(Gravity.BOTTOM)
        animStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogPhoneCardRechargeBinding =
        DialogPhoneCardRechargeBinding.inflate(
            inflater,
            container,
            false
        )

    override fun initData() {
        // Defaults before any pick: the operator hint copies the operator text and the amount hint
        // holds the raw "10000", because submitRecharge sends the hints as the values.
        viewBinding.tvSelectOperatorName.text =
            resources.getString(R.string.phone_card_operator_Viettel)
        viewBinding.tvSelectAmount.text =
            with(AmountSpanFormatter) { 10000.0.toAmountSpan().create() }
        viewBinding.tvSelectOperatorName.setHint(viewBinding.tvSelectOperatorName.text)
        viewBinding.tvSelectAmount.setHint("10000")
        // The template is split at "X" so the amount span replaces it, e.g. "Pay X now" becomes
        // "Pay ", amount, " now".
        val list = dialogContext.getResourceString(R.string.phone_card_confirm_deposit).split("X")

        // 构建金额文本
        viewBinding.tvRechargeTips.text =
            SpanUtils()
                .append(list[0])
                .append(
                    with(AmountSpanFormatter) {
                        orderAmount.toAmountSpan(color = R.color.color_f6194f).create()
                    }
                )
                .append(list[1])
                .create()

        val payConfig = payWayItem?.toRechargeConfig()

        // Builds the notice followed by every rate entry on one line, each as name, space, rate,
        // space; only the notice is shown when the config or its rate list is null.
        val sb = StringBuilder()
        sb.append(requireContext().resources.getString(R.string.phone_card_deposit_notice))
        sb.append("\n")

        payConfig?.phoneCardRate?.let {
            for (phoneCardRateX in it) {
                sb.append(phoneCardRateX.name)
                sb.append(" ")
                sb.append(phoneCardRateX.rate)
                sb.append(" ")
            }
        }

        viewBinding.tvRate.text = sb.toString()
        // Touches outside a focused input clear its focus and hide the keyboard; the card number
        // field reacts only to ACTION_DOWN, while the secret field is checked on every event.
        viewBinding.touchIntercepter.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN && viewBinding.phoneCardNumber.isFocused) {
                val outRect = Rect()
                viewBinding.phoneCardNumber.getGlobalVisibleRect(outRect)
                // Raw screen coordinates are compared with the global visible rect, so both sides
                // use window-independent positions.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    viewBinding.phoneCardNumber.clearFocus()
                    // 隐藏输入法
                    val imm =
                        v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }

            if (viewBinding.phoneCardSecret.isFocused) {
                val outRect = Rect()
                viewBinding.phoneCardSecret.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    viewBinding.phoneCardSecret.clearFocus()
                    // 隐藏输入法
                    val imm =
                        v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
            // 返回 false 继续传递事件，返回 true 拦截事件
            false
        }
        bindClickListeners()
    }

    /**
     * Each click goes through a one-line handler that opens a picker, dismisses, or submits.
     */
    private fun bindClickListeners() {
        viewBinding.run {
            ivClose.setOnClickListener { onCancelClick(it) }
            selectOperator.setOnClickListener { onOperatorClick(it) }
            selectAmount.setOnClickListener { onAmountClick(it) }
            btnRecharge.setOnClickListener { onSubmitClick(it) }
        }
    }


    // ===== 点击事件处理 =====
    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onOperatorClick(view: View) {
        showOperatorDialog()
    }

    private fun onAmountClick(view: View) {
        showAmountDialog()
    }

    private fun onSubmitClick(view: View) {
        submitRecharge()
    }

    private fun showOperatorDialog() {
        val config = payWayItem?.toRechargeConfig()

        // 构建运营商列表
        val operatorList: List<OperatorInfoVO> = ArrayList<OperatorInfoVO>().apply {
            // Operator display text and value are both the rate name, so the picker lists one row
            // per rate entry.
            config?.phoneCardRate?.forEachIndexed { index, rate ->
                add(
                    OperatorInfoVO(
                        text = rate.name,
                        isSelected = index == selectedOperatorIndex,
                        value = rate.name
                    )
                )
            }
        }

        val dialog = OperatorListDialog.FACTORY.newInstance(
            title = resources.getString(R.string.str_select_operator),
            operatorList = operatorList
        )
        dialog.setSelectCallback { uiName, _, index ->
            viewBinding.tvSelectOperatorName.text = uiName
            // The Vietnam mobile operator text maps to the hint "VNMB"; any other operator uses
            // its display name as the hint.
            if (resources.getString(R.string.phone_card_operator_Vietnam_mobile) == uiName) {
                viewBinding.tvSelectOperatorName.hint = "VNMB"
            } else {
                viewBinding.tvSelectOperatorName.hint = uiName
            }
            selectedOperatorIndex = index
        }
        dialog.show(childFragmentManager, "operator_list")
    }

    private fun showAmountDialog() {
        val config = payWayItem?.toRechargeConfig()

        // 构建金额列表
        val operatorList: List<OperatorInfoVO> = ArrayList<OperatorInfoVO>().apply {
            // Each amount is shown formatted without a currency symbol while its raw string is
            // kept as the value, e.g. the item "10000" shows as the formatted number but submits
            // "10000".
            config?.VND?.forEachIndexed { index, item ->
                add(
                    OperatorInfoVO(
                        text = with(AmountSpanFormatter) {
                            item.toDouble().toAmountSpan(showSymbol = false).create().toString()
                        },
                        isSelected = index == selectedAmountIndex,
                        value = item
                    )
                )
            }
        }

        val dialog = OperatorListDialog.FACTORY.newInstance(
            title = resources.getString(R.string.phone_card_select_amount),
            operatorList = operatorList
        )
        // uiName becomes the visible text and realName the hint, which submitRecharge sends as
        // phoneCardAmountVote.
        dialog.setSelectCallback { uiName, realName, index ->
            viewBinding.tvSelectAmount.text = uiName
            viewBinding.tvSelectAmount.setHint(realName)
            selectedAmountIndex = index
        }
        dialog.show(childFragmentManager, "operator_list")
    }

    private fun submitRecharge() {
        // 获取输入数据
        val cardNumber = viewBinding.phoneCardNumber.getText().toString()
        val cardSecret = viewBinding.phoneCardSecret.getText().toString()

        // The checks run in order, so only the first empty field gets a toast and nothing is
        // submitted.
        when {
            TextUtils.isEmpty(cardNumber) -> {
                showToastIfNotEmpty(resources.getString(R.string.input_phone_card_number))
                return
            }

            TextUtils.isEmpty(cardSecret) -> {
                showToastIfNotEmpty(resources.getString(R.string.input_phone_card_secret))
                return
            }
        }
        // The two "Vote" fields come from hints, which hold the submit values set by the pickers
        // or initData, while phoneCardType and phoneCardAmount carry the displayed text.
        val info = PhonecardPayInfo(
            phoneCardType = viewBinding.tvSelectOperatorName.getText().toString(),
            phoneCardAmount = viewBinding.tvSelectAmount.text.toString(),
            phoneCardNumber = cardNumber,
            phoneCardSecret = cardSecret,
            payTypeCode = payWayItem?.payViaCode.toString(),
            currentType = "VND",
            phoneCardAmountVote = viewBinding.tvSelectAmount.hint.toString(),
            phoneCardTypeVote = viewBinding.tvSelectOperatorName.hint.toString()
        )

        // Each submit creates a new confirm dialog and keeps the latest one in confirmDialog.
        val dialog =
            PhoneCardRechargeConfirmDialog.FACTORY.newInstance(info).also {
                confirmDialog = it
            }
        dialog.setConfirmListener(resultCallback)
        dialog.show(childFragmentManager, "phonecard_confirm")
    }

    private var confirmDialog: PhoneCardRechargeConfirmDialog? = null


    companion object
}
