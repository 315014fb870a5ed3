/*
 * Shows one withdrawal record, picked by the "id" intent extra. initEvent wires the title bar and
 * subscribes to the view model's depositDetail result. It then asks the view model to load the
 * record, and the observer fills every field, using region checks from InputValidator. initView
 * lays the title bar out under the status bar and sets a region-specific logo. The bank-account
 * edit row appears only for failed states, and tapping it checks a cached bank status before
 * opening identity verification.
 */
package com.quamedex.moduleuser.ui.activity

import userservice.UserServiceProvider
import android.view.View
import android.widget.LinearLayout
import draratia.IntentExtras
import draratia.ResourceUtils
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.utils.InputValidator
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityDepositDetailBinding
import com.quamedex.moduleuser.ui.vm.DepositRecordsVM
import com.luck.picture.lib.tools.ToastUtils
import java.sql.Timestamp
import java.text.SimpleDateFormat

@Route(path = "/user/deposit_detail_path")
class UserDepositDetailActivity : BaseAppCompatActivity<DepositRecordsVM, UserActivityDepositDetailBinding>() {
    /**
     * Read lazily from the "id" extra and converted with toLong at load time, so it must hold a
     * numeric string.
     */
    private val depositId by IntentExtras.lazyActivityString(this, "id")
    /**
     * Maps auditStatus codes 0 to 6 to display strings; a code outside that range yields null at
     * the status lookup below.
     */
    private val statusTexts= mutableMapOf<Int,String>()
    init {
        // Strings are resolved when the activity object is constructed, through the context held
        // by DFContextHolder, because the activity's own context is not ready yet.
        statusTexts[0] = DFContextHolder.getCurrentContext().getString(R.string.str_deposit_status_query)
        statusTexts[1] = DFContextHolder.getCurrentContext().getString(R.string.str_deposit_status_pending)
        statusTexts[2] = DFContextHolder.getCurrentContext().getString(R.string.str_deposit_status_query_failed)
        statusTexts[3] = DFContextHolder.getCurrentContext().getString(R.string.str_deposit_status_paid)
        statusTexts[4] = DFContextHolder.getCurrentContext().getString(R.string.str_deposit_status_pay_failed)
        statusTexts[5] = DFContextHolder.getCurrentContext().getString(R.string.str_deposit_status_paying)
        statusTexts[6] = DFContextHolder.getCurrentContext().getString(R.string.str_deposit_status_cancel_payment)

    }
    override fun overrideStatusBar(darkText: Boolean, translucent: Boolean, color: Int) {
        // Ignores the caller's darkText and translucent flags and always asks for dark text on a
        // translucent bar, keeping only the color.
        super.overrideStatusBar(true, true, color)
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }
            override fun onRightClick(v: View) {
                clickAnalytics(
                    JJEventAnalytics.EventLabel.EL_CLICK_IN_ORDER_CENTER,
                    JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                    mapOf("click_element" to "点击客服中心")
                )
                UserServiceProvider.getUserRouterService()?.openCustomerService()
            }

