/*
 * Gives out a device id from the SmAntiFraud library behind an initialized flag; in this code
 * initSmAntiFraud only writes a log line.
 */
package com.quamedex.libcommon.utils

import android.content.Context
import com.quamedex.libcommon.manager.LogUtil
import com.ishumei.smantifraud.SmAntiFraud

object DeviceIdHelper {
	private var initialized = false
	@JvmStatic
	fun initSmAntiFraud(context:Context,appId:String) {
		LogUtil.debug("PBL-smlog","SmAnti  install")
	}
	@JvmStatic
	fun cleanUp() {}
	@JvmStatic
	fun getDeviceId():String {
		var result = ""
		// While initialized is false the id stays empty, and any library exception also yields "".
		if (initialized) {
			try {
				result = SmAntiFraud.getDeviceId() ?: ""
			} catch (ignored:Exception) {
			}
		}
		return result
	}
}
