package com.quamedex.libbase.utils

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel

/**
 * 倒计时，随 ViewModel 清除而取消
 */
class CountDownViewModel : ViewModel() {
    private var timer: CountDownTimer? = null

    /**
     * 开始倒计时，正在进行的倒计时先被取消
     *
     * @param totalSeconds 总时长（秒）
     * @param countDownIn 回调间隔（毫秒）
     */
    fun startCountDown(totalSeconds: Long, countDownIn: Long, listener: CountDownListener) {
        cancel()
        timer = object : CountDownTimer(totalSeconds * 1000L, countDownIn) {
            override fun onTick(millisUntilFinished: Long) {
                listener.tick(millisUntilFinished)
            }

            override fun onFinish() {
                timer = null
                listener.finish()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }

    override fun onCleared() {
        cancel()
    }
}
