package com.quamedex.moduleweb

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.net.NetworkCapabilities
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.login.api.LoginApi
import b8.WebServiceLocator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.libbase.cache.userCache
import com.quamedex.moduleweb.ui.BaseWebViewUrlActivity
import com.quamedex.moduleweb.ui.ChargeWebViewUrlActivity
import com.quamedex.moduleweb.ui.WebViewUrlActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.backend
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import com.quamedex.zhw.abroad.vietnam.TestVietnamApplication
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
import org.robolectric.shadows.ShadowWebView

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

    private fun setNetwork(transport: Int?) = TestVietnamApplication.setNetwork(app, transport)

    @Test
    fun theEarnTabsRulesLinkOpensTheRulesPageTheBackendServes() {
        val home = StartFlow().startToHome()
        home.findViewById<View>(com.quamedex.modulehome.R.id.tabMoney).performClick()
        val tab = waitFor("the Earn tab") { home.supportFragmentManager.findFragmentByTag("/money/money_tab")?.view }
        tab.findViewById<View>(com.quamedex.modulemoney.R.id.layoutInviteProgress).performClick()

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
        val login = newUser("0914000132")
        userCache.put("user_token", login.token!!)
        com.quamedex.libcommon.ApiClientConfig.userToken = login.token!!
        val page = open(ChargeWebViewUrlActivity::class.java, backend.baseUrl + "h5/activity/zero-rent", "Recharge")

        // PayerMax returns to the app through its link, which posts web_notify_recharge_event.
        Robolectric.buildActivity(
            com.quamedex.modulehome.ui.link.AppLinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("payapp://app/payer?status=1&orderId=T100"))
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
}
