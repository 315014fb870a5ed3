/*
 * Makes back presses exit the app only when pressed twice. The first handleBack call sets a shared
 * volatile flag and shows a toast, and a second call within two seconds pushes pending analytics
 * events and closes the app.
 */
package com.quamedex.libcommon.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.ccj.client.android.analytics.JJEventManager
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libcommon.R
import com.quamedex.libcommon.extension.CommonUtils
import java.util.Timer
import java.util.TimerTask

object ExitHelper {
	@Volatile
	private var exitPending = false
	@JvmStatic
	fun setExitPending(pending:Boolean) {
		exitPending = pending
	}
	/**
	 * Clears the flag once the delay has passed and cancels its own timer, so the timer thread
	 * ends.
	 */
	private class ResetTask(private val timer: Timer): TimerTask() {
		override fun run() {
			setExitPending(false)
			timer.cancel()
		}
	}
	private fun exitApp(context: Context) {
		JJEventManager.pushEvent()
		if (context is FragmentActivity) {
			// The app is closed only when the context is a FragmentActivity; for any other
			// context, only the events are pushed.
			DFContextHolder.activityTracker.closeApp()
			try {
				context.finish()
			} catch (ignored:Exception) {
			}
		}
	}
	fun handleBack(context:Context) {
		if (exitPending) exitApp(context) else {
			exitPending = true
			val message = context.getString(R.string.click_double_to_exit)
			CommonUtils.showToastIfNotEmpty(message)
			// Each first press creates a new Timer that lives for the two-second window.
			val timer = Timer()
			timer.schedule(ResetTask(timer),2_000)
		}
	}
}