            override fun onTitleClick(v: View) {
            }

        })
        // The observer is registered before loadDepositDetail is called below, so the loaded
        // record is delivered to it.
        viewModel.depositDetail().observe(this) {
            // Codes 2 and 4 map to the query-failed and pay-failed texts, and only they reveal the
            // edit-bank rows; nothing hides these rows again.
            if (it.auditStatus == 2 || it.auditStatus == 4) {
                binding.editBankAccountLayout.visibility = View.VISIBLE
                binding.editBankAccountNoticeLayout.visibility = View.VISIBLE
            }
            if (InputValidator.isVietnamApp(applicationContext)) {
                binding.depositIncomeBank.text = getText(R.string.str_deposit_income_bank).toString() + "${it.bankAbbreviation}(${it.userBankNumber})"
            } else if (it.danaId.isNotEmpty()) {
                // 处理提现到Dana
                val danaIdLength = it.danaId.length
                // Shows only the last four characters, so "12345678" becomes "(5678)"; danaId must
                // be at least four characters long.
                binding.depositIncomeBank.text = getString(R.string.str_deposit_income_bank) + "(${it.danaId.substring(danaIdLength - 4, danaIdLength)})"
            }
            // Only the large amount uses this size: 32 for Thailand, 14 elsewhere.
            val textSize = if (InputValidator.isThailandApp(applicationContext)) 32 else 14
            binding.withdrawMoney.text = SpanUtils()
                .append(AmountSpanFormatter.formatAmount(it.withdrawMoney.toDouble(), 32, R.color.sp_color_333333, textSize, false).create())//数字大一点的
                .create()
            // The same amount is rendered again at a fixed size of 14 for the smaller field.
            binding.withdrawAmountSmall.text = AmountSpanFormatter.formatAmount(it.withdrawMoney.toDouble(), 14, R.color.sp_color_333333, 14, false).create()//数字小的
            binding.serviceChargeMoney.text = AmountSpanFormatter.formatAmount(it.serviceChargeMoney.toDouble(), 14, R.color.sp_color_333333, 14, false).create()
            binding.payMoney.text = AmountSpanFormatter.formatAmount(it.payMoney.toDouble(), 14, R.color.sp_color_333333, 14, false).create()
            if (InputValidator.isThailandApp(this) || InputValidator.isIndonesiaApp(this) || InputValidator.isPhilippinesApp(this)) {
                // createTime is read as epoch milliseconds. These three regions show the date
                // before the time, and the else branch shows the time first.
                val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                binding.createTime.text = sdf.format(Timestamp(it.createTime.toLong()))
            } else {
                val sdf = SimpleDateFormat("HH:mm:ss dd-MM-yyyy ")
                binding.createTime.text = sdf.format(Timestamp(it.createTime.toLong()))
            }
            binding.status.text = statusTexts[it.auditStatus]
            // The failed codes also turn the status text red.
            if (it.auditStatus == 2 || it.auditStatus == 4) {
                binding.status.setTextColor(ContextCompat.getColor(this, R.color.color_fe3f6d))
            }
            // Code 3 is the paid state and is the only case that shows the completion time;
            // otherwise a non-empty audit memo is shown instead.
            if (it.auditStatus == 3) {
                binding.depositTimeLayout.visibility = View.VISIBLE
                if (InputValidator.isThailandApp(this)) {
                    // For Thailand the raw auditTime string is handed straight to formatThaiDate
                    // rather than parsed here.
                    binding.depositTime.text = DateTimeUtils.formatThaiDate(it.auditTime)
                } else {
                    val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                    binding.depositTime.text = sdf.format(Timestamp(it.auditTime.toLong()))
                }
            }else if (!it.auditMemo.isNullOrEmpty()){
                //备注只有在未成功的时候显示
                binding.remarkLayout.visibility = View.VISIBLE
                binding.remark.text = it.auditMemo
            }
        }
        viewModel.loadDepositDetail(depositId.toLong())
        binding.editBankAccountLayout.setOnClickListener {
            // Reads "user_bank_status" from the user cache with -1 as the default. A value of 1
            // only shows the querying toast; any other value, including a missing one, opens
            // VerifyIdentityActivity.
            val bankStatus = getUserCache().get("user_bank_status", -1)
            if (bankStatus == 1) {
                ToastUtils.s(this, this.resources.getString(R.string.str_user_bank_querying))
            } else {
                VerifyIdentityActivity.start(this)
            }
        }

    }

    override fun initView() {
        // Since the status bar is translucent, the title bar is pushed down by the status bar
        // height so it is not drawn underneath it.
        binding.titleBar.updateLayoutParams<LinearLayout.LayoutParams> {
            topMargin = ResourceUtils.statusBarHeight()
        }
        // Only Indonesia, Thailand and the Philippines get a logo; other regions keep the layout's
        // default background.
        if (InputValidator.isIndonesiaApp(applicationContext)) {
            binding.stateLogo.setBackgroundResource(R.drawable.user_deposit_detail_indonesia)
        } else if (InputValidator.isThailandApp(applicationContext)) {
            binding.stateLogo.setBackgroundResource(R.drawable.user_deposit_detail_thailand)
        } else if (InputValidator.isPhilippinesApp(applicationContext)) {
            binding.stateLogo.setBackgroundResource(R.drawable.user_deposit_detail_philippines)
        }
    }

    override fun getViewBinding(): UserActivityDepositDetailBinding {
        return UserActivityDepositDetailBinding.inflate(layoutInflater)
    }
}
