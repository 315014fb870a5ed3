package com.quamedex.libbase.utils

/**
 * 倒计时回调，均在主线程
 */
interface CountDownListener {
    fun finish()

    /**
     * @param millisUntilFinished 剩余毫秒数
     */
    fun tick(millisUntilFinished: Long)
}
