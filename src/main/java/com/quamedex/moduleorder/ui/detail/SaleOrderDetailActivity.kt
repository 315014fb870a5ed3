package com.quamedex.moduleorder.ui.detail

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.quamedex.entity.CommentParamBean
import com.quamedex.entity.OrderDetailBean
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.GlideImageLoader
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.ClipboardUtils
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.ActivityOrderdetailBinding
import com.quamedex.moduleorder.ui.OrderDetailVM
import com.quamedex.moduleorder.ui.dialog.ChooseComplaintMethodDialog
import com.quamedex.moduleorder.ui.dialog.ClearTextPasswordTutorialDialog
import com.quamedex.moduleorder.ui.dialog.CommentStateDialog
import com.quamedex.moduleorder.ui.dialog.OrderCompletionCommentDialog
import draratia.intentExtra
import order.service.OrderServiceProvider

/**
 * 租号订单详情：订单号、状态、账号密码（可复制）、剩余时间、时长、实付金额与起止时间，
 * 进行中可启动游戏、投诉，已完成可评论；有投诉时展示投诉内容与客服处理结果。
 * 下单成功、订单中心与投诉页以 id（订单号）打开
 */
@Route(path = "/order/detail")
class SaleOrderDetailActivity : BaseAppCompatActivity<OrderDetailVM, ActivityOrderdetailBinding>() {

    private val orderId: String by intentExtra("id")

    private var timer: CountDownTimer? = null

