package com.quamedex.moduleorder.ui.detail

import android.os.Bundle
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.entity.SaleOrderDetailBean
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.ClipboardUtils
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.adapter.SaleOrderPageSliceAdapter
import com.quamedex.moduleorder.databinding.ActivitySellOrderDetailBinding
import com.quamedex.moduleorder.ui.OrderDetailVM
import com.quamedex.moduleorder.ui.dialog.ChooseComplaintMethodDialog
import draratia.intentExtra
import order.service.OrderServiceProvider

/**
 * 购买订单详情：账号、订单号（可复制）、状态、金额与时间；等待买家确认时可确认换绑完成；
 * 联系客服或投诉；有投诉时展示投诉内容与客服处理结果。订单中心的购买订单与我卖出账号的订单以 id（orderSaleId）打开
 */
@Route(path = "/order/sale_detail")
class SellOrderDetailActivity : BaseAppCompatActivity<OrderDetailVM, ActivitySellOrderDetailBinding>() {

    private val orderSaleId: String by intentExtra("id")

    override fun getViewBinding(): ActivitySellOrderDetailBinding = ActivitySellOrderDetailBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setTitle(R.string.str_order_detail_title)
    }

    override fun initEvent() {
        viewModel.saleOrderDetail().observe(this) { bindOrder(it) }
        // 投诉提交后刷新
        LiveEventBus.get<Boolean>("order_refresh_after_complaint", Boolean::class.java).observe(this) {
            viewModel.loadSaleOrderDetail(orderSaleId)
        }
    }

    override fun loadData() {
        viewModel.loadSaleOrderDetail(orderSaleId)
    }

    private fun bindOrder(order: SaleOrderDetailBean) {
        binding.tvOrderStatus.text = SaleOrderPageSliceAdapter.statusText(this, order.orderSaleStatus)
        binding.ivHomeList.loadImage(this, order.logoUrl, 8, R.color.color_df_transparent, R.color.color_df_transparent)
        binding.tvRentIntroduce.text = listOf(order.gameName, order.accountTitle).filter { it.isNotEmpty() }.joinToString(" | ")
        binding.tvZhType.text = order.firstGameZoneName
        binding.llOrderzh.isVisible = order.account.isNotEmpty()
        binding.tvOrderZh.text = order.account
        binding.ivAccountCopy.setOnClickListener { copy(order.account) }
        binding.tvOrderId.text = order.orderSaleId
        binding.ivCopyOrder.setOnClickListener { copy(order.orderSaleId) }
        binding.tvOrderAmount.text = AmountSpanFormatter.format(order.paidMoney).create()
        binding.tvOrderTime.text = DateTimeUtils.formatDateTime(order.createTime, this)
        binding.rlOrderComplete.isVisible = order.finishTime > 0
        binding.tvOrderComplete.text = DateTimeUtils.formatDateTime(order.finishTime, this)
        binding.llOrderService.isVisible = order.officialCustomerService.isNotEmpty()
        binding.tvOrderService.text = order.officialCustomerService
        binding.ivCopyService.setOnClickListener { copy(order.officialCustomerService) }
        // 5 等待买家确认：账号已换绑给买家，确认后订单完成
        binding.llOrderChangeBind.isVisible = order.orderSaleStatus == 5
        binding.tvOrderBind.setOnClickListener { viewModel.confirmChangedBinding(order.orderSaleId) }
        // 退款、删除的订单与已投诉的订单不能再联系投诉
        binding.btnContacet.isVisible = order.orderSaleStatus >= 0 && order.complainContent.isEmpty()
        binding.btnContacet.setOnClickListener {
            ChooseComplaintMethodDialog().apply {
                arguments = Bundle().apply {
                    putString("orderId", order.orderSaleId)
                    putString("gameId", order.gameId)
                    putString("goodsId", order.accountSeatId)
                    putString("fromPage", "sale_detail")
                }
            }.show(supportFragmentManager, "order_complaint")
        }
        bindComplaint(order)
    }

    private fun copy(text: String) {
        if (ClipboardUtils.copyToClipboard(this, text)) showToastIfNotEmpty(getString(R.string.str_copy_success))
    }

    /** 投诉记录与客服处理结果；complainStatus 非 0 表示客服已处理 */
    private fun bindComplaint(order: SaleOrderDetailBean) {
        binding.llComplaint.isVisible = order.complainContent.isNotEmpty()
        if (order.complainContent.isEmpty()) return
        binding.tvComplaintRecordDate.text = DateTimeUtils.formatDateTime(order.complainCreateTime, this)
        binding.tvComplaintReason.text = order.complainContent
        binding.tvComplaintContent.text = order.complainMemo
        SaleOrderDetailActivity.showComplaintShots(this, binding.rvShots, order.complainImgUrl)
        val handled = order.complainStatus != 0
        binding.tvComplaintProcessingTitle.text = getString(
            if (handled) R.string.str_complaint_processing_finish else R.string.wait_customer_service_handle
        )
        binding.tvComplaintProcessingDate.isVisible = handled
        binding.tvComplaintProcessingDate.text = DateTimeUtils.formatDateTime(order.dealTime, this)
        binding.tvComplaintProcessingResults.text = order.complainResultMemo
        binding.tvComplaintProcessingRefund.text =
            OrderServiceProvider.getOrderService()?.formatHtmlText(order.complainRefundMemo, this)
        binding.handleFinishCustomerServiceReplyResult.text = order.dealContent
        binding.handleFinishComplaintReasonResult.text = order.dealMemo
    }
}
