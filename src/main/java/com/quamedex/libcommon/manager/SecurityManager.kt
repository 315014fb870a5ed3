/*
 * Runs an ordered device and account check before an order and reports the outcome through a
 * callback as an integer code with a message. securityScan loads the security config into
 * GlobalMemoryDataHelper and then tests, in order, a device ban, root, emulator or app count, SIM
 * card, cheat apps and the game package. Each check that blocks stops the scan through throwError,
 * which both calls back and posts a report. A check that is only set to report posts to the
 * LiveEventBus channel "orderSuccessReportLog" and lets the scan go on. If every check passes, the
 * scan ends in success when no account is given and otherwise hands the callback to checkCookie.
 * On each path shown the callback runs exactly once.
 */
package com.quamedex.libcommon.manager

import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.GlobalMemoryDataHelper
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.utils.DeviceInfo
import com.quamedex.libcommon.utils.PriceFormatter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.snail.antifake.jni.EmulatorDetectUtil

import security.DeviceStatus

import network.ConfigApi

import org.json.JSONObject

object SecurityManager {

    /**
     * accountType is 2 only for the exact string "Twitter" and 1 otherwise. A failed request shows
     * its message and counts as an invalid cookie.
     */
    private suspend fun checkCookie(
        fbAccount: String,
        platform: String,
        callback: (Int, String) -> Unit
    ) {
        //校验cookie

        var accountType =
            if ("Twitter" == platform) 2 else 1 //账号类型


        // The request body carries the account, the device's country id and the derived account
        // type.
        val response = ConfigApi.holder.getInstance().checkFacebookHeaderStatus(
            PriceFormatter.buildJsonBody(mapOf(
                "fbAccount" to fbAccount,
                //国家id
                "countryId" to ApiClientConfig.deviceInfo.countryId,
                "accountType" to accountType,
            ))
        )

        if (response.isSuccessful) {
            // The cookie counts as valid only when the status is 0 and the account comes back
            // non-null. A valid cookie reports code 0 and an invalid one code 10.
            if (response.data?.requestHeaderStatus == 0 && response.data?.fbAccount != null) {
                callback.invoke(0, "Facebook cookie 有效")
            } else {
                callback.invoke(10, "取消订单")
            }
        } else {
            // A failed request is reported with the same code 10 as an invalid cookie, so the
            // caller cannot tell the two cases apart from the code alone.
            CommonUtils.showToastIfNotEmpty(response.message)
            callback.invoke(10, "取消订单")
        }
    }

    // 上报订单成功的日志
    fun reportOrderSuccess(
        orderId: String,
        isSystemRoot: Boolean,
        gameId: String,
        currentStatus: Int,
        sourceType: Int,
    ) {
        // Subscribers on the event bus receive this JSON; every call in this object passes false
        // for isSystemRoot.
        val jsonObject = JSONObject()
        jsonObject.put("orderId", orderId)
        jsonObject.put("isSystemRoot", isSystemRoot)
        jsonObject.put("gameId", gameId)
        jsonObject.put("interceptStatus", currentStatus) // 3--系统root 4-模拟器 5--sim卡 6--有外挂
        // interceptType is 1 only when sourceType equals 2021 and 2 for any other value, including
        // 2022.
        jsonObject.put("interceptType", if (sourceType == 2021) 1 else 2)
        LiveEventBus.get("orderSuccessReportLog", JSONObject::class.java)
            .post(jsonObject)
    }

    private fun throwError(
        errorCode: Int,
        errorMsg: String,
        callback: (Int, String) -> Unit,
        orderId: String,
        isSystemRoot: Boolean,
        gameId: String,
        sourceType: Int
    ) {
        // The error code also becomes interceptStatus in the report, so blocking codes and report
        // codes share one numbering.
        callback.invoke(errorCode, errorMsg)
        reportOrderSuccess(orderId, isSystemRoot, gameId, errorCode, sourceType)
    }

