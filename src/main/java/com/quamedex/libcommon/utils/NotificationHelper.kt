/*
 * Shows a prompt when the app's notifications are off. It records when the prompt was shown,
 * queues a dialog through DialogQueue, and lets the user jump to system settings.
 */
package com.quamedex.libcommon.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import draratia.ResourceUtils
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.libbase.cache.getAppCache
import com.quamedex.libcommon.R
import dialogqueue.DialogQueue
import dialogqueue.DialogRequest
import logging.LogUtils2

object NotificationHelper {
	fun checkNotificationEnabled(activity:FragmentActivity):Boolean {
		// Returns the current state whether or not a dialog is queued, so callers can also act on
		// it themselves.
		val enabled = NotificationManagerCompat.from(activity).areNotificationsEnabled()
		if (!enabled) {
			// Stores the current time in milliseconds under a fixed cache key, only when
			// notifications are disabled.
			getAppCache().put("app_notification_manager_state_reminder",System.currentTimeMillis())
			val builder = DialogBasicStyle.generate {
				configureNotificationDialog(activity,this)
			}
			// The dialog is not shown here directly; it is handed to the shared queue with these
			// request values.
			val request = DialogRequest(activity,builder,9)
			request.setDuration(5_000)
			DialogQueue.getInstance().enqueue(request)
		}
		return enabled
	}
	private fun configureNotificationDialog(activity:FragmentActivity,dialogBuilder:DialogBasicStyle.DialogBuilder) {
		dialogBuilder.setTitle(ResourceUtils.string(activity, R.string.str_dialog_nicely_title_notice))
		dialogBuilder.setContent(ResourceUtils.string(activity, R.string.str_please_open_notification_setting,ResourceUtils.string(activity,R.string.shadow_app_name)))
		// The positive button opens the settings page for this app.
		dialogBuilder.setPositiveButton(ResourceUtils.string(activity, R.string.str_go_setting),
			{
				openNotificationSettings(activity,it)
			}
		)
		// ignoreDialog has an empty body, so the cancel callback does nothing further here.
		dialogBuilder.setNegativeButton(ResourceUtils.string(activity, R.string.str_cancel),
			{
				ignoreDialog(it)
			}
		)
	}
	private fun openNotificationSettings(activity:FragmentActivity,dialog:DialogFragment) {
		try {
			// Android O and later open the app's notification page by package extra; older
			// versions open the app details page through a "package:" URI.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				activity.startActivity(Intent().apply {
					action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
					putExtra(android.provider.Settings.EXTRA_APP_PACKAGE,activity.applicationContext.packageName)
				})
			} else {
				activity.startActivity(Intent().apply {
					action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
					data = Uri.fromParts("package",activity.applicationContext.packageName,null)
				})
			}
		} catch (e:ActivityNotFoundException) {
			LogUtils2.logError(e, "")
		}
	}
	private fun ignoreDialog(dialog:DialogFragment) {}
}
