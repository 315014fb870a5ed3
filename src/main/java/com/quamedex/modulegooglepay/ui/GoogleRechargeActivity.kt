/*
 * Runs the Google Play recharge screen, whose balance text, amount list and button are fed by
 * GoogleRechargeVM LiveData. Picking an amount asks the view model to buy it, and once the view
 * model publishes BillingFlowParams the activity launches billing as host. The Boolean later
 * published on loading is taken as the outcome. It is added to the caller's bundle and posted over
 * LiveEventBus, and then the screen closes. billingObserver follows this lifecycle from initView
 * to onDestroy.
 */
package com.quamedex.modulegooglepay.ui

import android.view.View
import android.view.ViewGroup
import draratia.activityBundle
import draratia.activityInt
import draratia.activityString
import draratia.getStatusBarHeight
import draratia.setDebouncedClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.BillingFlowParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quamedex.entity.GooglePayEntity
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulegooglepay.databinding.ActivityGoogleRechargeBinding
import com.quamedex.modulegooglepay.ui.adapter.RechargeAmountAdapter
import com.quamedex.modulegooglepay.ui.vm.GoogleRechargeVM
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 谷歌充值页面
 *
 */
@Route(extras = 2, path = "/billing/pay_recharge_path")
class GoogleRechargeActivity :
    BaseAppCompatActivity<GoogleRechargeVM, ActivityGoogleRechargeBinding>(),
    OnItemClickListener {

    private val postCardPath by activityString("param_postCardPath")

    /**
     * This is the caller's bundle, which rechargeResult fills with the outcome and posts back.
     */
    private val postCardBundle by activityBundle("param_postCardBundle")

    /**
     * Passed on unchanged to purchaseProduct on every item click.
     */
    private val rechargeFrom: Int by activityInt("rechargeFrom")

    private val amountAdapter: RechargeAmountAdapter by lazy {
        RechargeAmountAdapter().apply {
            setOnItemClickListener(this@GoogleRechargeActivity)
        }
    }

    /**
     * Forces a dark status bar with padding, ignoring the flags passed in.
     */
    override fun overrideStatusBar(dark: Boolean, setPading: Boolean, color: Int) {
        super.overrideStatusBar(true, true, color)
    }

    override fun getViewBinding(): ActivityGoogleRechargeBinding =
        ActivityGoogleRechargeBinding.inflate(layoutInflater)

    override fun initEvent() {
        binding.titleBar
            .setOnTitleBarClickListener(object : TitleBarClickListener {
                override fun onClick(view: View) {
                    finish()
                }
            })
        binding.rechargeButton.setDebouncedClickListener { rechargeBillingFlow() }
        // Uses the same formatter settings as initView, so fresh balances look like the cached
        // one.
        viewModel.userMoney.observe(this) { money ->
            binding.balanceText.text =
                AmountSpanFormatter.INSTANCE.createSpanUtils(money, -1, -1, 12, true, false).setFontSize(18, true).create()
        }
        viewModel.rechargeItems.observe(this) { data ->
            amountAdapter.setNewData(data)
        }
        viewModel.purchaseParams.observe(this) { data ->
            startPayBillingFlow(data)
        }
        viewModel.loading.observe(this) { data ->
            rechargeResult(data)
        }
    }

    private fun startPayBillingFlow(params: BillingFlowParams) {
        viewModel.launchBillingFlow(this@GoogleRechargeActivity, params)
    }

    override fun initView() {
        // 浮动 title
        binding.titleBar.let {
            // The title floats over the status bar, so it is pushed down by the status bar height.
            // Reassigning layoutParams makes the view apply the new margin.
            val titleLayoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            titleLayoutParams.topMargin = getStatusBarHeight()
            it.layoutParams = titleLayoutParams
        }
        lifecycle.addObserver(viewModel.billingObserver)
        // Shows the cached user_money value at once, until userMoney delivers a newer one.
        binding.balanceText.text =
            AmountSpanFormatter.INSTANCE.createSpanUtils(userCache.double("user_money"), -1, -1, 12, true, false)
                .setFontSize(18, true).create()

        binding.amountRecycler.adapter = amountAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel.billingObserver)
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Assumes every item is a GooglePayEntity. A null title is sent as an empty string.
        val entity = amountAdapter.data[position] as GooglePayEntity
        viewModel.purchaseProduct(entity.sku, entity.title ?: "", rechargeFrom)
    }

    private fun rechargeBillingFlow() {
        // The recharge button only queries purchases; a purchase starts from an item tap.
        viewModel.queryPurchases()
    }

    private fun rechargeResult(success: Boolean) {
        postCardBundle.putBoolean("GOOGLE_RECHARGE_SUCCESS", success)
        LiveEventBus.get<Any>("pay_recharge_success_and_order_automatically")
            .post(postCardBundle)
        // The screen closes on any outcome, success or not.
        finish()

    }
}
