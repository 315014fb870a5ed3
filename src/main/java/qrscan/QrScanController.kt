package qrscan

import android.content.Context
import android.content.Intent
import com.quamedex.autologin.qrscan.floatx.data.QRScanType
import com.quamedex.autologin.qrscan.ui.QRScanHoldService

/**
 * Helpers for the QR scan feature that convert dp to pixels, send commands to QRScanHoldService
 * and emit a state broadcast limited to this package.
 */
object QrScanController {
    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, e.g. 16 dp at density 2.75 gives
     * 44.5, which becomes 44.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        context.resources.displayMetrics.let { displayMetrics ->
            return ((dp * displayMetrics.density) + 0.5f).toInt()
        }
    }

    fun closeScanFloating(context: Context) {
        val intent = Intent(context, QRScanHoldService::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("close_scan_floating", true)
        context.startService(intent)
    }

    fun startAutoLogin(context: Context, type: QRScanType) {
        val intent = Intent(context, QRScanHoldService::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("KEY_AUTO_LOGIN", type)
        context.startService(intent)
    }

    fun sendStateBroadcast(context: Context, stateAction: String) {
        // The action is the package name with stateAction appended directly, so the caller must
        // include any separator. setPackage keeps delivery inside this app.
        val sb = StringBuilder()
        sb.append(context.packageName)
        sb.append(stateAction)
        context.sendBroadcast(Intent(sb.toString()).setPackage(context.packageName))
    }
}
