package com.quamedex.moduleweb.ui

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.moduleweb.R
import com.quamedex.moduleweb.databinding.WebActivitySystemWebBinding
import com.quamedex.moduleweb.vm.PayermaxRechargeLoopingVM

/**
 * 充值活动网页（"/web/system_chage_web"，首页浮动横幅）。网页里 PayerMax 付款后经 app 链接回到 app
 * （web_notify_recharge_event），本页倒计时等待结果，结束时重新拉取用户信息并刷新网页。
 */
@Route(path = "/web/system_chage_web")
class ChargeWebViewUrlActivity : BaseWebViewUrlActivity<WebActivitySystemWebBinding>() {

    companion object {
        /** 倒计时秒数 */
        private const val RESULT_COUNTDOWN = 3

        /**
         * 返回键：先回退网页历史，再关闭页面
         */
        @JvmStatic
        fun handleCallback(activity: ChargeWebViewUrlActivity, callback: OnBackPressedCallback?): Any {
            activity.goBackOrClose()
            return Unit
        }
    }

    override val webView get() = binding.systemWebview
    override val titleBar get() = binding.titleBar
    override val topBarArea get() = binding.topBarArea
    override val noNetworkView get() = binding.noNetworkView

    private val loopingVM: PayermaxRechargeLoopingVM by viewModels()

    override fun getViewBinding() = WebActivitySystemWebBinding.inflate(layoutInflater)

    override fun backCallback(): OnBackPressedCallback.() -> Unit = { ChargeWebViewUrlCallback(this@ChargeWebViewUrlActivity).invoke(this) }

    override fun initEvent() {
        super.initEvent()
        LiveEventBus.get("web_notify_recharge_event", String::class.java).observe(this) {
            val title = titleBar.title
            loopingVM.startLooping(RESULT_COUNTDOWN, 1000L, { left ->
                titleBar.setTitle(getString(R.string.web_recharge_result_countdown, left))
            }, {
                titleBar.setTitle(title)
                viewModel.doPhoneLogin()
            })
        }
    }

    override fun startDownload(url: String, contentDisposition: String) = startDownloadWithPermission(url, contentDisposition)

    override fun openFileChooser() = openFileChooserWithPermission()

    override fun onPermissionsResult(requestCode: Int, grantResults: IntArray) = onRequestPermissionsResult(requestCode, grantResults)
}
