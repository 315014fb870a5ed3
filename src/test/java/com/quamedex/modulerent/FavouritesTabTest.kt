package com.quamedex.modulerent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.order.net.OrderApi
import com.quamedex.entity.Collect
import com.quamedex.modulerent.ui.favourite.PersonFavouriteAdapter
import com.quamedex.modulerent.ui.favourite.PersonFootPrintFragmentProvider
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.layOut
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import gameapi.GameApi
import kotlinx.coroutines.runBlocking
import network.JsonRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The favourites tab of the home page ("/user/favourite"): its two pages list the signed-in user's
 * favourites and footprints that the backend stand-in keeps.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesTabTest {

    @Test
    fun theTabListsFavouritesAndFootprintsNewestFirstAndRentNowGoesToTheOrderService() {
        val home = StartFlow().startToHome()
        signIn("0912000401")
        runBlocking {
            GameApi.getInstance().saveCollect(JsonRequestBody.ofParams(mapOf("accountSeatId" to "500003")))
            for (id in listOf("500001", "500002")) {
                OrderApi.getInstance().getSeatRentDetail(JsonRequestBody.ofParams(mapOf("accountSeatId" to id)))
            }
        }
        home.findViewById<View>(com.quamedex.modulehome.R.id.tabCollect).performClick()
        val tab = waitFor { home.supportFragmentManager.findFragmentByTag("/user/favourite")?.takeIf { it.view != null } }
        fun listed(status: String) = waitFor("the page of status $status") {
            layOut(tab.requireView())
            tab.childFragmentManager.fragments.filterIsInstance<PersonFootPrintFragmentProvider>()
                .firstOrNull { it.arguments?.getString("favorite_status") == status }?.view
                ?.findViewById<RecyclerView>(R.id.rv_details)
                ?.takeIf { (it.adapter as PersonFavouriteAdapter).data.isNotEmpty() }
        }
        val favourites = listed("0")
        assertEquals(listOf("500003"), (favourites.adapter as PersonFavouriteAdapter).data.map(Collect::accountSeatId))
        assertEquals(listOf("500002", "500001"), (listed("1").adapter as PersonFavouriteAdapter).data.map(Collect::accountSeatId))

        layOut(favourites)
        val rentNow = favourites.getChildAt(0).findViewById<View>(R.id.tv_rent_now)
        val order = placeOrderPage(home) { rentNow.performClick() }
        assertEquals("500003", order.getStringExtra("hid"))
        assertEquals(5, order.getIntExtra("orderSource", 0))
    }
}