    override fun getViewBinding(): ActivityOrderdetailBinding = ActivityOrderdetailBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setTitle(R.string.str_order_detail_title)
    }

    override fun initEvent() {
        viewModel.orderDetail().observe(this) { bindOrder(it) }
        // 投诉提交后刷新
        LiveEventBus.get<Boolean>("order_refresh_after_complaint", Boolean::class.java).observe(this) {
            viewModel.loadOrderDetail(orderId)
        }
    }

    override fun loadData() {
        viewModel.loadOrderDetail(orderId)
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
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
        binding.tvZhType.text = order.firstGameZoneName
        binding.tvOrderRentalHour.text = getString(R.string.str_order_hours, order.hours)
        binding.tvOrderRental.text = AmountSpanFormatter.format(order.paidMoney).create()
        val day = DateTimeUtils.createFormat("yyyy-MM-dd")
        val time = DateTimeUtils.createFormat("HH:mm")
        binding.tvStDate.text = DateTimeUtils.formatMillis(order.beginTime, day)
        binding.tvStTime.text = DateTimeUtils.formatMillis(order.beginTime, time)
        binding.tvEdData.text = DateTimeUtils.formatMillis(order.endTime, day)
        binding.tvEdTime.text = DateTimeUtils.formatMillis(order.endTime, time)
        // 组合价与优惠券的优惠，有则显示
        binding.rlOrderRentalDiscount.isVisible = (order.portfolioPriceMoney ?: 0.0) > 0
        binding.tvOrderRentalDiscount.text = "-" + AmountSpanFormatter.format(order.portfolioPriceMoney ?: 0.0).create()
        binding.rlOrderCouponLayout.isVisible = (order.couponMoney ?: 0.0) > 0
        binding.tvOrderCouponDiscount.text = "-" + AmountSpanFormatter.format(order.couponMoney ?: 0.0).create()

        // 租用中的账号与密码，点击复制
        binding.llOrderzh.isVisible = !order.account.isNullOrEmpty()
        binding.tvOrderZh.text = order.account
        binding.tvCopyZh.setOnClickListener { copy(order.account) }
        binding.llOrderPwd.isVisible = !order.password.isNullOrEmpty()
        binding.tvOrderPwd.text = order.password
        binding.tvCopyPwd.setOnClickListener { copy(order.password) }

        val inProgress = order.orderStatus == 0
        bindTimeLeft(if (inProgress) order.endTime - System.currentTimeMillis() else 0L)
        binding.btnOrderStartgame.isVisible = inProgress && !order.account.isNullOrEmpty()
        binding.btnOrderStartgame.setOnClickListener { showPasswordTutorial(order) }
        binding.btnComplaint.isVisible = inProgress && order.complainContent.isNullOrEmpty()
        binding.btnComplaint.setOnClickListener {
            ChooseComplaintMethodDialog().apply {
                arguments = Bundle().apply {
                    putString("orderId", order.orderId)
                    putString("gameId", order.gameId)
                    putString("goodsId", order.accountSeatId)
                    putString("fromPage", "order_detail")
                }
            }.show(supportFragmentManager, "order_complaint")
        }
        binding.btnComment.isVisible = order.orderStatus == 2
        binding.btnComment.setOnClickListener { showCommentDialog(order) }
        bindComplaint(order)
    }

    /** 剩余时间倒计时，结束后重新加载订单 */
    private fun bindTimeLeft(millisLeft: Long) {
        timer?.cancel()
        binding.tvDjs.isVisible = millisLeft > 0
        if (millisLeft <= 0) return
        timer = object : CountDownTimer(millisLeft, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvDjs.text = DateTimeUtils.formatClock(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                viewModel.loadOrderDetail(orderId)
            }
        }.start()
    }

    private fun copy(text: String?) {
        if (ClipboardUtils.copyToClipboard(this, text)) showToastIfNotEmpty(getString(R.string.str_copy_success))
    }

    private fun showPasswordTutorial(order: OrderDetailBean) {
        ClearTextPasswordTutorialDialog().apply {
            arguments = Bundle().apply {
                putString("account", order.account)
                putString("password", order.password)
                putString("gameId", order.gameId)
                putString("gameName", order.gameName)
            }
        }.showWithTimestampTag(supportFragmentManager)
    }

    private fun showCommentDialog(order: OrderDetailBean) {
        val dialog = OrderCompletionCommentDialog.newInstance(
            CommentParamBean(
                order.logoUrl.orEmpty(), order.accountTitle.orEmpty(), order.firstGameZoneName.orEmpty(),
                order.accountSeatId, order.orderId, order.beginTime, order.endTime, order.hours
            )
        )
        dialog.setOnCommentResultListener {
            if (it != null) {
                viewModel.loadOrderDetail(orderId)
                CommentStateDialog.newInstance(it, order.accountSeatId).showWithTimestampTag(supportFragmentManager)
            }
        }
        dialog.showWithTimestampTag(supportFragmentManager)
    }

    /** 投诉记录与客服处理结果；complainStatus 非 0 表示客服已处理 */
    private fun bindComplaint(order: OrderDetailBean) {
        binding.llComplaint.isVisible = !order.complainContent.isNullOrEmpty()
        if (order.complainContent.isNullOrEmpty()) return
        binding.tvComplaintRecordDate.text = DateTimeUtils.formatDateTime(order.complainCreateTime, this)
        binding.tvComplaintReason.text = order.complainContent
        binding.tvComplaintContent.text = order.complainMemo
        showComplaintShots(this, binding.rvShots, order.complainImgUrl)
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

    companion object {
        /** 投诉截图（以 "|" 连接的地址），点击查看大图 */
        fun showComplaintShots(activity: AppCompatActivity, rvShots: RecyclerView, imgUrl: String?) {
            val pictures = imgUrl.orEmpty().split("|").filter { it.isNotEmpty() }
            rvShots.layoutManager = GridLayoutManager(activity, 5)
            rvShots.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.user_item_rent_order_complaint_pics, pictures.toMutableList()) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    ImageLoader.load(holder.getView<ImageView>(R.id.ivPics), item)
                }
            }.apply {
                setOnItemClickListener { _, view, position ->
                    MNImageBrowser.with(activity).setImageEngine(GlideImageLoader())
                        .setImageList(ArrayList(pictures)).setCurrentPosition(position).setFullScreenMode(true).setIndicatorHide(true)
                        .setCustomProgressViewLayoutID(R.layout.layout_image_preview_progress)
                        .show(view)
                }
            }
        }
    }
}
