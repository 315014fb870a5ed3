package com.quamedex.moduleorder

import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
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
import org.robolectric.RobolectricTestRunner

/**
 * The review sheet of a finished rent, opened from the order's row on the order tab and submitted
 * to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OrderCompletionCommentTest {

    @Test
    fun aReviewOfAFinishedRentIsStoredForTheAccountAndTheSuccessSheetFollows() {
        val home = StartFlow().startToHome()
        val phone = "0912000302"
        signIn(phone)
        // A two-hour rent of the catalogue's first account, started three hours ago: finished.
        val orderId = StartFlow.backend.placeRentOrder(phone, "500001", 2, System.currentTimeMillis() - 3 * 3600_000L)

        home.findViewById<View>(com.quamedex.modulehome.R.id.tabOrder).performClick()
        val page = waitFor { home.supportFragmentManager.findFragmentByTag("/order/order_center")?.view }
        // The list ignores taps within a second of the last one (ClickUtils), so tap until the sheet opens.
        val sheet = waitFor("the review sheet") {
            layOut(page)
            page.findViewById<View>(R.id.tv_order_comment)?.takeIf { it.isShown }?.performClick()
            StartFlow.shownDialog(R.id.ratingBar)
        }
        sheet.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        sheet.findViewById<EditText>(R.id.commentInput).setText("Smooth rent, the account was as described")
        sheet.findViewById<View>(R.id.submitButton).performClick()

        // The success sheet's refresh events reload the list, whose loading dialogs may show after it.
        val state = waitFor("the state sheet") {
            StartFlow.shownDialog(R.id.stateImage)
        }
        assertEquals(home.getString(R.string.str_comment_publish_succeed), state.findViewById<TextView>(R.id.titleText).text.toString())
        assertTrue(!sheet.isShowing)

        // The account's review list, as GameApi reads it, now holds the review.
        val reviews = runBlocking {
            GameApi.holder.getApi().getCommentPage(
                emptyMap(),
                JsonRequestBody.ofParams(mapOf("accountSeatId" to "500001", "pageNum" to 1, "pageSize" to 10))
            )
        }
        val review = reviews.data!!.result!!.single { it.orderId == orderId }
        assertEquals(4, review.score)
        assertEquals("Smooth rent, the account was as described", review.content)
    }
}
