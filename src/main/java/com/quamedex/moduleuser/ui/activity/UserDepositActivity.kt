/*
 * Runs a withdrawal request screen: the user types an amount, which is checked against a minimum,
 * a maximum and the withdrawable balance in ownerIncome before anything is sent. initEvent
 * attaches the observers and then asks ProfileCenterVM for the income data. When that data
 * arrives, updateIncomeUi replaces the default limits and the input filter with the values from
 * the server. submitDeposit runs from the button or the keyboard's done key. If no account is
 * bound, it opens an account authentication route and closes; otherwise it shows a confirmation
 * dialog whose callback calls doSaveDeposit. The depositId observer then opens the submit page.
 */
package com.quamedex.moduleuser.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import com.quamedex.libcommon.utils.AmountSpanFormatter
import com.quamedex.libcommon.utils.InputValidator
import com.quamedex.libcommon.utils.MaxValueInputFilter
import com.quamedex.libcommon.utils.PriceFormatter
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityDepositRequestBinding
import com.quamedex.moduleuser.ui.dialog.DepositConfirmDialog
import com.quamedex.moduleuser.ui.dialog.DepositIndonesiaConfirmDialog
import com.quamedex.moduleuser.ui.vm.ProfileCenterVM
import com.quamedex.moduleuser.vo.OwnerIncomeBean
import draratia.ClickDebounce
import draratia.ResourceUtils
import router.RouterHelper
import drawables.disabledBackground
import drawables.enabledBackground
import network.UrlConfig
import userservice.UserServiceProvider

/**
 * Binds ProfileCenterVM to the deposit request layout, and the route path lets other modules open
 * the screen by name.
 */
