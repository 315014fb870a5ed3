package com.quamedex.autologin.qrscan.floatx.data

import java.io.Serializable

/**
 * 扫码上号的对象：用哪一单租到的账号去确认扫到的登录二维码
 */
data class QRScanType(
    val orderId: String,
    val gameId: String
) : Serializable