    /**
     * The result codes are 0 for passed or a valid cookie, 2 for a banned device, 3 for root, 4
     * for an emulator, 5 for no SIM, 6 for a blocked cheat app, 7 for a bad game package, 8 for a
     * config failure, 9 for an abnormal app count and 10 for a cheat app to uninstall or an
     * invalid cookie.
     */
    suspend fun securityScan(
        gameId: String,
        orderId: String = "",
        fbAccount: String = "",
        platform: String = "",
        startGameType: Int = 2021,
        callback: (Int, String) -> Unit
    ) {
        val sourceType = startGameType
        // The helper is initialized before any fetch or lookup, because every later check reads
        // state held in it.
        GlobalMemoryDataHelper.initialize(DFContextHolder.currentApplication)
        val securityConfigResponse = GlobalMemoryDataHelper.fetchSecurityConfig()
        val securityConfig = securityConfigResponse.data
        if (!securityConfigResponse.isSuccessful || securityConfig == null) {
            // This early failure calls back without posting a report, unlike the config failure
            // further down.
            callback(8, "配置获取失败")
            return
        }
        // The whole config is cached as JSON under the key "obbFileMd5", and its items are stored
        // in the helper for the per-game checks.
        appCache.put("obbFileMd5", GsonUtils.toJson(securityConfig))
        GlobalMemoryDataHelper.setSecurityItems(securityConfig.items)
        // The default config is fetched only when no device config is present, and the loaded flag
        // records whether that fetch succeeded.
        if (!GlobalMemoryDataHelper.hasDeviceConfig()) {
            // 设备配置不存在，获取默认配置
            val configBeanResponse = GlobalMemoryDataHelper.fetchDefaultConfig()
            var isConfigBeanSuccess = false
            if (configBeanResponse.isSuccessful && configBeanResponse.data != null) {
                isConfigBeanSuccess = true
                GlobalMemoryDataHelper.setDefaultConfig(configBeanResponse.data!!)
            }
            GlobalMemoryDataHelper.setDefaultConfigLoaded(isConfigBeanSuccess)
            // 如果没有默认配置，直接返回
            if (!GlobalMemoryDataHelper.isDefaultConfigLoaded()) {
                throwError(
                    8,
                    "配置获取失败",
                    callback,
                    orderId,
                    false,
                    gameId,
                    sourceType
                )
                return
            }
        }

        // 设备封盘校验
        if (GlobalMemoryDataHelper.isDeviceBanCheckEnabled(gameId) &&
            GlobalMemoryDataHelper.isDeviceBanned(ApiClientConfig.deviceInfo.deviceInstanceId)
        ) {
            throwError(
                2,
                "设备号被封",
                callback,
                orderId,
                false,
                gameId,
                sourceType
            )
            return
        }
        // Root is checked for every source type, whereas the emulator and SIM checks run only when
        // sourceType is 2021.
        val isSystemRoot = DeviceStatus.isDeviceRooted()
        if (isSystemRoot) {
            if (GlobalMemoryDataHelper.isRootBlocked(gameId)) {
                throwError(
                    3,
                    "设备已root",
                    callback,
                    orderId,
                    false,
                    gameId,
                    sourceType
                )
                return
            }
            if (GlobalMemoryDataHelper.isRootReported(gameId)) {
                reportOrderSuccess(
                    orderId,
                    false,
                    gameId,
                    3,
                    sourceType
                )
            }
        }

        // 校验模拟器
        if (sourceType == 2021) {
            val isEmulator = EmulatorDetectUtil.a(
                DFContextHolder.currentContext
            )
            if (isEmulator) {
                if (GlobalMemoryDataHelper.isEmulatorBlocked(gameId)) {
                    throwError(
                        4,
                        "模拟器",
                        callback,
                        orderId,
                        false,
                        gameId,
                        sourceType
                    )
                    return
                }
                if (GlobalMemoryDataHelper.isEmulatorReported(gameId)) {
                    reportOrderSuccess(
                        orderId,
                        false,
                        gameId,
                        4,
                        sourceType
                    )
                }
            } else {
                // A device that is not flagged as an emulator still fails with code 9 when the app
                // count is abnormal, and this branch reuses the emulator block setting for that
                // decision.
                if (!GlobalMemoryDataHelper.isAppCountNormal()) {
                    if (GlobalMemoryDataHelper.isEmulatorBlocked(gameId)) {
                        throwError(
                            9,
                            "应用数量异常",
                            callback,
                            orderId,
                            false,
                            gameId,
                            sourceType
                        )
                        return
                    }
                }
            }
        }

        // 校验sim卡
        if (!DeviceInfo.hasSimCard(DFContextHolder.currentContext) && sourceType == 2021) {
            if (GlobalMemoryDataHelper.isNoSimBlocked(gameId)) {
                throwError(
                    5,
                    "设备无sim卡",
                    callback,
                    orderId,
                    false,
                    gameId,
                    sourceType
                )
                return
            }
            if (GlobalMemoryDataHelper.isNoSimReported(gameId)) {
                reportOrderSuccess(
                    orderId,
                    false,
                    gameId,
                    5,
                    sourceType
                )
            }
        }

        // Finding a cheat app always ends the scan: code 6 when blocking is on and code 10
        // otherwise, and a report is posted in both cases.
        if (GlobalMemoryDataHelper.hasCheatApp(gameId)) {
            if (GlobalMemoryDataHelper.isCheatAppBlocked()) {
                throwError(
                    6,
                    "小心，有外挂",
                    callback,
                    orderId,
                    false,
                    gameId,
                    sourceType
                )
            } else {
                throwError(
                    10,
                    "有外挂提示卸载",
                    callback,
                    orderId,
                    false,
                    gameId,
                    sourceType
                )
            }
            return
        }
        if (sourceType == 2022) {
            // This check runs only for sourceType 2022, and it calls back and reports directly
            // with code 7 instead of going through throwError.
            if (!GlobalMemoryDataHelper.isGamePackageValid(gameId)) {
                val msg = "鸡肋判断：游戏包安装不正确"
                callback.invoke(7, msg)
                reportOrderSuccess(
                    orderId,
                    false,
                    gameId,
                    7,
                    sourceType
                )
                return
            }
        }

        // 有账号时需要校验cookie
        if (fbAccount.isEmpty() || fbAccount.length <= 0) {
            // An empty account skips the cookie request and passes with code 0; any non-empty
            // account leaves the final code to checkCookie.
            callback.invoke(
                0,
                "恭喜你通过了安全检测"
            )
        } else {
            checkCookie(fbAccount, platform, callback)
        }
    }
}
