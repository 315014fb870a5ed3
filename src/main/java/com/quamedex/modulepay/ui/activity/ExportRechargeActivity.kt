/*
 * Waits for the outcome of an externally paid recharge. initEvent first subscribes to
 * rechargeVm.rechargeResult, then checks the incoming link and starts polling, with a looping view
 * model driving repeated result queries. Whichever result arrives cancels the loop and hides the
 * loading. A success opens the success page or posts an auto-order event; a failure shows a toast;
 * a timeout shows a dialog whose OK button leaves the screen.
 */
package com.quamedex.modulepay.ui.activity

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.base.bindToActivity
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.utils.CryptoUtils
import com.quamedex.modulepay.R
import com.quamedex.modulepay.databinding.ActivityExportRechargeBinding
import com.quamedex.modulepay.ui.vm.RechargeLoopingVM
import com.quamedex.modulepay.ui.vm.RechargeVM
import com.jeremyliao.liveeventbus.LiveEventBus
import draratia.ResourceUtils
import postcard.EventTracker

/**
 * Deep link entry for recharges. The "orderid" and "viaid" query params are
 * decrypted with a fixed key; if the user is not logged in, the link does not
 * match, or either value is missing or fails to decrypt, the activity finishes.
 */
class ExportRechargeActivity : BaseAppCompatActivity<QuameDexBaseViewModel, ActivityExportRechargeBinding>() {

    /**
     * Created on first use, so bindToActivity runs once for this activity.
     */
    private val rechargeVm by lazy {
        ViewModelProvider(this).get(RechargeVM::class.java).also { it.bindToActivity(this) }
    }
    private val rechargeLoopingVm by lazy {
        ViewModelProvider(this).get(RechargeLoopingVM::class.java)
    }

    override fun getViewBinding(): ActivityExportRechargeBinding =
        ActivityExportRechargeBinding.inflate(layoutInflater)

    /**
     * Back presses are ignored on this screen.
     */
    override fun onBackPressed() {
    }

    /**
     * Ignores the requested light flags and always asks for a light status bar and navigation bar,
     * keeping only the colour.
     */
    override fun overrideStatusBar(
        light: Boolean,
        navLight: Boolean,
        statusColor: Int,
    ) {
        super.overrideStatusBar(true, true, statusColor)
    }

    override fun initEvent() {
        // Any value other than a RechargeSuccessBean, null included, takes the failure branch;
        // both branches stop the loop and hide the loading first.
        rechargeVm.rechargeResult.observe(this) { obj ->
            if (obj is RechargeSuccessBean) {
                rechargeLoopingVm.cancel()
                rechargeVm.defUI.dismissLoading().call()
                val isQuickPay =
                    EventTracker.paramPostCardBundle.getBoolean("quick_recharge")
                if (isQuickPay) {
                    // Quick recharges skip the success page and post the post-card bundle to the
                    // auto-order channel after 500 ms.
                    LiveEventBus.get<Any>("pay_recharge_success_and_order_automatically")
                        .postDelay(EventTracker.paramPostCardBundle, 500L)
                } else {
                    LiveEventBus.get<Boolean>("pay_recharge_success").post(true)
                    // The fee is the amount charged minus the amount credited, e.g. rechargeTotal
                    // 105 and incomeAmount 100 give handling_fee 5.
                    startActivity(
                        Intent(this, RechargeSuccessActivity::class.java)
                            .putExtra("recharge_money", obj.incomeAmount)
                            .putExtra("handling_fee", obj.rechargeTotal - obj.incomeAmount)
                            .putExtra("param_postCardPath", EventTracker.paramPostCardPath)
                            .putExtra("param_postCardBundle", EventTracker.paramPostCardBundle),
                    )
                }
                EventTracking.eventPurchase(obj.incomeAmount, obj.tradeNo)
                // Also closes any open RechargeActivity, so going back does not land on the
                // recharge form.
                DFContextHolder.activityTracker.finishActivityByCls(RechargeActivity::class.java)
                finish()
                overridePendingTransition(
                    R.anim.alpha_in_activity,
                    R.anim.alpha_out_activity,
                )
            } else {
                rechargeLoopingVm.cancel()
                rechargeVm.defUI.dismissLoading().call()
                CommonUtils.showToastIfNotEmpty(
                    ResourceUtils.getString(this@ExportRechargeActivity, R.string.str_transaction_failed),
                )
                finish()
                overridePendingTransition(
                    R.anim.alpha_in_activity,
                    R.anim.alpha_out_activity,
                )
            }
        }
        // 没有uri直接关闭
        intent.data?.let {
            // With no token the link is not read, and control falls through to the finish below.
            val token = userCache.string("user_token")
            if (token.isNotEmpty()) {
                if ("garronia" == it.scheme || "vn.recharge" == it.host) {
                    //解析数据
                    val orderId = CryptoUtils.decrypt(it.getQueryParameter("orderid"), "YOUR_DEEPLINK_KEY") ?: ""
                    // The elvis operator turns a null decrypt result into an empty string, which
                    // the check below rejects.
                    val viaId = CryptoUtils.decrypt(it.getQueryParameter("viaid"), "YOUR_DEEPLINK_KEY") ?: ""
                    // 1) 参数必须同时存在且解密成功,任一为空即视为非法入口,直接 finish 不进入轮询
                    if (orderId.isNotEmpty() && viaId.isNotEmpty()) {
                        startRechargePolling(orderId, null, viaId)
                        // Returning here is what keeps the activity open; every other path reaches
                        // the finish below.
                        return
                    }
                }
            }
        }
        finish()
        overridePendingTransition(
            R.anim.alpha_in_activity,
            R.anim.alpha_out_activity,
        )
    }

    private fun startRechargePolling(orderId: String?, outTradeNo: String?, viaId: String?) {
        // initEvent passes only non-empty values, so from there this branch does not run.
        if (orderId == null || viaId == null) {
            // 2) 进入轮询前再做一次兜底校验
            showTimeoutDialog()
            return
        }
        CommonUtils.showToastIfNotEmpty(
            ResourceUtils.getString(this, R.string.str_please_wait_for_recharge_result),
        )
        rechargeVm.defUI.showLoading().call()
        // Each tick asks pollPurchaseResult for orderId. The outcome arrives through
        // rechargeResult, whose observer cancels this loop. The second lambda hides the loading
        // and shows the timeout dialog.
        rechargeLoopingVm.startLooping(10, 2000L, {
            rechargeVm.pollPurchaseResult(orderId)
        }, {
            rechargeVm.defUI.dismissLoading().call()
            showTimeoutDialog()
        })
    }

    private fun showTimeoutDialog() {
        DialogBasicStyle.FACTORY.generate {
            setMessage(
                ResourceUtils.getString(
                    this@ExportRechargeActivity,
                    R.string.str_query_recharge_result_timeout,
                ),
            )
            setPositiveButton(
                ResourceUtils.getString(this@ExportRechargeActivity, R.string.str_ok),
            ) {
                LiveEventBus.get<Boolean>("web_close_event").post(true)
                finish()
                overridePendingTransition(
                    R.anim.alpha_in_activity,
                    R.anim.alpha_out_activity,
                )
            }
            // Outside taps do not dismiss the dialog and back presses are ignored, so OK is the
            // only way to leave.
            isOutsideCanceled = false
        }.showWithTimestampTag(supportFragmentManager)
    }
}
