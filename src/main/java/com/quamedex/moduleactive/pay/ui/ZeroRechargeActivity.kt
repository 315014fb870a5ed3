package com.quamedex.moduleactive.pay.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.entity.ZeroActiveBean
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.ImageLoadExt
import com.quamedex.libcommon.extension.toHtmlSpanned
import com.quamedex.libcommon.manager.EventBusHelper
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.moduleactive.R
import com.quamedex.moduleactive.databinding.ActiveActivityZeroRechargeBinding
import com.quamedex.moduleactive.zero.vm.ActiveZeroVM
import draratia.setDebouncedClickListener
import router.RouterHelper

/**
 * 0元活动的首充页：活动配置的充值档位与规则；选一档进入充值页（新人充值），充值成功后通知活动页
 * （active_pay_recharge_success）并关闭
 */
class ZeroRechargeActivity : BaseAppCompatActivity<ActiveZeroVM, ActiveActivityZeroRechargeBinding>() {

    companion object {
        fun start() {
            val context = DFContextHolder.currentContext
            val intent = Intent(context, ZeroRechargeActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        binding.titleBar.setTitle(R.string.str_zero_recharge_title)
        viewModel.getActiveData().observe(this) { it?.let(::bindBean) }
        viewModel.loadActiveInfo(this)
    }

    override fun initEvent() {
        // 充值页在新人充值成功后发出
        LiveEventBus.get("charge_success", Boolean::class.java).observe(this) { success ->
            if (success) {
                EventBusHelper.post("active_pay_recharge_success", true)
                finish()
            }
        }
    }

    private fun bindBean(bean: ZeroActiveBean) {
        ImageLoadExt.loadImage(binding.ivRechargeBanner, this, bean.rechargeBannerImgUrl)
        binding.tvRechargeRule.text = bean.rechargeRule.orEmpty().toHtmlSpanned()
        binding.llRechargeRanges.removeAllViews()
        bean.rechargeRanges.orEmpty().forEach { range ->
            val money = range.rechargeMoney ?: 0.0
            val item = layoutInflater.inflate(R.layout.active_item_zero_recharge_range, binding.llRechargeRanges, false) as TextView
            item.text = getString(R.string.str_zero_recharge_range, AmountSpanFormatter.format(money).create(), range.giveRatio ?: 0f)
            item.setDebouncedClickListener {
                RouterHelper.getInstance().build("/pay/pay_recharge_path")
                    .withDouble("recharge_amount", money)
                    .withBoolean("isNewRecharge", true)
                    .navigation(this)
            }
            binding.llRechargeRanges.addView(item)
        }
    }

    override fun getViewBinding(): ActiveActivityZeroRechargeBinding = ActiveActivityZeroRechargeBinding.inflate(layoutInflater)
}
