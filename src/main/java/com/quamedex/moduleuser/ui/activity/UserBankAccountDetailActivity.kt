/*
 * Shows the user's payout account, either a bank card or a wallet id, with the number masked.
 * initView first draws it from the intent extras, and initEvent then asks the view model for fresh
 * authentication data. Each emission of authBeanData is stored, cached as JSON and redrawn through
 * updateBankView, so the server values replace the extras. The data is requested again when
 * "modify_billing_success" arrives on the event bus and after any activity result.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.manager.EventBusHelper
import com.quamedex.libcommon.utils.InputValidator
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityBankAccountDetailBinding
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.quamedex.moduleuser.vo.AuthenticationBean

import draratia.getStatusBarHeight
import draratia.lazyIntExtra
import draratia.lazyStringExtra

/**
 * 账户信息-银行卡账户详情
 */
@Route(path = "/user/bank_account_detail_path")
class UserBankAccountDetailActivity : BaseAppCompatActivity<UserShareVM, UserActivityBankAccountDetailBinding>() {

    /**
     * Holds the last bean from the view model. It stays null until the first emission, so the
     * modify button does nothing until data has loaded.
     */
    private var authBean: AuthenticationBean? = null

    /**
     * These lazy intent extras are read only by initView, to draw the screen before the server
     * data arrives.
     */
    private val bankName: String by lazyStringExtra("bankName")
    private val userBankNumber: String by lazyStringExtra("userBankNumber")
    private val bankStatus: Int by lazyIntExtra("bankStatus")
    private val danaId: String by lazyStringExtra("danaId")

