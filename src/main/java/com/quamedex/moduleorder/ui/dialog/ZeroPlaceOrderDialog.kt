package com.quamedex.moduleorder.ui.dialog

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quamedex.entity.GoOrderParam
import com.quamedex.libbase.base.bindToDialog
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.manager.EventBusHelper
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogZeroPlaceOrderBinding
import com.quamedex.moduleorder.ui.SubmitOrderVM
import com.quamedex.moduleorder.ui.detail.SaleOrderDetailActivity
import draratia.setDebouncedClickListener

/**
 * 新用户零元租号：显示账号的区服与原价，确认后以 0 元下单。成功后通知零元活动页（active_order_success）
 * 并打开订单详情
 */
class ZeroPlaceOrderDialog : QuameDexAppDialogFragment<DialogZeroPlaceOrderBinding>() {

    companion object {
        fun newInstance(bean: GoOrderParam): ZeroPlaceOrderDialog = ZeroPlaceOrderDialog().apply {
            arguments = Bundle().apply { putParcelable("param", bean) }
        }
    }

    private val param: GoOrderParam by lazy { requireArguments().getParcelable<GoOrderParam>("param")!! }

    private val submitOrderVm by lazy { ViewModelProvider(this)[SubmitOrderVM::class.java].also { it.bindToDialog(this) } }

    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogZeroPlaceOrderBinding =
        DialogZeroPlaceOrderBinding.inflate(inflater, container, false)

    override fun initData() {
        viewBinding.tvServerName.text = param.serverName
        viewBinding.tvPrice.text = getString(R.string.str_zero_price_original, AmountSpanFormatter.format(param.price).create())
        viewBinding.tvPrice.paintFlags = viewBinding.tvPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        viewBinding.ivClose.setDebouncedClickListener { dismiss() }
        viewBinding.tvSubmit.setDebouncedClickListener {
            submitOrderVm.submitOrder(param.accountId.toString(), 0.0, param.gameId.toString(), "")
        }
        submitOrderVm.orderSuccessLiveData().observe(this) { orderId ->
            EventBusHelper.post("active_order_success", true)
            startActivity(Intent(dialogContext, SaleOrderDetailActivity::class.java).putExtra("id", orderId)
                .putExtra("goodsId", param.accountId.toString()))
            dismiss()
        }
    }
}
