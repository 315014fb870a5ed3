/*
 * Starts a background coroutine that repeatedly asks BoxSDK to upload a risk report for one game
 * package and order, driven by a ticker channel. After each upload, its callback asks
 * SandBoxHelper whether the game is still running; if not, it cancels both the ticker and the
 * coroutine, which ends the loop.
 */
package com.garronia.box.utils

import app.dravarix.BoxSDK
import com.quamedex.libbase.coroutine.launchBackground
import com.garronia.box.SandBoxHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker
import logging.LogUtils2

object UpLoadSandBoxLogHelper {
    fun uploadRiskReport(appVersionName: String?, gamePkg: String, orderId: String) {
        GlobalScope.launchBackground {
            safeCoroutine {
                // Reports every two minutes, starting at once, until the game stops running
                val ticker = ticker(2 * 60 * 1000, 0)
                ticker.consumeEach {
                    LogUtils2.tag("CheckProcessService").d("uploadRiskReport:gamePkg:$gamePkg , orderId:$orderId")
                    BoxSDK.getInstance().uploadRiskReport(appVersionName, gamePkg, orderId) { it, msg ->
                        LogUtils2.tag("CheckProcessService").d("uploadRiskReport:$it")
                        // The running check happens only inside the upload callback, so at least
                        // one upload is attempted even if the game has already stopped.
                        if (!SandBoxHelper.isGameRunning(gamePkg)) {
                            LogUtils2.tag("CheckProcessService").d("uploadRiskReport:cancel")
                            ticker.cancel()
                            cancel()
                        }
                    }
                }
            }
        }
    }
}
