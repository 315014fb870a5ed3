package com.quamedex.modulerent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.modulerent.ui.gamevideo.GameVideoAdapter
import com.quamedex.modulerent.ui.gamevideo.GameVideoListActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.layOut
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import gameapi.GameApi
import kotlinx.coroutines.runBlocking
import network.JsonRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import router.RouterHelper

/**
 * The video feed ("/rent/game_video_list2") opened on an account of a game.
 */
@RunWith(RobolectricTestRunner::class)
class GameVideoFeedTest {

    @Test
    fun theFeedStartsWithTheAccountThenItsGamesAccountsAndCollectsAndRentsThem() {
        val home = StartFlow().startToHome()
        signIn("0912000601")
        RouterHelper.getInstance().build("/rent/game_video_list2")
            .withString("gameId", "1001").withString("accountSeatId", "500004").withInt("orderSource", 13)
            .navigation(home)
        val intent = started(home, GameVideoListActivity::class.java)
        val feed = Robolectric.buildActivity(GameVideoListActivity::class.java, intent).setup().get()
        val list = feed.findViewById<RecyclerView>(R.id.rvVideoList)
        val adapter = list.adapter as GameVideoAdapter
        waitFor("the feed's accounts") { adapter.data.takeIf { it.size > 1 } }
        assertEquals("500004", adapter.data[0].accountSeatId)
        assertTrue(adapter.data.drop(1).all { it.gameId == "1001" && it.accountSeatId != "500004" })

        layOut(list)
        list.getChildAt(0).findViewById<View>(R.id.lav_collect).performClick()
        waitFor("the favourite") { true.takeIf { adapter.data[0].collectStatus == 1 } }
        val favourites = runBlocking {
            GameApi.getInstance().getCollectPage(JsonRequestBody.ofParams(mapOf("pageNum" to 1, "pageSize" to 10)))
        }.data!!.result
        assertEquals(listOf("500004"), favourites.map { it.accountSeatId })

        layOut(list)
        val order = placeOrderPage(feed) { list.getChildAt(0).findViewById<View>(R.id.tv_rent).performClick() }
        assertEquals("500004", order.getStringExtra("hid"))
        assertEquals(13, order.getIntExtra("orderSource", 0))
    }
}
