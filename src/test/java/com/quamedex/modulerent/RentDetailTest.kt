package com.quamedex.modulerent

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.order.net.OrderApi
import com.quamedex.entity.GameAttribute
import com.quamedex.entity.GameAttributeData
import com.quamedex.modulerent.adapter.BannerSummaryAdapter
import com.quamedex.modulerent.adapter.EquipmentCategoryAdapter
import com.quamedex.modulerent.adapter.EquipmentFullAdapter
import com.quamedex.modulerent.ui.gamevideo.GameVideoRentDetailActivity
import com.quamedex.modulerent.ui.rent.RentAccountEquipmentActivity
import com.quamedex.modulerent.ui.widget.CommentsDialog
import com.quamedex.modulerent.ui.widget.TradeAccountProcessDialog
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import router.RouterHelper

/**
 * The rent detail ("/rent/game_video_rent_detail") of an account the backend stand-in offers.
 */
@RunWith(RobolectricTestRunner::class)
class RentDetailTest {

    private fun openDetail(from: android.app.Activity, accountSeatId: String): GameVideoRentDetailActivity {
        RouterHelper.getInstance().build("/rent/game_video_rent_detail")
            .withString("id", accountSeatId).withString("from_page", "test").withInt("orderSource", 1)
            .navigation(from)
        val intent = started(from, GameVideoRentDetailActivity::class.java)
        return Robolectric.buildActivity(GameVideoRentDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun theDetailShowsTheAccountCollectsItAndRentsThroughTheOrderService() {
        val home = StartFlow().startToHome()
        signIn("0912000501")
        val detail = openDetail(home, "500002")
        val title = detail.findViewById<TextView>(R.id.tv_title)
        waitFor("the account") { title.text.takeIf { it.isNotEmpty() } }
        assertEquals("ID: 500002", detail.findViewById<TextView>(R.id.tv_rentid).text.toString())

        detail.findViewById<View>(R.id.collectContainer).performClick()
        waitFor("the favourite") { true.takeIf { detail.findViewById<TextView>(R.id.tv_collect).text == "Favourited" } }
        val favourites = runBlocking {
            GameApi.getInstance().getCollectPage(JsonRequestBody.ofParams(mapOf("pageNum" to 1, "pageSize" to 10)))
        }.data!!.result
        assertEquals(listOf(title.text.toString()), favourites.map { it.accountTitle })

        val order = placeOrderPage(detail) { detail.findViewById<View>(R.id.tv_rent).performClick() }
        assertEquals("500002", order.getStringExtra("hid"))
    }

    @Test
    fun aReviewerDeletesTheirOwnReviewFromTheCommentsDialog() {
        val home = StartFlow().startToHome()
        val phone = "0912000502"
        signIn(phone)
        val orderId = StartFlow.backend.placeRentOrder(phone, "500006", 1, System.currentTimeMillis() - 2 * 3600_000L)
        runBlocking {
            OrderApi.getInstance().submitAccountRate(JsonRequestBody.ofParams(
                mapOf("orderId" to orderId, "accountSeatId" to "500006", "score" to 4, "content" to "Smooth rent")))
        }
        val detail = openDetail(home, "500006")
        waitFor("the review count") {
            detail.findViewById<TextView>(R.id.tvCommentsNum).text.takeIf { it == "1 reviews" }
        }
        detail.findViewById<View>(R.id.llCheckComments).performClick()
        val dialog = waitFor("the comments") {
            detail.supportFragmentManager.fragments.filterIsInstance<CommentsDialog>().firstOrNull()
                ?.dialog?.window?.decorView?.findViewById<RecyclerView>(R.id.rvComments)
                ?.also(::layOut)?.takeIf { it.childCount > 0 }
        }
        assertEquals("Smooth rent", dialog.getChildAt(0).findViewById<TextView>(R.id.tvCommenterContent).text.toString())

        dialog.getChildAt(0).findViewById<View>(R.id.ivCommentMore).performClick()
        val actions = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.moreActionRv)
        layOut(actions)
        assertEquals("Delete this review", (actions.getChildAt(0) as TextView).text.toString())
        actions.getChildAt(0).performClick()
        waitFor("the deletion") {
            runBlocking {
                GameApi.getInstance().getCommentPage(emptyMap(), JsonRequestBody.ofParams(mapOf("accountSeatId" to "500006")))
            }.data?.result?.takeIf { it.isEmpty() }
        }
    }

    @Test
    fun theEquipmentScreenListsTheAccountsHeroesAndSkins() {
        val home = StartFlow().startToHome()
        val detail = openDetail(home, "500007")
        val equipment = detail.findViewById<View>(R.id.ll_account_equipment)
        waitFor("the equipment entry") { equipment.takeIf { it.visibility == View.VISIBLE } }
        equipment.performClick()
        val screen = Robolectric.buildActivity(RentAccountEquipmentActivity::class.java, shadowOf(detail).nextStartedActivity)
            .setup().get()
        val categories = screen.findViewById<RecyclerView>(R.id.category_list).adapter as EquipmentCategoryAdapter
        assertEquals(listOf("Heroes", "Skins"), categories.data.map { it.categoryName })
        val heroes = screen.findViewById<RecyclerView>(R.id.equipment_list).adapter as EquipmentFullAdapter
        assertTrue(heroes.data.isNotEmpty())
        assertTrue(heroes.data.all { it.attributeDataName.startsWith("Hero ") })
    }

    @Test
    fun theBannerSummaryListsEachAttributeWithItsCount() {
        val home = StartFlow().startToHome()
        val heroes = GameAttribute(attributeName = "Heroes", imgType = 0, gameAttributeDataList = listOf(
            GameAttributeData("Hero 1", "1", "", 1, 0), GameAttributeData("Hero 2", "2", "", 1, 0)))
        val adapter = BannerSummaryAdapter()
        val list = RecyclerView(home).apply { layoutManager = LinearLayoutManager(home); this.adapter = adapter }
        home.setContentView(list)
        adapter.setList(listOf(heroes))
        layOut(list)
        assertEquals("Heroes: 2", list.getChildAt(0).findViewById<TextView>(R.id.tv_equipment_name).text.toString())
    }

    @Test
    fun theTradeProcessDialogShowsTheRewardCount() {
        val home = StartFlow().startToHome()
        val dialog = TradeAccountProcessDialog().apply { arguments = Bundle().apply { putInt("count", 3) } }
        dialog.showWithTimestampTag(home.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.binding.tvRewardCount.text.toString(), dialog.binding.tvRewardCount.text.endsWith(" 3 lượt"))
    }
}
