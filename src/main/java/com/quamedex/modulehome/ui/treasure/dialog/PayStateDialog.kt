package com.quamedex.modulehome.ui.treasure.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.quamedex.entity.CodeItem
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.DialogPayStateBinding
import com.quamedex.modulehome.ui.treasure.adapter.LotteryCodeAdapter
import draratia.setDebouncedClickListener

/**
 * 夺宝支付成功弹窗：展示本次获得的抽奖码；"再次购买"关闭弹窗后回调调用方
 */
class PayStateDialog : QuameDexAppDialogFragment<DialogPayStateBinding>() {

    private var callbacks: (() -> Unit)? = null

    private val codes: List<String> by lazy {
        arguments?.getStringArrayList(PARAM_CODES).orEmpty()
    }

    /**
     * Runs after the dialog closes through the buy-again button; closing otherwise does not run it.
     */
    fun setCallbacks(callbacks: () -> Unit) {
        this.callbacks = callbacks
    }

    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogPayStateBinding.inflate(inflater, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {
        viewBinding.ivCommentState.setImageResource(R.drawable.icon_state_succeed)
        viewBinding.stateTv.setText(R.string.str_treasure_pay_success)
        viewBinding.tipTv.text = getString(R.string.str_treasure_pay_codes_tip, codes.size)
        viewBinding.lotteryCodeRV.layoutManager = GridLayoutManager(dialogContext, SPAN_COUNT)
        viewBinding.lotteryCodeRV.adapter = LotteryCodeAdapter(codes)

        viewBinding.ivCommentClose.setDebouncedClickListener {
            dismiss()
        }
        viewBinding.buyAgainTv.setDebouncedClickListener {
            dismiss()
            callbacks?.invoke()
        }
    }

    companion object {
        private const val PARAM_CODES = "codes"
        private const val SPAN_COUNT = 3

        /**
         * [codes] holds the order's codes as CodeItem or as plain strings; items without a code
         * are left out.
         */
        @JvmStatic
        fun newInstance(codes: ArrayList<*>): PayStateDialog {
            val texts = codes.mapNotNull {
                when (it) {
                    is CodeItem -> it.lotteryCode
                    null -> null
                    else -> it.toString()
                }
            }.filter { it.isNotEmpty() }
            return PayStateDialog().apply {
                arguments = Bundle().apply { putStringArrayList(PARAM_CODES, ArrayList(texts)) }
            }
        }
    }
}
