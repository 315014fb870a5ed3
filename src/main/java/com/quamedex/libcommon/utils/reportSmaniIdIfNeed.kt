/*
 * Posts the device id as a JSON body to SecurityApi.getSmId. On a successful result it logs the
 * response and caches its smId under "SMid" in appCache. Any exception is logged and not rethrown,
 * so callers never see a failure.
 */
package com.quamedex.libcommon.utils

import com.quamedex.libbase.cache.appCache
import com.quamedex.libcommon.manager.LogUtil
import logging.LogUtils2
import network.JsonRequestBody
import network.SecurityApi
import org.json.JSONObject

internal suspend fun reportSmaniIdIfNeed(isLogin: Boolean, deviceId: String) {
    try {
        val params = JSONObject()
        params.put("deviceId", deviceId)
        val result = SecurityApi.get().getSmId(
            JsonRequestBody.factory.ofJson(params.toString())
        )
        if (result.isSuccessful) {
            LogUtil.instance.info("PBL-SM", "${result.data}")
            appCache.put("SMid", result.data?.smId)
        }
    } catch (e: Exception) {
        LogUtils2.tag("smlog").error(e, "Fail report SmantiId to server.")
    }
}