    /**
     * Ignores the caller's flags and always asks for a light, full-screen status bar; only the
     * color is passed through.
     */
    override fun overrideStatusBar(lightStatusBar: Boolean, fullScreen: Boolean, statusBarColor: Int) {
        super.overrideStatusBar(true, true, statusBarColor)
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onClick(view : View) {
                finish()
            }
        })
        viewModel.loadAuthentication(userCache.string("user_id"))
        viewModel.authBeanData.observe(this) {
            authBean = it
            // Stores the bean as JSON under "auth_bean" in the user cache.
            userCache.put("auth_bean", GsonUtils.toJson(it))
            updateBankView(it)
        }
        binding.btnModify.setOnClickListener {
            authBean?.let {
                // Only status 2 moves on. Card number and real name go into the cache before
                // VerifyIdentityActivity starts.
                if (it.bankStatus == 2) {
                    userCache.put("user_card_id", it.userCardNumber)
                    userCache.put("user_real_name", it.userName)
                    VerifyIdentityActivity.start(this)
                }
            }
        }

        // A successful billing change triggers a reload; the Boolean payload is ignored.
        EventBusHelper.observe("modify_billing_success", Boolean::class.java, this, Observer<Boolean> {
            viewModel.loadAuthentication(userCache.string("user_id"))
        })
    }

    override fun initView() {
        // Because the screen is full-screen, the title bar is pushed below the status bar. The
        // cast requires the title bar's parent to be a LinearLayout.
        binding.titleBar.layoutParams = (binding.titleBar.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = getStatusBarHeight()
        }
        // Status 1 shows the query text, a masked placeholder and the query tip. Any status other
        // than 1 or 2 leaves the views as the layout defines them.
        if (bankStatus == 1) {
            binding.apply {
                tvBankName.text = getText(R.string.str_bank_card_query)
                tvBankNumber.text = "**********"
                queryTip.visibility = View.VISIBLE
            }
        } else if (bankStatus == 2 && danaId.isNotEmpty()) {
            if (InputValidator.isIndonesiaApp(applicationContext)) {
                binding.ryId.setBackgroundResource(R.drawable.dana_id_back_ground)
                binding.tvBankName.text = "Alexa Sample Person"
                if (danaId.isNotEmpty()) {
                    // The first 3 and last 4 characters stay, so danaId must have at least four.
                    // Example: "081234567890" gives "081****7890".
                    binding.tvBankNumber.text = danaId.substring(0, 3) + "****" + danaId.substring(danaId.length - 4, danaId.length)
                }
            } else if (InputValidator.isThailandApp(applicationContext)) {
                binding.ryId.setBackgroundResource(R.drawable.dana_id_back_ground)
                binding.tvBankName.text = getString(R.string.str_bank_account_info_receiver_name)
                if (danaId.isNotEmpty()) {
                    binding.tvBankNumber.text = danaId.substring(0, 3) + "****" + danaId.substring(danaId.length - 4, danaId.length)
                }
            } else if (InputValidator.isPhilippinesApp(applicationContext)) {
                binding.ryId.setBackgroundResource(R.drawable.gcasg_id_back_ground)
                binding.tvBankName.text = "Alex Sample Person"
                if (danaId.isNotEmpty()) {
                    binding.tvBankNumber.text = danaId.substring(0, 3) + "****" + danaId.substring(danaId.length - 4, danaId.length)
                }
            } else {
                binding.tvBankName.text = bankName
                if (userBankNumber.isNotEmpty()) {
                    // Only the last four digits are shown, split 1 + 3. Example:
                    // "1234567890123456" gives "****   ****   ****   ***3 456".
                    binding.tvBankNumber.text = "****   ****   ****   ***" + userBankNumber.substring(userBankNumber.length - 4, userBankNumber.length - 3) + " " + userBankNumber.substring(userBankNumber.length - 3, userBankNumber.length)
                }
            }
            binding.btnModify.visibility = View.VISIBLE
        }
    }

    private fun updateBankView(bean: AuthenticationBean) {
        // Status 1 hides the modify button. Unlike initView, it shows the query tip only for the
        // Vietnam app, and the placeholder width depends on the region.
        if (bean.bankStatus == 1) {
            binding.apply {
                tvBankName.text = getText(R.string.str_bank_card_query)
                if (InputValidator.isIndonesiaApp(applicationContext)) {
                    binding.tvBankNumber.text = "**********"
                } else if (InputValidator.isThailandApp(applicationContext)) {
                    binding.tvBankNumber.text = "**********"
                } else {
                    binding.tvBankNumber.text = "****   ****   ****   ****   ***"
                }
                if (InputValidator.isVietnamApp(applicationContext))
                    queryTip.visibility = View.VISIBLE
                btnModify.visibility = View.GONE
            }
        } else if (bean.bankStatus == 2) {
            // The wallet regions show bankUserName with the masked danaId; other regions show
            // bankAbbreviation with the masked card number.
            if (InputValidator.isIndonesiaApp(this) || InputValidator.isThailandApp(this) || InputValidator.isPhilippinesApp(this)) {
                binding.tvBankName.text = bean.bankUserName
                if (bean.danaId.isNotEmpty()) {
                    binding.tvBankNumber.text = bean.danaId.substring(0, 3) + "****" + bean.danaId.substring(bean.danaId.length - 4, bean.danaId.length)
                }
            } else {
                binding.tvBankName.text = bean.bankAbbreviation
                if (bean.userBankNumber.isNotEmpty()) {
                    binding.tvBankNumber.text = "****   ****   ****   ***" + bean.userBankNumber.substring(bean.userBankNumber.length - 4, bean.userBankNumber.length - 3) + " " + bean.userBankNumber.substring(bean.userBankNumber.length - 3, bean.userBankNumber.length)
                }
            }
            binding.btnModify.visibility = View.VISIBLE
            // Hides a query tip that an earlier status 1 render may have shown.
            binding.queryTip.visibility = View.GONE
        }
    }

    override fun getViewBinding(): UserActivityBankAccountDetailBinding {
        return UserActivityBankAccountDetailBinding.inflate(layoutInflater)
    }

    /**
     * Reloads on every result, whatever the request and result codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.loadAuthentication(userCache.string("user_id"))
    }

}
