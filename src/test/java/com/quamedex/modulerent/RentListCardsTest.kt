package com.quamedex.modulerent

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.modulerent.adapter.TradeAccounstListAdapter
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.layOut
import gameapi.GameApi
import kotlinx.coroutines.runBlocking
import network.JsonRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rent list's cards (RentGameAccountStaggerComposingAdapter's providers, as the for-sale list's
 * TradeAccounstListAdapter shows them) on accounts of the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RentListCardsTest {

    @Test
    fun eachAccountShowsInTheCardOfItsKindAfterTheNoResultRow() {
        val home = StartFlow().startToHome()
        val accounts = runBlocking {
            GameApi.getInstance().getRentPage(JsonRequestBody.ofParams(mapOf("pageNum" to 1, "pageSize" to 3)))
        }.data!!.result
        accounts[0].isSearchNoneRecommend = true
        accounts[2].imgType = 1
        val adapter = TradeAccounstListAdapter()
        val list = RecyclerView(home).apply { layoutManager = LinearLayoutManager(home); this.adapter = adapter }
        home.setContentView(list)
        adapter.setList(accounts)
        layOut(list)

        assertEquals(listOf(5, 1, 2), accounts.indices.map(adapter::getItemViewType))
        val sixPictures = list.getChildAt(2)
        assertNotNull(sixPictures.findViewById<View>(R.id.iv_small_edge_5))
        assertTrue(sixPictures.findViewById<TextView>(R.id.tv_rent_introduce).text.endsWith(accounts[2].accountTitle!!))
    }
}
