/*
 * Runs the account owner authentication form, where the user enters a name, phone number, Zalo
 * number and email. Input errors are marked by swapping the field background, and focusing a field
 * clears the mark. After the name, phone and Zalo checks pass, a confirm dialog sends the data to
 * UserShareVM with a region name chosen from the app build. initView may request a publish status,
 * which is kept in checkBean. When the authentication result is empty, the observer reads
 * checkBean (account types below 2) or opens the deposit route, then closes the page.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.entity.CheckGamePublishBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showMessageToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.extension.trimWhitespace
import com.quamedex.libcommon.utils.InputValidator
import com.quamedex.libcommon.utils.AppConfig
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityAccountOwnerAuthenticateBinding
import com.quamedex.moduleuser.ui.dialog.AuthenticateConfirmDialog
import com.quamedex.moduleuser.ui.dialog.PublishStateTipDialog
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.noober.background.drawable.DrawableCreator
import draratia.IntentExtras
import draratia.ResourceUtils
import draratia.setDebouncedClickListener

/**
 * 账号所有者认证页。
 */
@Route(path = "/user/owner_authenticate")
class AccountOwnerAuthenticateActivity :
    BaseAppCompatActivity<UserShareVM, UserActivityAccountOwnerAuthenticateBinding>(),
    View.OnFocusChangeListener {

    /**
     * Must match the key given to withInt in start, or the value reads as the
     * IntentExtras default.
     */
    private val fromPage by IntentExtras.int(this, "fromPage")
    /**
     * Read under the "accountType" key that start writes. Values below 2 take the publish flow
     * after success, and 2 or more go to the deposit route.
     */
    private val accountType by IntentExtras.int(this, "accountType")
    /**
     * The latest publish status from the view model. It stays null until checkGamePublishStatus
     * answers, and that request is only made for a logged-in user with accountType below 2.
     */
    private var checkBean: CheckGamePublishBean? = null

    companion object {
        /** 打开认证页 */
        @JvmStatic
        fun start(accountType: Int, fromPage: Int) {
            // The keys here must match the names read by IntentExtras, or the page sees default
            // values.
            ARouter.getInstance()
                .build("/user/owner_authenticate")
                .withInt("accountType", accountType)
                .withInt("fromPage", fromPage)
                .navigation()
        }

        /**
         * The withdrawal page of this build: Vietnam and Malaysia builds share one deposit route;
         * every other build uses the Indonesia route.
         */
        fun depositRoute(context: Context): String =
            if (InputValidator.isVietnamApp(context) || InputValidator.isMalaysiaApp(context)) {
                "/user/deposit_request_path"
            } else {
                "/user/deposit_indonesia_request_path"
            }
    }

    override fun getViewBinding(): UserActivityAccountOwnerAuthenticateBinding =
        UserActivityAccountOwnerAuthenticateBinding.inflate(layoutInflater)

    /**
     * The passed arguments are ignored, so this page always gets a non-dark status bar that fits
     * system windows and uses the gray level5 color.
     */
    override fun overrideStatusBar(darkStatusBar: Boolean, fitSystemWindow: Boolean, color: Int) {
        super.overrideStatusBar(false, true, ResourceUtils.getColor(this, R.color.color_df_gray_level5))
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onClick(view: View) = onBackPressed()
        })
        // A height of 0 means the soft keyboard has closed, so every input loses focus and no
        // cursor stays in a hidden field.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (height == 0) {
                clearInputFocus()
            }
        }
        observeViewModel()
        binding.nameInput.onFocusChangeListener = this
        binding.phoneNumberInput.onFocusChangeListener = this
        binding.zaloNumberInput.onFocusChangeListener = this
        binding.emailInput.onFocusChangeListener = this
        binding.confirm.setDebouncedClickListener { onSubmitClick(it) }
    }

    override fun initView() {
        // Caps the name field at 30 characters.
        AppConfig.limitInput(binding.nameInput, 30)
        // The publish status only matters for account types below 2, and only a cached non-empty
        // user_id allows the request.
        if (userCache.string("user_id").isNotEmpty() && accountType < 2) {
            getViewModel().checkGamePublishStatus()
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val viewId = v?.id
        // Only name, phone and Zalo among the listed ids get focus listeners in initEvent, so
        // focusing the email field never resets its background.
        if (viewId in arrayOf(
                R.id.nameInput,
                R.id.identifyCodeInput,
                R.id.bankCodeInput,
                R.id.phoneNumberInput,
                R.id.zaloNumberInput
            )
        ) {
            if (hasFocus) {
                // Focusing a field resets it from the error background to the normal one, so the
                // red mark goes away once the user starts correcting it.
                setInputBackground(v as EditText, 0)
            }
        }
    }

    private fun clearInputFocus() {
        binding.nameInput.clearFocus()
        binding.phoneNumberInput.clearFocus()
        binding.zaloNumberInput.clearFocus()
        binding.emailInput.clearFocus()
    }

    private fun onSubmitClick(view: View) {
        // The backgrounds from setInputBackground set only an unfocused drawable, so focus is
        // cleared first so that an error mark shows right away.
        clearInputFocus()
        val name = binding.nameInput.text.toString().trimWhitespace()
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.sth_left_need_to_fill)
            setInputBackground(binding.nameInput, 1)
            return
        }
        // A name with two spaces in a row, such as "Ann  Lee", is rejected even though it is not
        // empty.
        if (name.contains("  ")) {
            showToast(R.string.sth_wrong_you_filled)
            setInputBackground(binding.nameInput, 1)
            return
        }
        val phone = binding.phoneNumberInput.text.toString()
        // When phone or Zalo fail validation, this method only sets the error background and shows
        // no toast of its own.
        if (!InputValidator.isValidPhone(applicationContext, phone)) {
            setInputBackground(binding.phoneNumberInput, 1)
            return
        }
        val zalo = binding.zaloNumberInput.text.toString()
        if (!InputValidator.isValidCode(applicationContext, zalo)) {
            setInputBackground(binding.zaloNumberInput, 1)
            return
        }
        showConfirmDialog(name, phone, zalo)
    }

    /**
     * Email is sent as typed with no check. The region name sent is "Indonesia" or "Thailand" for
     * those builds, and "Vietnam" for every other build.
     */
    private fun showConfirmDialog(name: String, phone: String, zalo: String) {
        val email = binding.emailInput.text.toString()
        AuthenticateConfirmDialog(1) {
            if (InputValidator.isIndonesiaApp(applicationContext)) {
                getViewModel().doAuthenticationAction(name, phone, zalo, email, "Indonesia")
            } else if (InputValidator.isThailandApp(applicationContext)) {
                getViewModel().doAuthenticationAction(name, phone, zalo, email, "Thailand")
            } else {
                getViewModel().doAuthenticationAction(name, phone, zalo, email, "Vietnam")
            }
        }.showWithTimestampTag(supportFragmentManager)
    }

    /** 设置输入框背景样式 */
    private fun setInputBackground(text: EditText, style: Int) {
        // Style 0 means the normal look, and any other value means the error look. In both cases
        // only the unfocused-state drawable is built.
        if (style == 0) {
            text.background = DrawableCreator.Builder()
                .setUnFocusedDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.user_authentication_normal
                    )
                )
                .build()
        } else {
            text.background = DrawableCreator.Builder()
                .setUnFocusedDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.user_authentication_err_tips
                    )
                )
                .build()
        }
    }

    /** 观察ViewModel */
    private fun observeViewModel() {
        getViewModel().getPublishStatus().observe(
            this,
            Observer { checkBean = it }
        )
        // An empty result string means authentication succeeded. Any other string is an error
        // message, and the page stays open.
        getViewModel().authenticationResultData().observe(this) {
            if (TextUtils.isEmpty(it)) {
                if (accountType < 2) {
                    // If no publish status has arrived by this point, nothing is opened, but the
                    // page still finishes below.
                    checkBean?.let { bean ->
                        if (bean.allGameNotAllowPublish == true) {
                            val message = bean.allGameNotAllowPublishTip ?: getString(R.string.publish_account_tips_3)
                            PublishStateTipDialog.newInstance(message)
                                .showWithTimestampTag(supportFragmentManager)
                            // Returning here skips finish, so the page stays under the dialog that
                            // explains why publishing is blocked.
                            return@observe
                        }
                        // A missing publishTip is passed as an empty string.
                        PublishAccountActivity2.openPublishPage(
                            accountType,
                            fromPage = fromPage,
                            publishTip = bean.publishTip ?: ""
                        )
                    }
                } else {
                    ARouter.getInstance().build(depositRoute(this)).navigation()
                }
                finish()
            } else {
                // Shows the error text from the view model as a toast.
                showMessageToast(it!!, it)
            }
        }
    }

}
