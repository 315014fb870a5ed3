/*
 * Runs a tick function on the main thread again and again inside the given scope until the
 * returned Job is cancelled.
 */
package com.quamedex.modulehome.ui.splash

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoroutineInterval {

    fun scheduleInterval(scope: CoroutineScope, interval: Long, tick: () -> Unit): Job {
        return scope.launch {
            while (isActive) {  // Continue looping while the coroutine is active
                try {
                    withContext(Dispatchers.Main) {
                        tick()  // Run the tick function on the main thread
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Other exceptions from tick are printed and the loop goes on; rethrowing
                    // cancellation lets a cancelled Job end the loop.
                    if (e is CancellationException) {
                        throw e
                    }
                }
                // The delay follows each tick, so the first tick runs at once and ticks are spaced
                // by interval plus tick time.
                delay(interval)
            }
        }
    }
}
