package com.quamedex.modulelogin.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.manager.GoogleSignInHelper
import com.quamedex.modulelogin.R
import com.quamedex.modulelogin.databinding.ActivityLoginBinding

/**
 * 登录页：手机号 + 验证码，或 Google 登录
 * @description Opened by LoginRouterServiceImpl through this path. After a login it posts
 * login_or_exit_refresh_event(true) and closes; closed without a login it posts
 * finish_login_page(true), so screens drop what they kept for the login.
 */
@Route(path = "/login/login_page")
class LoginActivity : BaseAppCompatActivity<LoginVM, ActivityLoginBinding>() {

    private var signedIn = false

    /**
     * Registered while the activity is created, as the result API requires. Type 1 carries the ID
     * token; any other type is a failed or cancelled sign-in.
     */
    private val googleLauncher = GoogleSignInHelper.registerLauncher(this) { signInType, token ->
        if (signInType == 1) {
            viewModel.googleLogin(token)
        } else {
            CommonUtils.showToast(R.string.login_not_signed_in)
        }
    }

    override fun getViewBinding(): ActivityLoginBinding = ActivityLoginBinding.inflate(layoutInflater)

    override fun initView() {
        binding.btnLoginSendCode.setOnClickListener {
            val phone = phone()
            if (phone.isEmpty()) {
                CommonUtils.showToast(R.string.login_phone_hint)
            } else {
                viewModel.sendCode(phone)
            }
        }
        binding.btnLogin.setOnClickListener {
            val phone = phone()
            val code = binding.etLoginCode.text.toString().trim()
            if (phone.isEmpty()) {
                CommonUtils.showToast(R.string.login_phone_hint)
            } else if (code.isEmpty()) {
                CommonUtils.showToast(R.string.login_code_hint)
            } else {
                viewModel.phoneLogin(phone, code)
            }
        }
        binding.btnLoginGoogle.setOnClickListener {
            GoogleSignInHelper.launchSignIn(googleLauncher)
        }
        // The TikTok login SDK is not part of this build, so this button cannot sign in.
        binding.btnLoginTiktok.setOnClickListener {
            CommonUtils.showToast(R.string.login_not_signed_in)
        }
    }

    override fun initEvent() {
        viewModel.codeSent.observe(this) {
            if (it) CommonUtils.showToast(R.string.login_code_sent)
        }
        viewModel.loggedIn.observe(this) {
            if (it) {
                signedIn = true
                LiveEventBus.get<Boolean>("login_or_exit_refresh_event").post(true)
                finish()
            }
        }
    }

    override fun onDestroy() {
        if (isFinishing && !signedIn) {
            LiveEventBus.get<Boolean>("finish_login_page").post(true)
        }
        super.onDestroy()
    }

    private fun phone() = binding.etLoginPhone.text.toString().trim()
}
