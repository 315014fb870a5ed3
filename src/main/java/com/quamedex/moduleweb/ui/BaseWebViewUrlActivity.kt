package com.quamedex.moduleweb.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.ui.ApkDownloadVM
import com.quamedex.libbase.utils.NetUtil
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.widget.NoNetworkView
import com.quamedex.libcommon.widget.titilebar.OnTitleBarListener
import com.quamedex.libcommon.widget.titilebar.TitleBar
import com.quamedex.libcommon.widget.web.system.SystemWebView
import com.quamedex.moduleweb.R

/**
 * 网页页面的共同部分：打开调用方给出的 url，标题栏按调用方（或 WebRouterServiceImpl.applyUrlParams 从 url 里读出）的参数显示，
 * 返回键先回退网页历史再关闭页面，非 http(s) 的链接（支付结果的 app 链接、钱包 app）交给系统打开，
 * 收到 web_close_event（充值结果已出）时关闭。网页可以调用 JS 对象 [JS_NAME]，长按图片保存到相册，下载 APK，选择文件。
 */
abstract class BaseWebViewUrlActivity<VB : ViewBinding> : BaseAppCompatActivity<WebViewModel, VB>() {

    companion object {
        /** 网页调用 app 的 JS 对象名 */
        const val JS_NAME = "app"
    }

    protected abstract val webView: SystemWebView
    protected abstract val titleBar: TitleBar
    protected abstract val topBarArea: View

    /** 有的布局没有无网络页 */
    protected open val noNetworkView: NoNetworkView? = null

    private val pageUrl by lazy { intent.getStringExtra("url").orEmpty() }
    private val pageTitle by lazy { intent.getStringExtra("title").orEmpty() }
    private val hasTitleBar by lazy { intent.getBooleanExtra("hasTitleBar", true) }
    /** 1：状态栏透明，网页铺到状态栏下 */
    private val statusStyleValue by lazy { intent.getIntExtra("statusStyleValue", 0) }
    /** 状态栏黑色图标 */
    private val isBlack by lazy { intent.getBooleanExtra("isBlack", true) }
    /** 标题栏的返回键直接关闭页面，不回退网页历史 */
    private val backCross by lazy { intent.getBooleanExtra("backCross", false) }
    private val isShowRefreshIcon by lazy { intent.getBooleanExtra("isShowRefreshIcon", true) }
    private val useBlackKeysStart by lazy { intent.getBooleanExtra("useBlackKeysStart", true) }
    private val useBlackKeysEnd by lazy { intent.getBooleanExtra("useBlackKeysEnd", true) }

    private val apkDownloadVM: ApkDownloadVM by viewModels()

