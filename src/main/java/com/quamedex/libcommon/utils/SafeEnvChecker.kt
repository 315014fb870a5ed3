/*
 * Gathers device environment checks (risk apps, debugger, hook frameworks, ADB, root, Wi-Fi proxy,
 * virtual environment) into one JSON string and logs it.
 */
package com.quamedex.libcommon.utils

import android.content.Context
import android.util.Log
import com.quamedex.lib_env_check.DFSafeHookChecker
import envcheck.DeviceStateChecker
import envcheck.ProxyChecker
import envcheck.RiskAppChecker
import envcheck.RootChecker
import envcheck.VirtualEnvChecker
import logging.LogUtils2
import org.json.JSONObject

object SafeEnvChecker {
	fun collectSafeEnvJson(context:Context):String {
		var result = ""
		try {
			// The keys are put in a fixed order, and any exception from a checker stops the rest.
			val json = JSONObject()
			json.put("riskApps",RiskAppChecker.getRiskApps(context))
			json.put("isDebuggerConnected",DeviceStateChecker.isDebuggerConnected())
			json.put("frida",DFSafeHookChecker.getInstance().checkFrida())
			json.put("xposed",DFSafeHookChecker.getInstance().checkXposed())
			json.put("adbEnable",DeviceStateChecker.isAdbEnabled(context))
			json.put("isRoot",RootChecker.isRoot())
			json.put("isWifiProxy",ProxyChecker.isWifiProxy(context))
			json.put("isVirtual",VirtualEnvChecker.isVirtual(context))
			LogUtils2.tag("SafeEnv").log(json.toString())
			result = json.toString()
		} catch (e:Exception) {
			LogUtils2.logMessage("safeEnvJsonStr=>${Log.getStackTraceString(e)}")
		}
		return result
	}
}
