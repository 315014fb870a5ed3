package com.quamedex.moduleorder.ui.detail

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.OrderDetailBean
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.ActivityOrderdetailBinding
import com.quamedex.moduleorder.ui.OrderDetailVM
import draratia.intentExtra

/**
 * 租号订单详情：订单号、状态、账号、时长、实付金额与起止时间。下单成功、订单中心与投诉页以 id（订单号）打开
 */
@Route(path = "/order/detail")
class SaleOrderDetailActivity : BaseAppCompatActivity<OrderDetailVM, ActivityOrderdetailBinding>() {

    private val orderId: String by intentExtra("id")

    override fun getViewBinding(): ActivityOrderdetailBinding = ActivityOrderdetailBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setTitle(R.string.str_order_detail_title)
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onRightClick(v: View) {
            }

            override fun onCenterClick(v: View) {
            }
        })
        viewModel.orderDetail().observe(this) { bindOrder(it) }
    }

    override fun loadData() {
        viewModel.loadOrderDetail(orderId)
    }

    private fun bindOrder(order: OrderDetailBean) {
        binding.tvOrderId.text = order.orderId
        // 0 进行中，1 投诉中，2 已完成，3 已取消
        binding.tvOrderStatus.text = when (order.orderStatus) {
            0 -> getString(R.string.processing)
            1 -> getString(R.string.complaining)
            2 -> getString(R.string.have_finished)
            3 -> getString(R.string.cancel_order)
            else -> ""
        }
        binding.tvRentIntroduce.text = listOfNotNull(order.gameName, order.accountTitle).joinToString(" | ")
        binding.tvOrderRentalHour.text = getString(R.string.str_order_hours, order.hours)
        binding.tvOrderRental.text = AmountSpanFormatter.format(order.paidMoney).create()
        val day = DateTimeUtils.createFormat("yyyy-MM-dd")
        val time = DateTimeUtils.createFormat("HH:mm")
        binding.tvStDate.text = DateTimeUtils.formatMillis(order.beginTime, day)
        binding.tvStTime.text = DateTimeUtils.formatMillis(order.beginTime, time)
        binding.tvEdData.text = DateTimeUtils.formatMillis(order.endTime, day)
        binding.tvEdTime.text = DateTimeUtils.formatMillis(order.endTime, time)
    }
}
