/*
 * Counts down a fixed number of ticks in viewModelScope, calling tick with the remaining count and
 * finish at the end. cancel() sets a shared flag and cancels the job, and onCleared calls
 * cancel().
 */
package com.quamedex.moduleweb.vm

import androidx.lifecycle.viewModelScope
import com.quamedex.libbase.base.QuameDexBaseViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import logging.LogUtils2

/**
 * 轮询ViewModel
 */
class PayermaxRechargeLoopingVM : QuameDexBaseViewModel() {


    //定时器跳动管道
    private var tickerChannel: ReceiveChannel<Unit>? = null

    //定时器协程任务
    private var loopingJob: Job? = null

    //是否完全取消
    private var cancelled = false


    /**
     * 完全取消
     */
    fun cancel() {
        // The flag stops the tick and finish callbacks, and the running loop job is cancelled.
        cancelled = true
        // A null job makes this comparison false, so nothing is cancelled when no loop was
        // started.
        if (loopingJob?.isCancelled == false) {
            // 强制取消轮询协程
            loopingJob?.cancel(CancellationException("用户手动取消倒计时"))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // 销毁ViewModel时，取消定时器
        cancel()
    }

    /**
     * Each call overwrites loopingJob, so cancel() reaches only the latest loop.
     */
    fun startLooping(looping: Int, interval: Long, tick: (Long) -> Unit, finish: () -> Unit) {
        loopingJob = viewModelScope.launch {
            var channel: ReceiveChannel<Unit>? = null
            try {
                // Reset so that a loop started after cancel() runs again.
                cancelled = false
                // The first tick comes after 1000 ms, then one every interval ms. With looping=3
                // and interval=2000, ticks come at 1s, 3s and 5s, tick receives 2, 1 and 0, and
                // then finish runs.
                channel = ticker(interval, 1000L)
                tickerChannel = channel
                var tickCount: Int = 0
                for (unit in 0 until looping) {
                    // Suspends until the next tick. Job cancellation throws here; that exception
                    // is an Exception, so the catch below logs it.
                    tickerChannel?.receive()
                    tickCount++
                    if (isActive && !cancelled) {
                        tick.invoke((looping - tickCount).toLong())
                    }
                }

                // 倒计时结束后回调（仅在未取消时执行）
                if (isActive && !cancelled) {
                    finish.invoke()
                }
            } catch (e: Exception) {
                // 打印异常日志
                LogUtils2.tag("looping").error(e, "occurs error in ")
            } finally {
                // Stops the ticker producer on every exit path, whether normal, cancelled or
                // failed.
                channel?.cancel()
            }
        }
    }

}
