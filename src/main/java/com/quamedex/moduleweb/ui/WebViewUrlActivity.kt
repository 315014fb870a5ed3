package com.quamedex.moduleweb.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.moduleweb.databinding.WebActivitySystemWebBinding

/**
 * 网页（"/web/system_web"）：横幅、规则、钱包与银行充值、PayerMax 收银台等
 */
@Route(path = "/web/system_web")
class WebViewUrlActivity : BaseWebViewUrlActivity<WebActivitySystemWebBinding>() {

    override val webView get() = binding.systemWebview
    override val titleBar get() = binding.titleBar
    override val topBarArea get() = binding.topBarArea
    override val noNetworkView get() = binding.noNetworkView

    override fun getViewBinding() = WebActivitySystemWebBinding.inflate(layoutInflater)

    override fun startDownload(url: String, contentDisposition: String) = startDownloadWithPermission(url, contentDisposition)

    override fun openFileChooser() = openFileChooserWithPermission()

    override fun onPermissionsResult(requestCode: Int, grantResults: IntArray) = onRequestPermissionsResult(requestCode, grantResults)
}
