/*
 * States QRScanViewModel hands to ScanQRActivity, which on each one asks for capture consent,
 * finishes, reports an error or completes.
 */
package com.quamedex.autologin.qrscan.ui

internal sealed class ScanUiState {
    object RequestScreenCapture : ScanUiState()
    object Dismiss : ScanUiState()
    data class Error(
        val msg: String?,
        val isToast: Boolean,
        val closeFloating: Boolean
    ) : ScanUiState()

    object Complete : ScanUiState()
}
