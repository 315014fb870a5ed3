package com.quamedex.autologin.qrscan.ui

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.quamedex.autologin.qrscan.floatx.data.QRScanType

/**
 * 扫码上号期间常驻的服务：带 KEY_AUTO_LOGIN 启动时打开扫码页，带 close_scan_floating 时结束
 */
class QRScanHoldService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.getBooleanExtra("close_scan_floating", false) == true) {
            stopSelf()
            return START_NOT_STICKY
        }
        val type = intent?.getSerializableExtra("KEY_AUTO_LOGIN") as? QRScanType
        if (type != null) {
            startActivity(
                Intent(this, ScanQRActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("KEY_AUTO_LOGIN", type)
            )
        }
        return START_NOT_STICKY
    }
}
