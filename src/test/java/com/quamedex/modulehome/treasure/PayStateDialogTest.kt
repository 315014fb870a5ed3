package com.quamedex.modulehome.treasure

import api.ApiService
import app.nav.AppNavigation
import com.quamedex.modulehome.ui.treasure.adapter.LotteryCodeAdapter
import com.quamedex.modulehome.ui.treasure.dialog.PayStateDialog
import com.quamedex.modulehome.treasure.TreasureTestSupport.PLAYER
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import com.quamedex.zhw.abroad.vietnam.StartFlow
import kotlinx.coroutines.runBlocking
import network.JsonRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayStateDialogTest {

    @Test
    fun thePayStateDialogShowsTheOrdersCodesAndBuyAgainCallsBack() {
        val flow = StartFlow()
        val home = flow.startToHome()
        signIn(PLAYER)
        val codes = runBlocking {
            val order = ApiService.create()
                .getTreasureRecords(JsonRequestBody.ofParams(mapOf("pageSize" to 10, "pageNum" to 1)))
                .data!!.result.first()
            ApiService.create()
                .getUserTreasureCodes(JsonRequestBody.ofParams(mapOf("treasureOrderId" to order.treasureOrderId!!)))
                .data!!.items!!
        }
        assertTrue(codes.isNotEmpty())

        var boughtAgain = false
        AppNavigation.homeRouterService()!!.showPayStateDialog(home.supportFragmentManager, ArrayList(codes)) {
            boughtAgain = true
        }
        val dialog = waitFor {
            home.supportFragmentManager.fragments.filterIsInstance<PayStateDialog>()
                .firstOrNull { it.dialog?.isShowing == true }
        }
        val shown = flow.texts(dialog.dialog!!.window!!.decorView)
        assertTrue(shown.toString(), shown.contains("You got ${codes.size} lottery codes, good luck!"))
        assertEquals(codes.map { it.lotteryCode }, (dialog.binding.lotteryCodeRV.adapter as LotteryCodeAdapter).data)

        dialog.binding.buyAgainTv.performClick()
        waitFor { boughtAgain.takeIf { it } }
        assertTrue(waitFor { (dialog.dialog?.isShowing != true).takeIf { it } })
    }
}
