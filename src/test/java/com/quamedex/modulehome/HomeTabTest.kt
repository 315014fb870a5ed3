package com.quamedex.modulehome

import android.app.Activity
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.login.api.LoginApi
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.entity.BannerItem
import com.quamedex.entity.Result
import com.quamedex.libbase.cache.appCache
import com.quamedex.modulehome.ui.HomePageActivity
import com.quamedex.modulerent.ui.rent.dialog.ActivitiesDialog
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import gameapi.GameApi
import kotlinx.coroutines.runBlocking
import network.JsonRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home tab ("/home/home_tab") of the home page, with the data the backend stand-in serves.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    /** Starts the app to the home page and returns it with the home tab's view. */
    private fun openHomeTab(flow: StartFlow = StartFlow()): Pair<HomePageActivity, View> {
        val home = flow.startToHome()
        val tab = waitFor("the home tab") { home.supportFragmentManager.findFragmentByTag("/home/home_tab")?.view }
        return home to tab
    }

    private fun visible(view: View) = view.visibility == View.VISIBLE

    @Test
    fun homeTabShowsTheBackendsBannersShortcutsAndHotGames() {
        val flow = StartFlow()
        val (_, tab) = openHomeTab(flow)
        val banner = tab.requireViewById<Banner<*, *>>(R.id.topExpandAdsXBanner)
        val titles = waitFor("banners") {
            (banner.adapter as BannerAdapter<*, *>?)
                ?.let { a -> (0 until a.realCount).map { (a.getData(it) as BannerItem).title } }
                ?.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("Rent Arena Legends accounts", "Rent Squad Fire accounts", "Rent Tactical Ops accounts"), titles)
        val shortcuts = tab.requireViewById<RecyclerView>(R.id.rvBtnContent)
        waitFor("shortcuts") { shortcuts.adapter?.itemCount?.takeIf { it > 0 } }
        assertTrue(flow.texts(shortcuts).toString(),
            flow.texts(shortcuts).containsAll(listOf("Arena Legends", "Squad Fire", "Tactical Ops", "Accounts for sale")))
        val pages = tab.requireViewById<ViewPager2>(R.id.hotCommendViewpager)
        assertEquals(2, waitFor("hot-game tabs") { pages.adapter?.itemCount?.takeIf { it > 0 } })
    }

    @Test
    fun afterARotationTheHomeHoldsOneHomeTab() {
        StartFlow().startToHome()
        val controller = Robolectric.buildActivity(HomePageActivity::class.java).setup()
        controller.recreate()
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it.tag == "/home/home_tab" })
    }

    @Test
    fun theFirstHotGamePageListsThatGamesAccountsForRent() {
        val (_, tab) = openHomeTab()
        val items = waitFor("accounts of the first hot game") {
            (tab.findViewById<RecyclerView>(R.id.rvAccounts)?.adapter as BaseQuickAdapter<*, *>?)
                ?.data?.map { it as Result }?.takeIf { it.isNotEmpty() }
        }
        assertTrue(items.size <= 10)
        assertEquals(setOf("1001"), items.map { it.gameId }.toSet())
        assertEquals(setOf(0), items.map { it.tradeType }.toSet())
    }

    @Test
    fun theFlipperShowsTheMostSearchedWordAndTappingItOpensTheSearch() {
        StartFlow()
        runBlocking {
            repeat(3) {
                GameApi.holder.getApi().getRentPage(JsonRequestBody.ofParams(mapOf("searchContent" to "Legend")))
            }
        }
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/rent/game_search"] =
                RouteMeta.build(RouteType.ACTIVITY, Activity::class.java, "/rent/game_search", "rent", 0, 0)
        }
        val (home, tab) = openHomeTab()
        val flipper = tab.requireViewById<ViewFlipper>(R.id.hotWordFlipper)
        val words = waitFor("hot words") {
            (0 until flipper.childCount).map { flipper.getChildAt(it).requireViewById<TextView>(R.id.hotWordView).text.toString() }
                .takeIf { it.isNotEmpty() }
        }
        assertTrue(words.toString(), "Legend" in words)
        tab.requireViewById<View>(R.id.tvSearchHint).performClick()
        // A guest's first home tab of the day also opens the zero-price offer (the active service's entrance).
        val search = waitFor("the search page") {
            generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == Activity::class.java.name }
        }
        assertEquals("2", search.getStringExtra("sourceFrom"))
        assertTrue(search.hasExtra("keywords"))
    }

    @Test
    fun aGuestSeesTheZeroPriceEntranceAndTheNewcomerBarWithItsLoginButton() {
        val (_, tab) = openHomeTab()
        val zero = tab.requireViewById<View>(R.id.zeroEnterLayout)
        waitFor("the zero-price entrance") { zero.takeIf(::visible) }
        assertEquals("Rent your first account for free", tab.requireViewById<TextView>(R.id.tvZeroEnterText).text.toString())
        assertFalse(visible(tab.requireViewById<View>(R.id.zeroEnterCountDown)))
        assertFalse(visible(tab.requireViewById<View>(R.id.activeBottomLayout)))
        waitFor("the newcomer bar") { tab.requireViewById<View>(R.id.newcomerActivitiesLayout).takeIf(::visible) }
        assertTrue(tab.requireViewById<TextView>(R.id.tvNewcomerTitle).text.startsWith("New users rent from"))
        assertTrue(visible(tab.requireViewById<View>(R.id.newcomer_activities_login)))
        assertFalse(visible(tab.requireViewById<View>(R.id.newcomerCountdownLayout)))
        assertTrue(visible(tab.requireViewById<View>(R.id.floatingBannerLayout)))
    }

    @Test
    fun signingInFromTheNewcomerBarStartsItsCountdown() {
        val (_, tab) = openHomeTab()
        val login = waitFor("the newcomer login button") {
            tab.requireViewById<View>(R.id.newcomer_activities_login).takeIf { visible(it) && it.isShown }
        }
        signIn("0911222333") { login.performClick() }
        val countdown = tab.requireViewById<TextView>(R.id.tvNewcomerCountdown)
        val text = waitFor("the newcomer countdown") { countdown.text?.toString()?.takeIf { visible(countdown) && it.isNotEmpty() } }
        assertTrue(text, Regex("\\d+ : \\d{2} : \\d{2}( : \\d)?").matches(text))
        assertFalse(visible(tab.requireViewById<View>(R.id.newcomer_activities_login)))
    }

    @Test
    fun anInvitedInstallShowsTheInvitersInvitation() {
        StartFlow()
        val inviter = runBlocking {
            val phone = "0933444555"
            LoginApi.getSecondaryService().sendSmsVerificationCode(JsonRequestBody.ofParams(mapOf("phone" to phone)))
            val code = StartFlow.backend.sentSmsCode(phone)!!
            LoginApi.getSecondaryService()
                .doAppPhoneLogin(JsonRequestBody.ofParams(mapOf("phone" to phone, "vcode" to code))).data!!.userId!!
        }
        appCache.put("install_referrer_data", "utm_source=google-play&inviteId=$inviter")
        val (home, _) = openHomeTab()
        waitFor("the invitation") { true.takeIf { !appCache.boolean("ACTIVITY_INVITE_ID_FIRST", true) } }
        // The rent service shows it in its activity dialog, which its close button closes.
        val tab = home.supportFragmentManager.findFragmentByTag("/home/home_tab")!!
        val dialog = waitFor("the invitation dialog") {
            tab.childFragmentManager.fragments.filterIsInstance<ActivitiesDialog>().firstOrNull { it.isShowing() }
        }
        dialog.binding.ivClose.performClick()
        waitFor("the dialog to close") { true.takeIf { !dialog.isShowing() } }
    }
}
