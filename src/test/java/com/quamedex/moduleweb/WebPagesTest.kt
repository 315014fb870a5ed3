package com.quamedex.moduleweb

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import app.login.api.LoginApi
import b8.WebServiceLocator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.entity.CreateRechargeBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.modulehome.ui.link.AppLinkActivity
import com.quamedex.moduleweb.ui.BaseWebViewUrlActivity
import com.quamedex.moduleweb.ui.ChargeWebViewUrlActivity
import com.quamedex.moduleweb.ui.VnPayPermissionHelper
import com.quamedex.moduleweb.ui.VnPayWebViewUrlActivity
import com.quamedex.moduleweb.ui.WebViewUrlActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.backend
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import com.quamedex.zhw.abroad.vietnam.TestVietnamApplication
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import network.JsonRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import router.RouterHelper

/**
 * The web pages ("/web/system_web", "/web/system_chage_web") opened from the app's start on the
 * pages the backend stand-in serves, and what a page asks of the app.
 */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The next started activity of this class, built and shown as the system would. */
    private fun <A : Activity> opened(cls: Class<A>): A {
        val intent = waitFor(cls.simpleName) {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
        }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun <A : Activity> open(cls: Class<A>, url: String, title: String = ""): A =
        Robolectric.buildActivity(cls, Intent(app, cls).putExtra("url", url).putExtra("title", title)).setup().get()

    private fun web(page: Activity) = shadowOf(page.findViewById<WebView>(R.id.system_webview))

    private fun title(page: Activity) = page.findViewById<View>(R.id.title_bar).let { StartFlow().texts(it).firstOrNull() }

    private fun newUser(phone: String) = runBlocking {
        LoginApi.getSecondaryService().sendSmsVerificationCode(JsonRequestBody.ofParams(mapOf("phone" to phone)))
        LoginApi.getSecondaryService()
            .doAppPhoneLogin(JsonRequestBody.ofParams(mapOf("phone" to phone, "vcode" to backend.sentSmsCode(phone)!!))).data!!
    }

    /** A new user with this phone, signed in on the device as the login screen leaves it. */
    private fun signedIn(phone: String) = newUser(phone).also {
        userCache.put("user_token", it.token!!)
        com.quamedex.libcommon.ApiClientConfig.userToken = it.token!!
    }

    /**
     * A new user's recharge of 50000 by this wallet or bank, and its pay page opened at this route as
     * the recharge page does, showing the order.
     */
    private fun <A : Activity> payPage(phone: String, channel: String, route: String, cls: Class<A>): Pair<A, CreateRechargeBean> {
        StartFlow()
        signedIn(phone)
        val order = runBlocking {
            api.ApiService.create().createRechargeOrder(JsonRequestBody.ofJson(
                """{"payViaCode":9002,"rechargeTotal":50000,"pyooRequestParam":{"payChannel":"$channel"}}"""
            ))
        }.data!!
        RouterHelper.getInstance().build(route).withString("title", "").withString("url", order.codeUrl)
            .withBoolean("backCross", true).navigation()
        val page = opened(cls)
        assertEquals(order.codeUrl, web(page).lastLoadedUrl)
        val html = URL(order.codeUrl).readText()
        assertTrue(html, html.contains("50000 VND by $channel"))
        return page to order
    }

    private fun setNetwork(transport: Int?) = TestVietnamApplication.setNetwork(app, transport)

    @Test
    fun theEarnTabsRulesLinkOpensTheRulesPageTheBackendServes() {
        val home = StartFlow().startToHome()
        home.findViewById<View>(com.quamedex.modulehome.R.id.tabMoney).performClick()
        val tab = waitFor("the Earn tab") { home.supportFragmentManager.findFragmentByTag("/money/money_tab")?.view }
        // The tab binds its links once the campaign has loaded.
        waitFor("the invite progress' link") {
            tab.findViewById<View>(com.quamedex.modulemoney.R.id.layoutInviteProgress).takeIf { it.hasOnClickListeners() }
        }.performClick()

        val page = opened(WebViewUrlActivity::class.java)
        val url = web(page).lastLoadedUrl
        assertTrue(url, url.startsWith(backend.baseUrl) && url.endsWith("/activity/wallet/rule"))
        // The rules page asks for no title bar.
        assertEquals(View.GONE, page.findViewById<View>(R.id.top_bar_area).visibility)
        val html = URL(url).readText()
        assertTrue(html, html.contains("Wallet rules") && html.contains("<li>5000 cash</li>"))
    }

    @Test
    fun theFloatingBannerOpensTheChargePageAndBackStepsBackThroughThePageThenCloses() {
        val home = StartFlow().startToHome()
        val tab = waitFor("the home tab") { home.supportFragmentManager.findFragmentByTag("/home/home_tab")?.view }
        waitFor("the floating banner") {
            tab.findViewById<View>(com.quamedex.modulehome.R.id.floatingBannerLayout).takeIf { it.visibility == View.VISIBLE }
        }.performClick()

        val page = opened(ChargeWebViewUrlActivity::class.java)
        val url = web(page).lastLoadedUrl
        assertEquals(backend.baseUrl + "h5/activity/zero-rent", url)
        assertEquals("Zero-price rent for new users", title(page))
        assertTrue(URL(url).readText().contains("<h1>Zero-price rent for new users</h1>"))

        // A link followed in the page: back returns to the first page, the next back closes.
        web(page).pushEntryToHistory(url)
        web(page).pushEntryToHistory(backend.baseUrl + "vi_VN/activity/wallet/rule")
        page.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, web(page).goBackInvocations)
        assertFalse(page.isFinishing)
        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun withoutANetworkThePageShowsTheNoNetworkViewAndLoadsOnceRefreshedOnline() {
        StartFlow()
        setNetwork(null)
        val page = open(WebViewUrlActivity::class.java, backend.baseUrl + "vi_VN/activity/wallet/rule")
        val noNetwork = page.findViewById<View>(R.id.noNetworkView)
        assertEquals(View.VISIBLE, noNetwork.visibility)
        assertEquals(null, web(page).lastLoadedUrl)

        setNetwork(NetworkCapabilities.TRANSPORT_WIFI)
        // Its last view is the refresh button.
        (noNetwork as android.view.ViewGroup).getChildAt(noNetwork.childCount - 1).performClick()
        assertEquals(View.GONE, noNetwork.visibility)
        assertEquals(backend.baseUrl + "vi_VN/activity/wallet/rule", web(page).lastLoadedUrl)
    }

    @Test
    fun theWebServiceOpensAPageWithTheFlagsItsUrlCarries() {
        StartFlow()
        val url = backend.baseUrl + "vi_VN/activity/wallet/rule?useBlackKeysStart=false&backCross=true&titleBgColor=%23FF0000"
        WebServiceLocator.getWebService()!!.openWebPage(url, "Rules")

        val page = opened(WebViewUrlActivity::class.java)
        assertEquals(url, web(page).lastLoadedUrl)
        assertEquals("Rules", title(page))
        val bar = page.findViewById<View>(R.id.title_bar)
        assertEquals(0xFFFF0000.toInt(), (bar.background as android.graphics.drawable.ColorDrawable).color)
        // backCross: the title bar's back closes the page even when the page has history.
        web(page).pushEntryToHistory(url)
        web(page).pushEntryToHistory(backend.baseUrl + "h5/activity/zero-rent")
        (bar as android.view.ViewGroup).getChildAt(0).performClick()
        assertTrue(page.isFinishing)
        assertEquals(0, web(page).goBackInvocations)

        // The app's own page gets the secure stamp's cookies; a page on an outside host gets none.
        assertTrue(CookieManager.getInstance().getCookie(url).orEmpty().contains("secure_version=2.0"))
        open(WebViewUrlActivity::class.java, "https://pay.example/checkout")
        assertEquals(null, CookieManager.getInstance().getCookie("https://pay.example/checkout"))
    }

    @Test
    fun aPageThatSignsInByPhoneHandsTheTokenToTheAppWhichSavesTheUser() {
        StartFlow()
        val login = newUser("0914000131")
        val page = open(WebViewUrlActivity::class.java, backend.baseUrl + "vi_VN/activity/wallet/rule")
        var refreshed = false
        LiveEventBus.get<Boolean>("refresh_person_info_event").observeForever { refreshed = true }

        (web(page).getJavascriptInterface(BaseWebViewUrlActivity.JS_NAME) as BaseWebViewUrlActivity<*>).phoneLogin(login.token!!)

        waitFor("the user saved") { userCache.string("user_id").takeIf { it == login.userId } }
        assertEquals(login.token, userCache.string("user_token"))
        assertEquals("0914000131", userCache.string("user_phone"))
        waitFor("the page reloaded") { web(page).reloadInvocations.takeIf { it == 1 } }
        assertTrue(refreshed)
    }

    @Test
    fun aDownloadOnMobileDataStartsOnlyAfterStoragePermissionAndTheUsersConfirmation() {
        StartFlow()
        setNetwork(NetworkCapabilities.TRANSPORT_CELLULAR)
        val page = open(WebViewUrlActivity::class.java, backend.baseUrl + "h5/activity/zero-rent")
        web(page).downloadListener.onDownloadStart(
            backend.baseUrl + "static/game.apk", "ua", "attachment; filename=\"game.apk\"", "application/vnd.android.package-archive", 1024
        )
        val request = shadowOf(page).lastRequestedPermission
        shadowOf(page).grantPermissions(*request.requestedPermissions)
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals(0, manager.requestCount)

        val dialog = waitFor("the mobile data notice") {
            page.supportFragmentManager.fragments.filterIsInstance<DialogBasicStyle>().firstOrNull { it.dialog?.isShowing == true }
        }
        dialog.dialog!!.findViewById<TextView>(com.quamedex.libcommon.R.id.btn_dialog_basic_positive).performClick()
        assertEquals(1, manager.requestCount)
        val download = shadowOf(manager.getRequest(0))
        assertEquals("game.apk", download.title.toString())
        assertEquals(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI, download.allowedNetworkTypes)
    }

    @Test
    fun longPressingAPictureInThePageSavesItToTheAlbum() {
        StartFlow()
        val page = open(WebViewUrlActivity::class.java, backend.baseUrl + "h5/activity/zero-rent")
        val webView = page.findViewById<WebView>(R.id.system_webview)
        val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "data:image/png;base64,$png"))

        // What the device's web view does on a long press: the view's long-click listener runs.
        assertTrue(shadowOf(webView).onLongClickListener.onLongClick(webView))
        val saved = waitFor("the picture in the album") {
            shadowOf(app.contentResolver).insertStatements.firstOrNull()?.contentValues
        }
        assertTrue(saved.getAsString(android.provider.MediaStore.Images.Media.DISPLAY_NAME).endsWith(".jpg"))
    }

    @Test
    fun afterAPayerMaxPaymentComesBackTheChargePageCountsDownThenRefreshesTheUser() {
        StartFlow()
        val login = signedIn("0914000132")
        val page = open(ChargeWebViewUrlActivity::class.java, backend.baseUrl + "h5/activity/zero-rent", "Recharge")

        // PayerMax returns to the app through its link, which posts web_notify_recharge_event.
        Robolectric.buildActivity(
            AppLinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("payapp://app/payer?status=1&orderId=T100"))
        ).setup()

        val seen = mutableListOf<String>()
        waitFor("the countdown's end") {
            title(page)?.let { if (seen.lastOrNull() != it) seen += it }
            userCache.string("user_id").takeIf { it == login.userId }
        }
        // The last second's title gives way to the page's title within the same step.
        assertEquals(listOf(2, 1).map { page.getString(R.string.web_recharge_result_countdown, it) }, seen.filter { it != "Recharge" })
        assertEquals("Recharge", title(page))
    }

    @Test
    fun aWebRechargePaidOnTheBackendsPayPageReturnsToTheAppAndThePageClosesWithTheResult() {
        val (page, order) = payPage("0914000133", "momo_wallet", "/web/system_web", WebViewUrlActivity::class.java)
        val webView = page.findViewById<WebView>(R.id.system_webview)

        // The user taps Pay on the page the backend serves; the answer redirects to the app's link.
        val pay = Regex("href=\"([^\"]+)\"").find(URL(order.codeUrl).readText())!!.groupValues[1]
        val confirm = URL(URL(order.codeUrl), pay).openConnection() as HttpURLConnection
        confirm.instanceFollowRedirects = false
        assertEquals(302, confirm.responseCode)
        val location = Uri.parse(confirm.getHeaderField("Location"))
        val redirect = object : WebResourceRequest {
            override fun getUrl() = location
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(web(page).webViewClient.shouldOverrideUrlLoading(webView, redirect))

        // The link opens the app's link screen, which reports the paid order.
        val link = shadowOf(app).nextStartedActivity
        assertEquals(AppLinkActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        var notified: String? = null
        LiveEventBus.get("web_notify_recharge_event", String::class.java).observeForever { notified = it }
        Robolectric.buildActivity(AppLinkActivity::class.java, link).setup()
        assertEquals(order.tradeNo, waitFor("the pay result") { notified })
        val result = runBlocking { api.ApiService.create().purchaseResult(JsonRequestBody.ofParams(mapOf("tradeNo" to order.tradeNo))) }
        assertEquals(1, result.data!!.rechargeStatus)

        // The recharge page, having read the result, closes the web page.
        LiveEventBus.get<Any>("web_close_event").post(true)
        waitFor("the page closed") { page.isFinishing.takeIf { it } }
    }

    @Test
    fun theVnPayWayOpensItsOwnPageAndADownloadRefusedForGoodStartsNothing() {
        val (page, _) = payPage("0914000134", "vnpay", "/web/system_web2", VnPayWebViewUrlActivity::class.java)

        web(page).downloadListener.onDownloadStart(backend.baseUrl + "static/game.apk", "ua", "", "application/vnd.android.package-archive", 1024)
        val request = shadowOf(page).lastRequestedPermission
        assertEquals(VnPayPermissionHelper.REQ_CODE_DOWNLOAD_PERMISSION, request.requestCode)
        // Refused, and the system will not ask again (no rationale to show).
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // The app's toasts carry their own view (ToastUtils.setView).
        assertTrue(StartFlow().texts(ShadowToast.getLatestToast().view!!).contains(page.getString(R.string.web_storage_permission_never_ask_again)))
        assertEquals(0, shadowOf(app.getSystemService(DownloadManager::class.java)).requestCount)
    }
}