@Route(path = "/user/deposit_request_path")
class UserDepositActivity :
    BaseAppCompatActivity<ProfileCenterVM, UserActivityDepositRequestBinding>() {
    override fun getViewBinding(): UserActivityDepositRequestBinding =
        UserActivityDepositRequestBinding.inflate(layoutInflater)
    /**
     * Stays null until the first ownerIncome emission; while it is null, submitDeposit returns
     * without a message and neither confirmation dialog is built.
     */
    private var ownerIncome: OwnerIncomeBean? = null

    //最小提现金额
    private var minAmount = 500000

    //银行账户类型 1 未绑定，需先认证银行卡或dana账户 2 已绑定，直接确认提现
    private var bankType = 1

    //最大提现金额
    private var maxAmount = 20000000

    //输入框为空时使用的金额
    private var currentAmount = 0


    /**
     * Ignores the isImmersive and darkMode it is given and always passes true for both; only
     * darkModeColor is forwarded unchanged.
     */
    override fun overrideStatusBar(
        isImmersive: Boolean,
        darkMode: Boolean,
        darkModeColor: Int
    ) {
        super.overrideStatusBar(true, true, darkModeColor)
    }

    /**
     * An empty field falls back to currentAmount. Text that is not a number or overflows Int
     * becomes 0, which submitDeposit treats like no input. For example, "1500000" gives 1500000,
     * but "99999999999" gives 0.
     */
    private fun getInputAmount(): Int {
        val hasInput = mBinding.depositAmountInput.text.length > 0
        return if (hasInput) {
            mBinding.depositAmountInput.text.toString().toIntOrNull() ?: 0
        } else {
            currentAmount
        }
    }

    override fun initEvent() {
        mBinding.titleBar.setOnTitleBarClickListener(object :
            TitleBarClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
        ClickDebounce.setDebouncedClickListener(mBinding.initDepositLayout) {
            submitDeposit()
        }
        // The non-null assertion means any null emission would throw here, so the view model must
        // only post a loaded income object.
        viewModel.ownerIncome.observe(this) {
            ownerIncome = it
            updateIncomeUi(it!!)
        }
        // Finishing after navigation removes this screen from the back stack, so pressing back
        // from the submit page does not return to a form that was already submitted.
        viewModel.depositId.observe(this) { id ->
            RouterHelper.getRouter().build("/user/deposit_submit_path")
                .withString("id", id)
                .navigation()
            finish()
        }

        mBinding.depositRulesLayout.setOnClickListener {
            UserServiceProvider.getService()?.navigate(
                UrlConfig.getVietnamHelpUrl()
            )
        }
        // The request is made only after both observers above are attached, and its result comes
        // back through the ownerIncome observer.
        viewModel.checkOwnerIncome()
        /**
         * 输入框数据验证
         */
        setupInputListeners()
    }


    private fun setupInputListeners() {
        // This first filter uses the default maxAmount of 20000000; updateIncomeUi replaces it
        // once the server limits are known.
        mBinding.depositAmountInput.setFilters(
            arrayOf(
                MaxValueInputFilter(maxAmount.toLong(), 0)
            )
        )

        mBinding.depositAmountInput.addTextChangedListener(object : TextWatcher {
            // Input that is empty or only whitespace disables submit, since onTextChanged skips
            // empty text. One leading zero is removed per pass. Because deleting it changes the
            // text again, "005" becomes "05" and then "5".
            override fun afterTextChanged(edt: Editable) {
                val text = edt.toString()
                if (TextUtils.isEmpty(text.trim { it <= ' ' })) {
                    setSubmitEnabled(
                        false
                    )
                } else {
                    if (text.length > 1 && text.startsWith("0")) {
                        edt.delete(0, 1)
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Only the lower bound decides whether the button is enabled. With minAmount 500000,
            // "499999" disables it and "500000" enables it. A later change to minAmount takes
            // effect on the next edit.
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(text)) {
                    val inputAmount = text.toString().toIntOrNull() ?: 0
                    setSubmitEnabled(inputAmount >= minAmount)

                }

            }
        })

        // The done key takes the same path as the button, but without the debounce that the button
        // listener has.
        mBinding.depositAmountInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitDeposit()
                true
            } else false
        }
        // A keyboard height of 0 means the soft keyboard was hidden, so focus leaves the amount
        // field.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (height == 0) {
                mBinding.depositAmountInput.clearFocus()
            }
        }
    }

    /**
     * The amount is read once and captured in the callback, so doSaveDeposit receives the value
     * shown in the dialog even if the field changes later.
     */
    private fun showDanaConfirmDialog() {
        val inputAmount = getInputAmount()
        val dialog: QuameDexAppDialogFragment<*>? = ownerIncome?.let {
            DepositConfirmDialog(
                withdrawAmount = inputAmount,
                serviceRatio = it.serviceChargeRatio,
                authenticateType = 2,
                callback = {
                    viewModel.doSaveDeposit(inputAmount.toLong())
                })
        }
        dialog?.showWithTimestampTag(supportFragmentManager)
    }

    /**
     * Matches showDanaConfirmDialog except for the dialog class; it also shows nothing while
     * ownerIncome is null.
     */
    private fun showIndonesiaConfirmDialog() {
        val inputAmount = getInputAmount()
        val dialog: QuameDexAppDialogFragment<*>? = ownerIncome?.let {
            DepositIndonesiaConfirmDialog(
                withdrawAmount = inputAmount,
                serviceRatio = it.serviceChargeRatio,
                authenticateType = 2,
                callback = {
                    viewModel.doSaveDeposit(inputAmount.toLong())
                })
        }
        dialog?.showWithTimestampTag(supportFragmentManager)
    }

    /**
     * The checks run in a fixed order: zero, below the minimum, above the maximum, income loaded,
     * then balance; the account step comes last. With min 500000, max 20000000 and a balance of
     * 600000, the value 300000 gets the minimum toast, 25000000 gets the maximum toast, and 550000
     * reaches the bankType branch.
     */
    private fun submitDeposit() {
        val inputAmount = getInputAmount()
        if (inputAmount == 0) {
            // 显示最小限额提示
            showToastIfNotEmpty(
                ResourceUtils.getFormattedString(
                    this,
                    R.string.str_deposit_min_limit_ss,
                    AmountSpanFormatter.format(minAmount.toDouble(), R.color.color_f6194f, true).create().toString()
                )
            )
            return
        }
        // 检查最小限额
        if (inputAmount < minAmount) {
            // 显示最小限额提示
            showToastIfNotEmpty(
                ResourceUtils.getFormattedString(
                    this,
                    R.string.str_deposit_min_limit_ss,
                    AmountSpanFormatter.format(minAmount.toDouble(), R.color.color_f6194f, true).create().toString()
                )
            )
            return
        }

        // 检查最大限额
        if (inputAmount > maxAmount) {
            // 显示最大限额提示
            if (InputValidator.instance.isThailandApp(this)) {
                showToastIfNotEmpty(
                    ResourceUtils.getFormattedString(
                        this,
                        R.string.str_deposit_max_limit_ss,
                        AmountSpanFormatter.format(maxAmount.toDouble(), R.color.color_f6194f, true).create().toString() + " ต่อครั้ง"
                    )
                )
            } else {
                showToastIfNotEmpty(
                    ResourceUtils.getFormattedString(
                        this,
                        R.string.str_deposit_max_limit_ss,
                        AmountSpanFormatter.format(maxAmount.toDouble(), R.color.color_f6194f, true).create().toString()
                    )
                )
            }
            return
        }
        // Nothing is submitted until ownerIncome has arrived. When it has, the amount may not exceed
        // withdrawalAmount, e.g. 800000 entered against 600000 withdrawable is refused.
        val income = ownerIncome ?: return
        if (income.withdrawalAmount < inputAmount) {
            showToastIfNotEmpty(
                ResourceUtils.getFormattedString(
                    this,
                    R.string.str_user_cant_surpass
                )
            )
            return
        }
        // An unbound account goes to authentication first. The amount and bankAccountType 2 are
        // passed along, and the screen closes. Indonesia and Thailand builds both use the dana
        // route, and every other build uses the bank route.
        if (bankType == 1) {
            if (InputValidator.instance.isIndonesiaApp(applicationContext)) {
                RouterHelper.getRouter().build("/user/dana_account_authenticate")
                    .withInt("bankAccountType", 2).withInt("depositAmount", inputAmount).navigation()
            } else if (!InputValidator.instance.isThailandApp(applicationContext)) {
                RouterHelper.getRouter().build("/user/bank_account_authenticate")
                    .withInt("bankAccountType", 2).withInt("depositAmount", inputAmount).navigation()
            } else {
                RouterHelper.getRouter().build("/user/dana_account_authenticate")
                    .withInt("bankAccountType", 2).withInt("depositAmount", inputAmount).navigation()
            }
            finish()
        } else if (bankType == 2) {
            // 显示确认对话框

            if (InputValidator.instance.isIndonesiaApp(applicationContext)) {
                showIndonesiaConfirmDialog()
            } else {
                showDanaConfirmDialog()
            }
        }
    }

    /**
     * Shows the withdrawable balance and adopts the server's limits. The whole filter array is
     * replaced, so typing is capped at the new maximum.
     */
    private fun updateIncomeUi(
        ownerIncome: OwnerIncomeBean
    ) {
        mBinding.usableBalance.text =
            AmountSpanFormatter.formatAmount(ownerIncome.withdrawalAmount.toDouble(), 14, R.color.sp_color_333333, 14).create()
        minAmount = ownerIncome.withdrawMoneyMin.toInt()
        maxAmount = ownerIncome.withdrawMoneyMax.toInt()

        mBinding.depositAmountInput.setFilters(
            arrayOf(
                MaxValueInputFilter(maxAmount.toLong(), 0)
            )
        )
    }

    override fun initView() {
        // Pushes the title bar below the status bar with a top margin, because overrideStatusBar
        // always makes the screen immersive.
        val layoutParams = mBinding.titleBar.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = ResourceUtils.getStatusBarHeight()
        mBinding.titleBar.layoutParams = layoutParams
        // Thailand builds show the symbol after the amount and hide the one in front; other builds
        // fill only the front symbol.
        if (InputValidator.instance.isThailandApp(this)) {
            mBinding.currencySymbol.visibility = View.VISIBLE
            mBinding.currencySymbolFront.visibility = View.GONE
            mBinding.currencySymbol.text = PriceFormatter.getCurrencySymbol()
        } else {
            mBinding.currencySymbolFront.text = PriceFormatter.getCurrencySymbol()
        }


        // A non-zero cached bank status counts as a bound account. It shows the bank row and
        // switches submitDeposit to the confirmation dialogs. The code keeps only its last four
        // characters, so "1234567890" shows as name(7890).
        if (userCache.get("user_bank_status", 0) != 0) {
            mBinding.depositBankInfoLayout.visibility = View.VISIBLE
            bankType = 2
            var bankCode: String =
                userCache.get("user_bank_code", "").toString()
            val length = bankCode.length
            if (length > 4) {
                bankCode = bankCode.substring(length - 4, length)
            }
            mBinding.bankName.text =
                userCache.get("user_bank_name", "").toString() + "(" + bankCode + ")"

        }

        // Builds a fixed notice with a different color on the middle segment; it is not tied to
        // ownerIncome.
        SpanUtils().append("Tiền sẽ về tài khoản sau ").setForegroundColor(
            ContextCompat.getColor(
                this, R.color.color_a1a0ab
            )
        ).append("3-5").setForegroundColor(
            ContextCompat.getColor(
                this, R.color.color_ff8468
            )
        ).append(" ngày làm việc").setForegroundColor(
            ContextCompat.getColor(
                this, R.color.color_a1a0ab
            )
        ).create().let {
            mBinding.depositBank.text = it
        }

    }

    /**
     * Changes only the enabled state and the background; the text color is the same in both
     * states.
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        mBinding.depositButton.isEnabled = enabled
        if (enabled) {
            mBinding.depositButton.background = enabledBackground(this)
            mBinding.depositButton.setTextColor(ResourceUtils.getColor(this, R.color.color_df_white))
        } else {
            mBinding.depositButton.background = disabledBackground(this)
            mBinding.depositButton.setTextColor(ResourceUtils.getColor(this, R.color.color_df_white))
        }
    }
}