    /** 当前加载中的网页地址（JS 调用在后台线程，不能读 webView.url） */
    @Volatile
    private var currentPageUrl: String? = null

    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    private val fileChooser = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        fileChooserCallback?.onReceiveValue(uris.toTypedArray())
        fileChooserCallback = null
    }

    /** 网页请求下载时，按本页面的权限流程开始下载 */
    protected abstract fun startDownload(url: String, contentDisposition: String)

    /** 网页请求选择文件时，按本页面的权限流程打开选择器 */
    protected abstract fun openFileChooser()

    /** 本页面的权限申请结果 */
    protected abstract fun onPermissionsResult(requestCode: Int, grantResults: IntArray)

    /** 系统返回键的处理 */
    protected open fun backCallback(): OnBackPressedCallback.() -> Unit = { goBackOrClose() }

    override fun overrideStatusBar(transparent: Boolean, lightStatusBar: Boolean, statusBarColor: Int) {
        super.overrideStatusBar(statusStyleValue == 1, isBlack, statusBarColor)
    }

    override fun initView() {
        topBarArea.visibility = if (hasTitleBar) View.VISIBLE else View.GONE
        titleBar.setTitle(pageTitle)
        intent.getStringExtra("titleBgColor")?.let { color ->
            runCatching { Color.parseColor(color) }.onSuccess { titleBar.setTitleBarBackgroundColor(it) }
        }
        titleBar.setLeftIcon(if (useBlackKeysStart) R.drawable.icon_active_black_back else R.drawable.icon_zero_back)
        if (isShowRefreshIcon) {
            titleBar.setRightIcon(if (useBlackKeysEnd) R.drawable.icon_active_black_refresh else R.drawable.icon_zero_refresh)
        }
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) {
                if (backCross) finish() else goBackOrClose()
            }

            override fun onRightClick(v: View) {
                webView.reload()
            }
        })
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                openOutside(request.url)

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                currentPageUrl = url
                super.onPageStarted(view, url, favicon)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                if (pageTitle.isEmpty()) titleBar.setTitle(title)
            }

            override fun onShowFileChooser(
                view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams
            ): Boolean {
                fileChooserCallback?.onReceiveValue(null)
                fileChooserCallback = callback
                openFileChooser()
                return true
            }
        }
        webView.setDownloadListener { url, _, contentDisposition, _, _ -> startDownload(url, contentDisposition.orEmpty()) }
        webView.setOnLongClickListener {
            val hit = webView.hitTestResult
            val isImage = hit.type == WebView.HitTestResult.IMAGE_TYPE || hit.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
            if (isImage && !hit.extra.isNullOrEmpty()) viewModel.saveWebBitmap(hit.extra!!)
            isImage
        }
        webView.addJavascriptInterface(this, JS_NAME)
        noNetworkView?.setMRefreshCallback { loadData() }
    }

    override fun initEvent() {
        onBackPressedDispatcher.addCallback(this, onBackPressed = backCallback())
        viewModel.loginLiveData.observe(this) { webView.reload() }
        LiveEventBus.get<Any>("web_close_event").observe(this) { finish() }
    }

    override fun loadData() {
        val online = NetUtil.isNetworkAvailable(this)
        noNetworkView?.visibility = if (online) View.GONE else View.VISIBLE
        webView.visibility = if (online || noNetworkView == null) View.VISIBLE else View.GONE
        if (online || noNetworkView == null) webView.loadUrl(pageUrl)
    }

    /**
     * Links the page cannot show itself (payapp://, wallet apps) go to the app that handles them.
     */
    private fun openOutside(uri: Uri): Boolean {
        if (uri.scheme == "http" || uri.scheme == "https") return false
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // No app for the link: the page stays as it is.
        }
        return true
    }

    fun goBackOrClose() {
        if (!webView.goWebBack()) finish()
    }

    private fun isFromOpenedOrigin(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val current = Uri.parse(url)
        val opened = Uri.parse(pageUrl)
        return current.scheme != null && current.host != null &&
            current.scheme == opened.scheme && current.host == opened.host && current.port == opened.port
    }

    /**
     * 网页里用手机号登录后把 token 交给 app：保存后拉取用户信息，完成后重新加载网页
     */
    @JavascriptInterface
    fun phoneLogin(token: String) {
        if (token.isEmpty()) return
        if (!isFromOpenedOrigin(currentPageUrl ?: pageUrl)) return
        userCache.put("user_token", token)
        ApiClientConfig.userToken = token
        viewModel.doPhoneLogin()
    }

    fun downloadApkInSystemWebView(url: String, contentDisposition: String) {
        viewModel.downloadApk(this, url, contentDisposition, apkDownloadVM)
    }

    fun openFileChooserInSystemWebView() {
        fileChooser.launch("*/*")
    }

    fun showStoragePermissionDenied() {
        CommonUtils.showToast(R.string.web_storage_permission_denied)
    }

    fun showStoragePermissionNeverAskAgain() {
        CommonUtils.showToast(R.string.web_storage_permission_never_ask_again)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onPermissionsResult(requestCode, grantResults)
    }
}
