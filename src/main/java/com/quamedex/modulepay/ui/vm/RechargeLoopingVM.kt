/*
 * Runs a countdown in the view model's scope: startLooping ticks a fixed number of times,
 * reporting how many ticks remain, then calls finish. cancel, which also runs when the view model
 * is cleared, sets a flag and cancels the running job.
 */
package com.quamedex.modulepay.ui.vm

import androidx.lifecycle.viewModelScope

import com.quamedex.libbase.base.QuameDexBaseViewModel

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ticker

import logging.LogUtils2

class RechargeLoopingVM : QuameDexBaseViewModel() {
    private var job: Job? = null

    /**
     * Checked before each tick and finish, so cancel() mutes callbacks before the loop
     * stops receiving.
     */
    private var cancelled = false

    fun cancel() {
        cancelled = true
        if (job?.isCancelled == false) {
            job?.cancel(CancellationException("用户手动取消倒计时"))
        }

    }

    override fun onCleared() {
        super.onCleared()
        cancel()
    }

    fun startLooping(looping: Int, interval: Long, tick: (Long) -> Unit, finish: () -> Unit) {
        job = viewModelScope.launch {
            // The first tick arrives after 1000 ms, and later ones every interval ms.
            val ticks = ticker(interval, 1000)
            try {
                cancelled = false
                var index = 0
                while (index < looping) {
                    ticks.receive()
                    // With looping 3, tick receives 2, then 1, then 0, before finish runs.
                    val remaining = looping - (index + 1)
                    if (this.isActive && !cancelled) {
                        tick.invoke(remaining.toLong())
                    }
                    index++
                }


                if (this.isActive && !cancelled) {
                    finish()
                }

            } catch (ex: Exception) {
                LogUtils2.tag("looping").error(ex, "occurs error in ")
            } finally {
                // Stops the ticker channel whether the loop ended, failed or was cancelled.
                ticks.cancel()
            }
        }
    }
}
