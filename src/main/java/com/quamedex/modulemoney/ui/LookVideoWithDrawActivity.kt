/*
 * Shows the withdraw screen: the balance, a wallet threshold hint, a list of selectable amounts
 * and two channel checkboxes, with its inputs marked for ARouter route injection. Tapping an
 * amount row marks exactly one model selected and stores its value in choiceItemMoney. The
 * withdraw button needs a nonzero choice and a checked channel before it calls the view model. A
 * true withdrawResult posts an event and closes the screen.
 */
package com.quamedex.modulemoney.ui

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.money.format
import com.quamedex.entity.money.formatNoAddRp
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.manager.EventBusHelper
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulemoney.R
import com.quamedex.modulemoney.adapter.WithdrawItemAdapter
import com.quamedex.modulemoney.bean.WithdrawItemModel
import com.quamedex.modulemoney.databinding.ActivityLookVideoWithDrawBinding
import com.quamedex.modulemoney.vm.MakeMoneyViewModel
import draratia.ResourceUtils
import draratia.setDebouncedClickListener
import moneyformat.formatMoney
import java.math.BigDecimal

@Route(path = "/money/withdraw")
class LookVideoWithDrawActivity :
    BaseAppCompatActivity<MakeMoneyViewModel, ActivityLookVideoWithDrawBinding>() {

    override fun getViewBinding(): ActivityLookVideoWithDrawBinding =
        ActivityLookVideoWithDrawBinding.inflate(layoutInflater)

    /**
     * Balance needed before the wallet row stops warning; the wallet click handler compares it
     * with totalMoney.
     */
    @JvmField
    @Autowired
    var withdrawAmountMax: Float = 0F

    @JvmField
    @Autowired
    var totalMoney: Float = 0F

    /**
     * The amounts offered; null yields an empty row list.
     */
    @JvmField
    @Autowired
    var withdrawAmountList: FloatArray? = null

    /**
     * Zero until a row is tapped; the withdraw button treats null and zero alike as no choice.
     */
    var choiceItemMoney: Float? = 0F

    override fun overrideStatusBar(
        statusBarDark: Boolean,
        statusBarTransparent: Boolean,
        statusBarColor: Int
    ) {
        // Ignores the passed arguments and always requests dark icons, transparency and the white
        // color.
        super.overrideStatusBar(
            true,
            true, ResourceUtils.getColor(this, R.color.color_df_white)
        )
    }

    override fun initEvent() {
        viewModel.withdrawResult.observe(this) {
            // A false result is ignored, so the screen stays open.
            if (it){
                // 通知提现成功
                EventBusHelper.post("withdraw_success",true)
                finish()
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
        binding.tvTotalMoney.text =
            getString(R.string.make_money_dialog_gold_content_gold_unit) + "  ${totalMoney.formatMoney()}"
        val walletHintFormat = getString(R.string.make_money_withdraw_reach_wallet)
        // Building the BigDecimal from the Float's string keeps its short decimal form, e.g. 0.1F
        // gives 0.1 rather than the binary expansion 0.100000001490116...
        binding.tvWalletHint.text =
            walletHintFormat.format(BigDecimal(withdrawAmountMax.toString()).formatNoAddRp())
        val adapter = WithdrawItemAdapter(
            totalMoney,
            (withdrawAmountList?.toList() ?: ArrayList<Float>()).toFloatArray()
                .map { WithdrawItemModel(false, it) }.toMutableList()
        )
        binding.rvWithdrawAmount.setAdapter(adapter)
        adapter.setOnItemClickListener { _, view, position ->
            if (view.alpha != 1F) {
                return@setOnItemClickListener
            }
            // Clearing every flag first leaves only one row selected; notifyDataSetChanged then
            // redraws both the old and the new rows.
            adapter.data.forEach {
                it.isSelect = false
            }
            adapter.getItem(position).isSelect = true
            choiceItemMoney = (adapter.getItem(position)).itemValue
            adapter.notifyDataSetChanged()
        }
        binding.llWallet.setDebouncedClickListener {
            // 余额未达到提现到钱包的额度时给出提示
            if (totalMoney < withdrawAmountMax) {
                val amountStr =
                    BigDecimal(withdrawAmountMax.toString()).format(getString(R.string.make_money_dialog_gold_content_gold_unit))
                CommonUtils.showToastIfNotEmpty(
                    ResourceUtils.string(
                        this@LookVideoWithDrawActivity,
                        R.string.make_money_withdraw_wallt_hint,
                        amountStr
                    )
                )
            }
        }
        binding.llOtherChannel.setDebouncedClickListener {
            // The wallet row handler above only warns and never changes cbWallet, so this is the
            // only place that sets a checkbox.
            binding.cbWallet.isChecked = false
            binding.cbOtherChannel.isChecked = true
        }
        binding.tvWithdraw.setDebouncedClickListener {
            if (choiceItemMoney == null || choiceItemMoney == 0F) {
                CommonUtils.showToast(R.string.make_money_choice_withdraw_amount)
            } else {
                // Either checkbox passes this test, but only the amount reaches
                // withdrawToUserBalance; the chosen channel is not passed.
                if (!binding.cbWallet.isChecked && !binding.cbOtherChannel.isChecked) {
                    CommonUtils.showToastIfNotEmpty("请选择提现到那个渠道")
                    return@setDebouncedClickListener
                }
                // The non-null assertion holds because this branch runs only when choiceItemMoney
                // is neither null nor zero.
                viewModel.withdrawToUserBalance(choiceItemMoney!!)
            }
        }
    }
}
