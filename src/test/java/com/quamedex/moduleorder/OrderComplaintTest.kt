package com.quamedex.moduleorder

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.quamedex.entity.ComplaintReason
import com.quamedex.moduleorder.ui.detail.OrderComplaintActivity
import com.quamedex.moduleorder.ui.dialog.OrderChooseComplaintReasonDialog
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.layOut
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The complaint form of a rent in progress (OrderComplaintActivity, opened from the order's row on
 * the order tab through its complaint sheet), filled in and submitted against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OrderComplaintTest {

    /**
     * Places a rent in progress for [phone] and opens its complaint form as a user does: the
     * complaint entry of the order's row on the order tab, then the sheet's continue button.
     */
    private fun openForm(phone: String): Pair<OrderComplaintActivity, String> {
        val home = StartFlow().startToHome()
        signIn(phone)
        // 500001 is the first account of the backend's catalogue, rented by the hour (game 1001).
        val orderId = StartFlow.backend.placeRentOrder(phone, "500001", 2, System.currentTimeMillis())
        home.findViewById<View>(com.quamedex.modulehome.R.id.tabOrder).performClick()
        val page = waitFor { home.supportFragmentManager.findFragmentByTag("/order/order_center")?.view }
        // The list ignores taps within a second of the last one (ClickUtils), so tap until the sheet opens.
        val sheet = waitFor("the complaint sheet") {
            layOut(page)
            page.findViewById<View>(R.id.tv_order_complaint)?.takeIf { it.isShown }?.performClick()
            StartFlow.shownDialog(R.id.continueButton)
        }
        sheet.findViewById<View>(R.id.continueButton).performClick()
        val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component?.className == OrderComplaintActivity::class.java.name }
        return Robolectric.buildActivity(OrderComplaintActivity::class.java, intent).setup().get() to orderId
    }

    /** Picks the second reason on the wheel of the reason sheet and writes [text]; returns the reason. */
    private fun chooseReasonAndWrite(form: OrderComplaintActivity, text: String): ComplaintReason {
        val reasons = waitFor { form.viewModel.complaintReasons().value?.takeIf { it.size > 1 } }
        form.findViewById<View>(R.id.clReason).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val reasonSheet = form.supportFragmentManager.findFragmentByTag("choose_reason") as OrderChooseComplaintReasonDialog
        val wheel = reasonSheet.dialog!!.findViewById<NumberPicker>(R.id.wheelReason)
        wheel.value = 1
        shadowOf(wheel).onValueChangeListener.onValueChange(wheel, 0, 1)
        reasonSheet.dialog!!.findViewById<View>(R.id.tvConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(reasons[1].contentName, form.findViewById<TextView>(R.id.tvReason).text.toString())
        form.findViewById<EditText>(R.id.etComplaintContent).setText(text)
        return reasons[1]
    }

    @Test
    fun aComplaintWithAReasonATextAndAPictureIsRecordedAndTheFormCloses() {
        val app = RuntimeEnvironment.getApplication()
        val (form, orderId) = openForm("0912000301")
        val text = "The account was logged out after ten minutes."
        val reason = chooseReasonAndWrite(form, text)

        // One screenshot from the album: the picker's result for a file in the app's cache.
        val picture = File(app.cacheDir, "complaint-screenshot.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        layOut(form.window.decorView)
        form.findViewById<View>(R.id.ivAdd).performClick()
        val album = shadowOf(form).nextStartedActivityForResult
        assertEquals(PictureConfig.CHOOSE_REQUEST, album.requestCode)
        val media = LocalMedia().apply {
            path = picture.absolutePath
            realPath = picture.absolutePath
            fileName = picture.name
            mimeType = "image/png"
            size = picture.length()
        }
        shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        layOut(form.window.decorView)

        form.findViewById<View>(R.id.tvSubmit).performClick()
        val complaint = waitFor { StartFlow.backend.complaints().lastOrNull { it["orderId"] == orderId } }
        assertEquals(reason.contentConfigId, complaint["complainContentConfigId"])
        assertEquals(reason.contentName, complaint["complainContent"])
        assertEquals(text, complaint["complainMemo"])
        val urls = complaint["complainImgUrls"] as List<*>
        assertEquals(1, urls.size)
        assertArrayEquals(picture.readBytes(), StartFlow.backend.uploadedFile(urls[0] as String))
        waitFor { form.isFinishing.takeIf { it } }
        assertTrue(form.isFinishing)
    }

    @Test
    fun withoutAPictureTheFormAsksForOneAndSendsNothing() {
        val (form, orderId) = openForm("0912000304")
        chooseReasonAndWrite(form, "The password was changed while I played.")
        form.findViewById<View>(R.id.tvSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The app's toasts carry their own view (ToastUtils.setView).
        val toast = ShadowToast.getLatestToast()
        assertTrue(StartFlow().texts(toast.view!!).contains(form.getString(R.string.str_please_upload_complaint_pics)))
        assertTrue(StartFlow.backend.complaints().none { it["orderId"] == orderId })
        assertTrue(!form.isFinishing)
    }
}
