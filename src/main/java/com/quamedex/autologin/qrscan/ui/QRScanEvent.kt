/*
 * Inputs that ScanQRActivity dispatches to its view model: an error with toast and floating-window
 * flags, the screen-capture consent result, and a start request carrying the activity and a
 * QRScanType.
 */
package com.quamedex.autologin.qrscan.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.quamedex.autologin.qrscan.floatx.data.QRScanType

internal sealed class QRScanEvent {
    data class Error(
        val msg: String?,
        val isToast: Boolean,
        val closeFloating: Boolean
    ) : QRScanEvent()

    data class MediaProjection(
        val resultCode: Int,
        val data: Intent?
    ) : QRScanEvent()

    data class ReadyPlay(
        val fragmentActivity: FragmentActivity,
        val type: QRScanType
    ) : QRScanEvent()
}
