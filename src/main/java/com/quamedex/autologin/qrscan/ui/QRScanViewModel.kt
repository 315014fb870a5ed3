package com.quamedex.autologin.qrscan.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.quamedex.autologin.capture.CaptureService
import com.quamedex.autologin.capture.ICaptureService
import com.quamedex.autologin.capture.JPEGFrameCallback
import com.quamedex.autologin.qrscan.R
import com.quamedex.autologin.qrscan.floatx.data.QRScanType
import com.quamedex.libbase.coroutine.AppInternalErrorHandle
import kotlinx.coroutines.launch
import network.JsonRequestBody
import obmetra.ObmeTraApi
import qrscan.QrDecoder

/**
 * 扫码上号：取得截屏授权后从截屏服务收画面帧，解出第一个二维码就带着订单发给后端确认登录
 */
internal class QRScanViewModel(private val activity: AppCompatActivity) {

    private val uiState = MutableLiveData<ScanUiState>()
    private var type: QRScanType? = null

    @Volatile
    private var loggingIn = false
    private var connection: ServiceConnection? = null

    fun getUiState(): LiveData<ScanUiState> = uiState

    fun isLoggingIn(): Boolean = loggingIn

    fun dispatch(event: QRScanEvent) {
        when (event) {
            is QRScanEvent.Error -> uiState.value = ScanUiState.Error(event.msg, event.isToast, event.closeFloating)
            is QRScanEvent.ReadyPlay -> {
                type = event.type
                uiState.value = ScanUiState.RequestScreenCapture
            }
            is QRScanEvent.MediaProjection -> {
                if (event.resultCode == Activity.RESULT_OK && event.data != null) {
                    startCapture(event.data)
                } else {
                    // 不授权截屏就无法扫码，悬浮窗留着可再试
                    uiState.value = ScanUiState.Error(activity.getString(R.string.qs_screen_capture_refused), true, false)
                }
            }
        }
    }

    private fun startCapture(projection: Intent) {
        val frames = object : JPEGFrameCallback.Stub() {
            override fun onStarted() {}

            override fun onFrame(pts: Long, data: ByteArray) {
                // 发出登录后（connection 已清空）不再处理画面
                if (loggingIn || connection == null) return
                val code = QrDecoder.scanFrame(data) ?: return
                loggingIn = true
                activity.runOnUiThread { login(code) }
            }

            override fun onStopped() {}
        }
        val conn = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                ICaptureService.Stub.asInterface(service)?.registerCallback(frames)
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        connection = conn
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                connection?.let { activity.unbindService(it) }
                connection = null
            }
        })
        activity.bindService(
            Intent(activity, CaptureService::class.java).putExtra("projection", projection),
            conn,
            Context.BIND_AUTO_CREATE
        )
    }

    private fun login(code: String) {
        connection?.let { activity.unbindService(it) }
        connection = null
        val scanType = type ?: return
        activity.lifecycleScope.launch {
            val state = try {
                val res = ObmeTraApi.service.scanAccount(
                    JsonRequestBody.factory.ofParams(
                        mapOf("orderId" to scanType.orderId, "gameId" to scanType.gameId, "qrCode" to code)
                    )
                )
                if (res.isSuccessful) ScanUiState.Complete else ScanUiState.Error(res.message, true, true)
            } catch (e: Exception) {
                ScanUiState.Error(AppInternalErrorHandle.handleException(e).errorMessage, true, true)
            }
            loggingIn = false
            uiState.value = state
        }
    }
}
