package com.quamedex.moduleuser

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import app.api.RentalApiService
import app.navigation.JumpDispatcher
import com.quamedex.moduleuser.ui.activity.MineShopGameActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import kotlinx.coroutines.runBlocking
import network.JsonRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A seller's shop ("/user/mine_shop_game_path", a jump of type 10): its header, receiving its
 * coupon, and its share code.
 */
@RunWith(RobolectricTestRunner::class)
class ShopTest {

    @Test
    fun theShopShowsItsCouponWhichIsReceivedOnceAndSharesItsCode() {
        val app = RuntimeEnvironment.getApplication()
        StartFlow().startToHome()
        signIn("0912001706")
        JumpDispatcher.jump("""{"type":10,"id":"K3001"}""", null)
        val intent = waitFor("the shop page") {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == MineShopGameActivity::class.java.name }
        }
        val shop = Robolectric.buildActivity(MineShopGameActivity::class.java, intent).setup().get()
        waitFor("the shop") { shop.binding.tvShopName.text.toString().takeIf { it == "Legend Accounts" } }
        assertEquals(View.VISIBLE, shop.binding.couponLayout.visibility)
        assertEquals(View.VISIBLE, shop.binding.tvReceiveCoupon.visibility)

        shop.binding.tvReceiveCoupon.performClick()
        // Received, the shop shows the coupon's state instead of the button.
        waitFor("the received coupon") { true.takeIf { shop.binding.tvReceiveCoupon.visibility == View.GONE } }
        val mine = runBlocking {
            RentalApiService.instance().fetchUserCouponPage(JsonRequestBody.ofParams(mapOf("pageNum" to 1, "pageSize" to 10, "userCouponStatus" to 0))).data!!.result!!
        }
        assertEquals(listOf("C3001"), mine.map { it.couponId })

        // The title bar's right-hand word copies the share word and opens the share sheet.
        (shop.binding.titleBar as ViewGroup).getChildAt(3).also { assertEquals(View.VISIBLE, it.visibility) }.performClick()
        val word = app.getString(R.string.str_copy_coupon_word, "Legend Accounts") + "##" +
            Base64.encodeToString("K3001".toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(word, clip.getItemAt(0).text.toString())
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(word, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }
}
