package com.quamedex.modulerent.ui.gamevideo

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.CommentResult
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.ActivityGameVideoRentDetailBinding
import com.quamedex.modulerent.ui.rent.RentAccountEquipmentActivity
import com.quamedex.modulerent.ui.widget.CommentsDialog
import com.quamedex.modulerent.util.RentEquipCache
import draratia.lazyActivityInt
import draratia.lazyActivityString
import draratia.setDebouncedClickListener
import loginservice.LoginServiceLocator
import order.service.OrderServiceProvider

/**
 * 账号详情：标题、价格、介绍与评价，装备、评价入口，收藏与租号。
 * 调用方传入 id（账号 id）、from_page 与 orderSource
 */
@Route(path = "/rent/game_video_rent_detail")
class GameVideoRentDetailActivity :
    BaseAppCompatActivity<GameVideoRentDetailVM, ActivityGameVideoRentDetailBinding>() {

    private val accountSeatId by lazyActivityString("id")
    private val orderSource by lazyActivityInt("orderSource")
    private var commentsDialog: CommentsDialog? = null

    override fun getViewBinding(): ActivityGameVideoRentDetailBinding =
        ActivityGameVideoRentDetailBinding.inflate(layoutInflater)

    override fun initView() {
        viewModel.detail.observe(this, ::showDetail)
        viewModel.collectStatus.observe(this) { status ->
            binding.tvCollect.setText(if (status == 1) R.string.str_rent_collected else R.string.str_rent_collect)
        }
        viewModel.commentStat.observe(this) { stat ->
            val desc = binding.rentAccountDescWidget.binding
            desc.tvCommentsNum.text = getString(R.string.str_rent_comments_count, stat.count)
            desc.tvGameRate.text = String.format("%.1f", stat.avgScore)
        }
        viewModel.comments.observe(this) { page ->
            if (page.isFirstPage) openComments(page) else commentsDialog?.showComments(page)
        }
        viewModel.loadDetail(accountSeatId)
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onTitleClick(v: View) {}

            override fun onRightClick(v: View) {}
        })
        binding.collectContainer.setDebouncedClickListener {
            if (signedIn()) viewModel.updateCollect(accountSeatId, viewModel.collectStatus.value == 1)
        }
        binding.tvRent.setDebouncedClickListener {
            val detail = viewModel.detail.value ?: return@setDebouncedClickListener
            if (signedIn()) {
                OrderServiceProvider.getOrderService()?.openRentPlaceOrderWithKol(
                    supportFragmentManager, accountSeatId, detail,
                    JJEventAnalytics.EventCategory.EC_RENT_DETAIL, null, 0, false, orderSource, ""
                )
            }
        }
        binding.rentAccountTitleWidget.binding.llAccountEquipment.setDebouncedClickListener {
            startActivity(Intent(this, RentAccountEquipmentActivity::class.java).putExtra("rentId", accountSeatId))
        }
        binding.rentAccountDescWidget.binding.llCheckComments.setDebouncedClickListener {
            viewModel.loadComments(accountSeatId, false)
        }
    }

    private fun signedIn(): Boolean {
        if (isLogin()) return true
        LoginServiceLocator.getLoginService()?.toLogin(JJEventAnalytics.EventCategory.EC_RENT_DETAIL, "详情页-登陆/注册")
        return false
    }

    private fun showDetail(detail: GoodsDetailBean) {
        val title = binding.rentAccountTitleWidget.binding
        title.tvTitle.text = detail.accountTitle
        title.tvPrice.text = AmountSpanFormatter.formatAmount(detail.rentMoney, 12, R.color.color_df_text_money, 18)
            .append("/" + getString(R.string.str_unit_hour)).create()
        val equipment = detail.gameAttributeList.orEmpty()
        RentEquipCache.putEquipment(accountSeatId, equipment)
        title.llAccountEquipment.isVisible = equipment.isNotEmpty()
        val desc = binding.rentAccountDescWidget.binding
        desc.accountIntroductionMessage.text = detail.accountMemo
        desc.tvRentid.text = getString(R.string.str_rent_account_id, detail.accountSeatId)
        detail.recommend?.let {
            binding.rentAccountDisplayWidget.isVisible = true
            binding.rentAccountDisplayWidget.setRentRecomendationData2(it)
        }
    }

    /**
     * 评价弹窗：以第一页评价打开，翻页时由本页加载下一页
     */
    private fun openComments(firstPage: PaginationDataWrapper<CommentResult>) {
        val stat = viewModel.commentStat.value
        commentsDialog = CommentsDialog().apply {
            arguments = bundleOf(
                "accountSeatId" to accountSeatId,
                "count" to (stat?.count ?: "0"),
                "avgScore" to String.format("%.1f", stat?.avgScore ?: 0.0)
            )
            setPagingData(firstPage)
            setLoadCallback { viewModel.loadComments(accountSeatId, true) }
            showDialog(supportFragmentManager)
        }
    }
}
