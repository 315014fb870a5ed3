package com.quamedex.moduleweb.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.moduleweb.databinding.WebActivitySystemWeb2Binding

/**
 * VNPay 充值网页（"/web/system_web2"）
 */
@Route(path = "/web/system_web2")
class VnPayWebViewUrlActivity : BaseWebViewUrlActivity<WebActivitySystemWeb2Binding>() {

    override val webView get() = binding.systemWebview
    override val titleBar get() = binding.titleBar
    override val topBarArea get() = binding.topBarArea

    override fun getViewBinding() = WebActivitySystemWeb2Binding.inflate(layoutInflater)

    override fun startDownload(url: String, contentDisposition: String) =
        VnPayPermissionHelper.requestApkDownloadPermission(this, url, contentDisposition)

    override fun openFileChooser() = VnPayPermissionHelper.requestFileChooserPermission(this)

    override fun onPermissionsResult(requestCode: Int, grantResults: IntArray) =
        VnPayPermissionHelper.onPermissionsResult(this, requestCode, grantResults)
}
