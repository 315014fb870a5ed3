/*
 * Turns each launching intent into a QRScanEvent for QRScanViewModel and acts on the ScanUiState
 * values the view model emits. An intent with an error message becomes an Error event; otherwise
 * it must carry a QRScanType, which starts scanning through ReadyPlay. A RequestScreenCapture
 * state opens the system screen-capture consent, and the result returns to the view model as a
 * MediaProjection event. Error, Complete and Dismiss decide whether to reset or close the floating
 * window and whether to finish.
 */
package com.quamedex.autologin.qrscan.ui

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import qrscan.QrScanController as ScanBroadcaster
import com.quamedex.autologin.qrscan.floatx.data.QRScanType
import app.media.Logger

internal class ScanQRActivity : AppCompatActivity() {

    private val viewModel: QRScanViewModel by lazy {
        QRScanViewModel(this)
    }

    // 注册截屏权限请求
    private val screenCaptureLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onScreenCaptureResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initEvent()
        handleIntent(intent)
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Replacing the stored intent lets handleIntent and later getIntent calls see the new
        // extras instead of those the activity was first started with.
        setIntent(newIntent)
        handleIntent(intent)
    }

    private fun initEvent() {
        viewModel.getUiState().observe(this) { handleUiEvent(it) }
    }

    private fun handleUiEvent(state: ScanUiState) {
        when (state) {
            is ScanUiState.RequestScreenCapture -> {
                val projectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE)
                        as MediaProjectionManager
                screenCaptureLauncher.launch(projectionManager.createScreenCaptureIntent())
            }

            is ScanUiState.Error -> {
                // Every error first broadcasts the reset state. The floating window closes, and
                // the activity toasts and finishes, only when the matching flags are set, so with
                // isToast false the activity stays open.
                ScanBroadcaster.sendStateBroadcast(this, ".fl.env.reset")
                if (state.closeFloating) ScanBroadcaster.closeScanFloating(this)
                if (state.isToast) {
                    showToast(state.msg)
                    finish()
                }
            }

            is ScanUiState.Complete -> {
                ScanBroadcaster.closeScanFloating(this)
                finish()
            }

            is ScanUiState.Dismiss -> {
                finish()
            }
        }
    }

    private fun onScreenCaptureResult(result: ActivityResult) {
        viewModel.dispatch(
            QRScanEvent.MediaProjection(result.resultCode, result.data)
        )
    }

    private fun handleIntent(intent: Intent) {
        if (intent.hasExtra(KEY_ERROR_MSG)) {
            // A null message becomes an empty string, and both flags default to true. An intent
            // with only an error message therefore toasts, closes the floating window and
            // finishes.
            val errorMsg = intent.getStringExtra(KEY_ERROR_MSG) ?: ""
            val isToast = intent.getBooleanExtra(KEY_IS_TOAST, true)
            val closeFloating = intent.getBooleanExtra(KEY_CLOSE_FLOATING, true)
            viewModel.dispatch(QRScanEvent.Error(errorMsg, isToast, closeFloating))
        } else {
            // A missing or wrongly typed extra becomes null through the safe cast, so the activity
            // logs and closes instead of starting a scan.
            val qrScanType = intent.getSerializableExtra(KEY_AUTO_LOGIN) as? QRScanType
            if (qrScanType == null) {
                Logger.tag("qrscan").log("参数异常，无法启动！")
                finish()
                return
            }
            viewModel.dispatch(QRScanEvent.ReadyPlay(this, qrScanType))
        }
    }

    private fun showToast(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressed() {
        // Back is ignored while the view model reports a login in progress, so the scan cannot be
        // abandoned midway.
        if (viewModel.isLoggingIn()) {
            Logger.tag("qrscan").log("扫码上号中... 不允许关闭页面")
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val KEY_AUTO_LOGIN = "KEY_AUTO_LOGIN"
        private const val KEY_ERROR_MSG = "errorMsg"
        private const val KEY_IS_TOAST = "isToast"
        private const val KEY_CLOSE_FLOATING = "closeFloating"
    }
}
