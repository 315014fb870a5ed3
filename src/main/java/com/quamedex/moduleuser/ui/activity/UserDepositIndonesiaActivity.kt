package com.quamedex.moduleuser.ui.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.PriceFormatter
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityDepositIndonesiaRequestBinding
import com.quamedex.moduleuser.ui.dialog.DepositIndonesiaConfirmDialog
import com.quamedex.moduleuser.ui.vm.ProfileCenterVM
import com.quamedex.moduleuser.vo.OwnerIncomeBean
import draratia.ResourceUtils
import draratia.setDebouncedClickListener
import router.RouterHelper

/**
 * 提现（越南、马来西亚以外的版本）：由账号所有者认证打开。金额按收入和限额检查；
 * 未绑定账户先去 Dana 认证，已绑定则 DepositIndonesiaConfirmDialog 确认后保存提现，再打开提交页
 */
@Route(path = "/user/deposit_indonesia_request_path")
class UserDepositIndonesiaActivity :
    BaseAppCompatActivity<ProfileCenterVM, UserActivityDepositIndonesiaRequestBinding>() {

    private var ownerIncome: OwnerIncomeBean? = null

    override fun getViewBinding(): UserActivityDepositIndonesiaRequestBinding =
        UserActivityDepositIndonesiaRequestBinding.inflate(layoutInflater)

    override fun initView() {
        binding.currencySymbol.text = PriceFormatter.getCurrencySymbol()
        if (userCache.get("user_bank_status", 0) != 0) {
            binding.depositBankInfoLayout.visibility = View.VISIBLE
            binding.bankName.text = userCache.string("user_bank_name")
        }
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onClick(v: View) = onBackPressed()
        })
        binding.initDepositLayout.setDebouncedClickListener { submitDeposit() }
        viewModel.ownerIncome.observe(this) {
            ownerIncome = it
            binding.usableBalance.text =
                AmountSpanFormatter.formatAmount(it.withdrawalAmount.toDouble(), 14, R.color.sp_color_333333, 14).create()
        }
        viewModel.depositId.observe(this) { id ->
            RouterHelper.getRouter().build("/user/deposit_submit_path").withString("id", id).navigation()
            finish()
        }
        viewModel.checkOwnerIncome()
    }

    private fun submitDeposit() {
        val income = ownerIncome ?: return
        val amount = binding.depositAmountInput.text.toString().toIntOrNull() ?: 0
        val limit = { id: Int, value: Long ->
            showToastIfNotEmpty(ResourceUtils.getFormattedString(this, id, AmountSpanFormatter.format(value.toDouble(), R.color.color_f6194f, true).create().toString()))
        }
        when {
            amount < income.withdrawMoneyMin -> limit(R.string.str_deposit_min_limit_ss, income.withdrawMoneyMin)
            amount > income.withdrawMoneyMax -> limit(R.string.str_deposit_max_limit_ss, income.withdrawMoneyMax)
            amount > income.withdrawalAmount -> showToastIfNotEmpty(getString(R.string.str_user_cant_surpass))
            userCache.get("user_bank_status", 0) == 0 -> {
                RouterHelper.getRouter().build("/user/dana_account_authenticate")
                    .withInt("bankAccountType", 2).withInt("depositAmount", amount).navigation()
                finish()
            }
            else -> DepositIndonesiaConfirmDialog(amount, income.serviceChargeRatio, 2) {
                viewModel.doSaveDeposit(amount.toLong())
            }.showWithTimestampTag(supportFragmentManager)
        }
    }
}
