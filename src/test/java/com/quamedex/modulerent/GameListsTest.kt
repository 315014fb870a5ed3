package com.quamedex.modulerent

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.navigation.JumpDispatcher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.entity.Result
import com.quamedex.modulerent.ui.gamelist.end.EndGameListActivity
import com.quamedex.modulerent.ui.homepage.HomeHotGameFragment
import com.quamedex.modulerent.ui.tradeaccount.TradeAccountListActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.layOut
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The end-game (PC game) list and the list of accounts for sale, as JumpDispatcher's types 5 and 4
 * open them: one tab a game, each a page of that game's accounts.
 */
@RunWith(RobolectricTestRunner::class)
class GameListsTest {

    private fun <A : Activity> open(jump: String, type: Class<A>): A {
        JumpDispatcher.jump(jump, null)
        val intent = waitFor("the list") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The accounts of the first tab's page, once it has loaded. */
    private fun firstPage(list: FragmentActivity): List<Result> = waitFor("the first page") {
        layOut(list.window.decorView)
        list.supportFragmentManager.fragments.filterIsInstance<HomeHotGameFragment>().firstOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.rvAccounts)
            ?.let { (it.adapter as BaseQuickAdapter<*, *>).data.map { item -> item as Result } }
            ?.takeIf { it.isNotEmpty() }
    }

    @Test
    fun typeFiveListsThePcGamesAndTypeFourTheAccountsForSale() {
        StartFlow()
        val endGames = open("{\"type\":5,\"id\":\"2001\",\"name\":\"Tactical Ops\"}", EndGameListActivity::class.java)
        waitFor("the tabs") { endGames.findViewById<ViewPager2>(R.id.viewPager).adapter?.itemCount?.takeIf { it > 0 } }
        assertEquals(1, endGames.findViewById<ViewPager2>(R.id.viewPager).adapter?.itemCount)
        val pcAccounts = firstPage(endGames)
        assertEquals(setOf(2), pcAccounts.map { it.categoryType }.toSet())

        val forSale = firstPage(open("{\"type\":4}", TradeAccountListActivity::class.java))
        assertTrue(forSale.all { it.tradeType == 1 })
    }
}
