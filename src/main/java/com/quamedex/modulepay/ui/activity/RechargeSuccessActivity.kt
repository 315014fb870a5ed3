/*
 * Shows the result screen after a successful recharge, reading the serial, amount, fee, type and
 * return path lazily from the launching Intent's extras. initView places the title bar below the
 * status bar and fills the amount, fee and serial fields. It then picks the bottom button's label
 * from whether a return path was passed, asks the user service to refresh user info, and clears
 * the shared return path held on EventTracker. initEvent makes the title bar set result 234 before
 * going back, while the bottom button only finishes.
 */
package com.quamedex.modulepay.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import draratia.IntentExtras
import draratia.ResourceUtils
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulepay.R
import com.quamedex.modulepay.databinding.ActivityRechargeSuccessBinding
import postcard.EventTracker
import userservice.UserServiceProvider

class RechargeSuccessActivity :
    BaseAppCompatActivity<QuameDexBaseViewModel, ActivityRechargeSuccessBinding>() {

    /**
     * Here postCardPath only chooses the bottom button's label; an empty value selects the
     * homepage label.
     */
    private val postCardPath: String by IntentExtras.lazyActivityString("param_postCardPath")
    private val postCardBundle by IntentExtras.lazyActivityBundle("param_postCardBundle")

    private val appotaSn: String by IntentExtras.lazyActivityString("appota_sn")
    private val rechargeMoney: Double by IntentExtras.lazyActivityDouble("recharge_money")
    private val handlingFee: Double by IntentExtras.lazyActivityDouble("handling_fee")
    private val rechargeType: String? by IntentExtras.lazyActivityString("recharge_type")

    private val isWebGame: String? by IntentExtras.lazyActivityString("isWebGame")

    override fun overrideStatusBar(
        overlapping: Boolean,
        darkContent: Boolean,
        color: Int
    ) {
        // The overlapping and darkContent arguments are ignored and true is passed for both; only
        // color is passed on from the caller.
        super.overrideStatusBar(true, true, color)
    }

    override fun initEvent() {
        binding.titleBar.setClickListener(object : TitleBarClickListener {
            override fun onClick(view: View) {
                // The result is set before going back so the caller receives 234 when the title
                // bar is tapped; the bottom button finishes without setting any result.
                setResult(234)
                onBackPressed()
            }
        })
        binding.btnGobackHomepage.setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        // 标题栏顶部留出状态栏高度
        val clHeader = binding.titleBar
        // The cast requires the title bar's parent to be a LinearLayout; any other parent makes it
        // throw.
        val headerLayoutParams = clHeader.layoutParams as LinearLayout.LayoutParams
        headerLayoutParams.topMargin = ResourceUtils.getStatusBarHeight()
        clHeader.layoutParams = headerLayoutParams

        // The serial row is shown only when the serial is non-empty and the type is not "9004";
        // otherwise both the label and the value are hidden.
        if (appotaSn.isNotEmpty() && rechargeType != "9004") {
            binding.tvAppotaSnHead.visibility = View.VISIBLE
            binding.tvAppotaSn.visibility = View.VISIBLE
            binding.tvAppotaSn.text = appotaSn
        } else {
            binding.tvAppotaSnHead.visibility = View.GONE
            binding.tvAppotaSn.visibility = View.GONE
        }

        binding.titleBar.setTitle(R.string.str_recharge_success)
        binding.ivStateLogo.setImageResource(R.drawable.img_recharge_success)
        binding.tvStateName.setText(R.string.str_transaction_success)

        // 支付金额
        binding.tvRechargeMoney.text = SpanUtils()
            .append("+")
            .setFontSize(30, true)
            .append(AmountSpanFormatter.INSTANCE.createSpanUtils(rechargeMoney, -1, -1, 20, false, false).setFontSize(35, true).create())
            .create()

        // 支付金额
        binding.tvRechargeAmount.text = AmountSpanFormatter.INSTANCE.createSpanUtils(rechargeMoney, -1, -1, 12, false, false).create()
        // For type "9004" this replaces the value set just above with money plus fee, e.g. 100.0 +
        // 5.0 is formatted as 105.0; the large headline still shows rechargeMoney alone.
        if (rechargeType == "9004") {
            binding.tvRechargeAmount.text =
                AmountSpanFormatter.INSTANCE.createSpanUtils(rechargeMoney + handlingFee, -1, -1, 12, false, false).create()
        }

        //交易手续费    如果为0,默认免费
        if (handlingFee > 0) {
            // A fee of zero or below shows the free text instead of an amount.
            binding.tvHandlingFee.text = AmountSpanFormatter.INSTANCE.createSpanUtils(handlingFee, -1, -1, 12, false, false).create()
        } else {
            binding.tvHandlingFee.setText(R.string.str_free_limit)
        }

        //添加返回游戏
        if (postCardPath.isNotEmpty()) {
            binding.btnGobackHomepage.setText(R.string.str_goback_rent)
        } else {
            binding.btnGobackHomepage.setText(R.string.str_goback_homepage)
        }
        //充值成功后立即刷新用户信息
        UserServiceProvider.getUserService()?.refreshUserInfo()

        // This runs on every initView and resets the path and bundle shared on EventTracker,
        // separately from the Intent extras read above.
        EventTracker.paramPostCardPath = null
        EventTracker.paramPostCardBundle = Bundle()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getViewBinding(): ActivityRechargeSuccessBinding {
        return ActivityRechargeSuccessBinding.inflate(layoutInflater)
    }
}
