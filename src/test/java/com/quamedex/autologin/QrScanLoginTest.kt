package com.quamedex.autologin

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.quamedex.autologin.capture.CaptureService
import com.quamedex.autologin.qrscan.floatx.data.QRScanType
import com.quamedex.autologin.qrscan.ui.QRScanHoldService
import com.quamedex.autologin.qrscan.ui.ScanQRActivity
import com.quamedex.autologin.qrscan.ui.ScanUsageGuideActivity
import com.quamedex.zhw.abroad.vietnam.StartFlow
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import java.io.ByteArrayOutputStream
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import qrscan.QrScanController

/**
 * QR auto-login of a rent in progress: QrScanController starts the hold service, which opens the
 * scan screen; the screen capture is granted, the frames that a device would capture are handed to
 * the capture stand-in, and the decoded code goes to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class QrScanLoginTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** A screen frame as the capture service delivers it (PNG), showing [text] as a QR code, or blank. */
    private fun frame(text: String?): ByteArray {
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        if (text != null) {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
            for (x in 0 until 200) for (y in 0 until 200) if (matrix[x, y]) bitmap.setPixel(x + 20, y + 20, Color.BLACK)
        }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /**
     * Starts the auto-login of [orderId] as the app does, grants the screen capture (the host binds
     * the capture stand-in as a device would start the capture service) and hands in [frames].
     */
    private fun scan(orderId: String, vararg frames: ByteArray, granted: Boolean = true): ScanQRActivity {
        QrScanController.startAutoLogin(app, QRScanType(orderId, "1001"))
        val start = generateSequence { shadowOf(app).nextStartedService }.first { it.hasExtra("KEY_AUTO_LOGIN") }
        Robolectric.buildService(QRScanHoldService::class.java, start).create().startCommand(0, 1)
        val open = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == ScanQRActivity::class.java.name }
        val screen = Robolectric.buildActivity(ScanQRActivity::class.java, open).setup().get()
        val request = shadowOf(screen).nextStartedActivityForResult
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, CaptureService::class.java),
            Robolectric.setupService(CaptureService::class.java).onBind(null)
        )
        if (!granted) {
            shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
            return screen
        }
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        waitFor("the capture") { shadowOf(app).boundServiceConnections.takeIf { it.isNotEmpty() } }
        frames.forEach { CaptureService.handIn(it) }
        return screen
    }

    /** Signs [phone] in from the home page and places a rent in progress of the account; returns the order id. */
    private fun rentInProgress(phone: String, accountSeatId: String): String {
        StartFlow().startToHome()
        signIn(phone)
        return StartFlow.backend.placeRentOrder(phone, accountSeatId, 2, System.currentTimeMillis())
    }

    /** Whether the hold service was told to close its floating window. */
    private fun floatingClosed() = generateSequence { shadowOf(app).nextStartedService }
        .any { it.getBooleanExtra("close_scan_floating", false) }

    @Test
    fun theFirstCodeOnScreenLogsTheOrdersAccountInAndTheScanCloses() {
        val orderId = rentInProgress("0912001801", "500001")

        val screen = scan(orderId, frame(null), frame("game-login:7f3a9c"), frame("game-login:second"))
        val login = waitFor("the login") { StartFlow.backend.scanLogins().firstOrNull { it["orderId"] == orderId } }
        assertEquals("game-login:7f3a9c", login["qrCode"])
        assertEquals("500001", login["accountSeatId"])
        waitFor { screen.isFinishing.takeIf { it } }
        assertTrue(floatingClosed())
        assertEquals(1, StartFlow.backend.scanLogins().count { it["orderId"] == orderId })
    }

    @Test
    fun aCodeUsedBeforeIsRefusedWithTheBackendsMessage() {
        val orderId = rentInProgress("0912001802", "500002")
        val first = scan(orderId, frame("game-login:once"))
        waitFor { first.isFinishing.takeIf { it } }

        val screen = scan(orderId, frame("game-login:once"))
        waitFor("the refusal") { screen.isFinishing.takeIf { it } }
        assertEquals("this QR code has already been used", ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == app.packageName + ".fl.env.reset" })
        assertTrue(floatingClosed())
        assertEquals(1, StartFlow.backend.scanLogins().count { it["orderId"] == orderId })
    }

    @Test
    fun aRefusedScreenCaptureEndsTheScanWithItsReasonAndKeepsTheFloatingWindow() {
        StartFlow()
        val screen = scan("880003", granted = false)
        assertTrue(screen.isFinishing)
        assertEquals(app.getString(com.quamedex.autologin.qrscan.R.string.qs_screen_capture_refused), ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(app).boundServiceConnections.isEmpty())
        assertTrue(!floatingClosed())
    }

    @Test
    fun theUsageGuideShowsTheStepsOfItsCountryAndClosesAfterTheLast() {
        val intent = Intent(app, ScanUsageGuideActivity::class.java).putExtra("country", "3")
        val controller = Robolectric.buildActivity(ScanUsageGuideActivity::class.java, intent).setup()
        val guide = controller.get()
        val title = guide.findViewById<TextView>(com.quamedex.autologin.qrscan.R.id.tvTitle)
        assertEquals("Hướng dẫn quét mã  1/4", title.text.toString())
        // The close button shows only once the guide has been seen.
        assertEquals(View.GONE, guide.findViewById<View>(com.quamedex.autologin.qrscan.R.id.btnClose).visibility)
        repeat(4) {
            StartFlow.layOut(guide.window.decorView)
            guide.findViewById<View>(com.quamedex.autologin.qrscan.R.id.btnNext).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertTrue(guide.isFinishing)
        controller.pause().stop().destroy()
        val again = Robolectric.buildActivity(ScanUsageGuideActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, again.findViewById<View>(com.quamedex.autologin.qrscan.R.id.btnClose).visibility)
    }
}
