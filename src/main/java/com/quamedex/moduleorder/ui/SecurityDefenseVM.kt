/*
 * Runs server-side device checks before an order or game start and reports the outcome through
 * LiveData and toasts. startSecurityDefenseCheckToSmid first calls smidSafeDetectionGetOrder, and
 * only a passing result continues into startSecurityDefenseCheck. That method runs
 * SecurityManager.securityScan and, for codes other than 0, 7 and 10, falls back to
 * checkIsLimitOrder, which may post to orderResult. The detection methods return a (passed,
 * intercept code) pair, and a failed request counts as passed. smidAndXdidSafeDetectionToGameLogin
 * hands over to xdidSave whenever its own rules do not block.
 */
package com.quamedex.moduleorder.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import draratia.getStringById
import app.order.net.OrderApi
import com.quamedex.entity.OrderResultVO
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.extension.orFalseCheck
import com.quamedex.libcommon.manager.LogUtil
import com.quamedex.libcommon.manager.SecurityManager
import com.quamedex.libcommon.utils.DeviceIdHelper
import com.quamedex.moduleorder.R
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import network.JsonRequestBody
import org.json.JSONObject

class SecurityDefenseVM : QuameDexBaseViewModel() {

    /**
     * Set only by startSecurityDefenseCheck, and only with scan code 0 or 10.
     */
    val banCode: MutableLiveData<Int> = MutableLiveData()
    /**
     * Posted by checkIsLimitOrder only when the response has a non-zero limitStatus.
     */
    val orderResult = MutableLiveData<OrderResultVO>()

    //返回 (是否通过, 拦截码)
    private suspend fun xdidSave(
        deviceLabel: String?,
        deviceXdId: String?,
        orderId: String?,
    ): Pair<Boolean, Int> {
        // Sends banScene 1 with the xdid fields; smidSafeDetectionGetOrder sends 2.
        val result = OrderApi.instance.saveSecureDeviceReport(
            JsonRequestBody.factory.ofParams(
                mapOf(
                    "deviceLabel" to deviceLabel,
                    "deviceXdId" to deviceXdId,
                    "orderId" to orderId,
                    "deviceCode" to ApiClientConfig.deviceInfo.deviceInstanceId,
                    "banScene" to 1,
                )
            )
        )
        if (result.isSuccessful) {
            val safeDetectionVo = result.data
            // banSwitchStatus is checked before banStatus and blocks whatever the ban list holds:
            // status 2 returns code 6 and status 1 returns code 7.
            if (safeDetectionVo?.banSwitchStatus != null && safeDetectionVo.banSwitchStatus == 2) {
                return false to 6
            } else if (safeDetectionVo?.banSwitchStatus != null && safeDetectionVo.banSwitchStatus == 1) {
                return false to 7
            }
            // Branch order matters: a list holding both 3 and 2 yields 3, because 3 and 4 are
            // tested first. Otherwise 2 gives 2, 1 gives 6, and any other non-zero banStatus gives
            // 0. If data is null, banStatus compares as non-zero, so the call falls into these
            // blocking branches instead of passing.
            if (safeDetectionVo?.banStatus != 0 && (safeDetectionVo?.banResultList?.contains(3)
                    .orFalseCheck || safeDetectionVo?.banResultList?.contains(4).orFalseCheck)
            ) {
                return false to 3
            } else if (safeDetectionVo?.banStatus != 0 && (safeDetectionVo?.banResultList?.contains(2).orFalseCheck)
            ) {
                return false to 2
            } else if (safeDetectionVo?.banStatus != 0 && (safeDetectionVo?.banResultList?.contains(1).orFalseCheck)
            ) {
                return false to 6
            } else if (safeDetectionVo?.banStatus != 0) {
                return false to 0
            }
            return true to 0
        } else {
            // A failed request lets the user through with code 0.
            return true to 0
        }
    }


    //返回 (是否通过, 拦截码)，smId 检测未拦截时继续走 xdid 检测
    suspend fun smidAndXdidSafeDetectionToGameLogin(
        smId: String?,
        orderId: String?,
        deviceLabel: String?,
        deviceXdId: String?,
    ): Pair<Boolean, Int> {
        val result = OrderApi.instance.saveSecureSmFlow(
            JsonRequestBody.factory.ofParams(
                mapOf(
                    "smId" to smId,
                    "orderId" to orderId,
                    "deviceCode" to ApiClientConfig.deviceInfo.deviceInstanceId,
                    "banScene" to 1,
                    "deviceLabel" to deviceLabel,
                    "deviceId" to DeviceIdHelper.getDeviceId(),
                )
            )
        )
        if (result.isSuccessful) {
            val safeDetectionVo = result.data
            // Only banSwitchStatus 1 blocks here, with code 8; the value 2 that xdidSave treats as
            // blocking is ignored.
            if (safeDetectionVo?.banSwitchStatus != null && safeDetectionVo.banSwitchStatus == 1) {
                return false to 8
            }
            if (safeDetectionVo?.banStatus != 0) {
                // deviceType 2 maps the ban list to 3 (for 3 or 4), 2, 1 or else 0. deviceType 4
                // checks ployIds for 2, then 1. With deviceType 4 and neither id, or any other
                // deviceType, control falls through to xdidSave even though banStatus is non-zero.
                if (safeDetectionVo?.deviceType == 2) {
                    if (safeDetectionVo.banResultList?.contains(3)
                            .orFalseCheck || safeDetectionVo.banResultList?.contains(4).orFalseCheck
                    ) {
                        return false to 3
                    } else if (safeDetectionVo.banResultList?.contains(2).orFalseCheck) {
                        return false to 2
                    } else if (safeDetectionVo.banResultList?.contains(1).orFalseCheck) {
                        return false to 1
                    } else {
                        return false to 0
                    }
                } else if (safeDetectionVo?.deviceType == 4) {
                    if (safeDetectionVo.ployIds?.contains(2).orFalseCheck) {
                        return false to 2
                    } else if (safeDetectionVo.ployIds?.contains(1).orFalseCheck) {
                        return false to 1
                    }
                }
            }
            // Both the success path and the failed request end here, so the final pair is whatever
            // xdidSave returns.
            return xdidSave(deviceLabel, deviceXdId, orderId)
        } else {
            return xdidSave(deviceLabel, deviceXdId, orderId)
        }
    }

    //返回 (是否通过, 拦截码)
    suspend fun smidSafeDetectionGetOrder(accountSeatId: String?): Pair<Boolean, Int> {
        // The smId comes from appCache under the key "SMid" rather than from a parameter.
        val result = OrderApi.instance.saveSecureSmFlow(
            JsonRequestBody.factory.ofParams(
                mapOf(
                    "smId" to appCache.string("SMid"),
                    "deviceCode" to ApiClientConfig.deviceInfo.deviceInstanceId,
                    "banScene" to 2,
                    "deviceId" to DeviceIdHelper.getDeviceId(),
                    "accountSeatId" to accountSeatId
                )
            )
        )
        if (result.isSuccessful) {
            val safeDetectionVo = result.data
            // banSwitchStatus 1 blocks with code 8 before banStatus is read.
            if (safeDetectionVo?.banSwitchStatus != null && safeDetectionVo.banSwitchStatus == 1) {
                return false to 8
            }
            if (safeDetectionVo?.banStatus != 0) {
                // Only deviceType 2 with 5 in the ban list blocks, with code 5. Every other
                // outcome returns true, so a false result always carries 5 or 8.
                if (safeDetectionVo?.deviceType == 2) {
                    if (safeDetectionVo.banResultList?.contains(5).orFalseCheck) {
                        return false to 5
                    }
                }
            }
            return true to 0
        } else {
            return true to 0
        }
    }

    //上报下单成功日志
    fun reportOrderSuccess(
        orderId: String?,
        isSystemRoot: Boolean,
        gameId: String?,
        interceptStatus: Int
    ) {
        // interceptType is fixed at 1. The object is delivered through the "orderSuccessReportLog"
        // event bus channel to whatever observes it.
        val obj = JSONObject()
        obj.put("orderId", orderId)
        obj.put("isSystemRoot", isSystemRoot)
        obj.put("gameId", gameId)
        obj.put("interceptStatus", interceptStatus)
        obj.put("interceptType", 1)
        LiveEventBus.get<JSONObject>("orderSuccessReportLog")
            .post(obj)
    }

    /**
     * 检测是否封禁限制用户
     */
    private fun checkIsLimitOrder() {
        // The second and third arguments show the can't-order toast and dismiss loading.
        // safetyLaunch decides when each one runs.
        viewModelScope.safetyLaunch(
            Dispatchers.IO,
            { CommonUtils.showToast(com.quamedex.libcommon.R.string.can_not_make_order) },
            { defUI.dismissLoading().call() }
        ) {
            val result = OrderApi.instance.checkBannedUser(
                JsonRequestBody.factory.ofParams(
                    mapOf(
                        "deviceCode" to ApiClientConfig.deviceInfo.deviceInstanceId,
                    )
                )
            )
            if (result.isSuccessful && result.data != null) {
                // A non-zero limitStatus posts the whole response to orderResult. For example,
                // limitStatus 0 shows only the toast and posts nothing.
                if (result.data?.limitStatus != 0) {
                    orderResult.postValue(result.data)
                } else {
                    CommonUtils.showToast(R.string.can_not_make_order)
                }
            } else {
                CommonUtils.showToast(R.string.can_not_make_order)
            }
        }
    }

    fun startSecurityDefenseCheckToSmid(
        gameId: String, accountSeatId: String,
        context: Context
    ) {
        viewModelScope.safetyLaunch(Dispatchers.IO) {
            val smIdDetectionBanResult = smidSafeDetectionGetOrder(accountSeatId)
            // A pass continues with the default orderId "" and startGameType 2021. That call shows
            // loading again inside this IO coroutine.
            if (smIdDetectionBanResult.first) {
                startSecurityDefenseCheck(gameId)
            } else {
                defUI.dismissLoading().call()
                // smidSafeDetectionGetOrder only fails with 5 or 8, so the empty else branch is
                // never reached from it. The two codes differ only in the toast suffix.
                when (smIdDetectionBanResult.second) {
                    5 -> {
                        CommonUtils.showToastIfNotEmpty("${context.getStringById(R.string.str_security_defense_result_2)}(S101)")
                    }
                    8 -> {
                        CommonUtils.showToastIfNotEmpty("${context.getStringById(R.string.str_security_defense_result_2)}(SJ101)")
                    }
                    else -> {
                    }
                }
            }
        }
    }

    fun startSecurityDefenseCheck(gameId: String, orderId: String = "", startGameType: Int = 2021) {
        // Loading is shown on the caller's thread before the scan coroutine starts. Each handled
        // scan code dismisses it itself.
        defUI.showLoading().call()
        viewModelScope.safetyLaunch(Dispatchers.IO) {
            // Scan code 7 shows the official-game tip, codes 10 and 0 go to banCode, and any other
            // code moves on to the ban-limit check.
            SecurityManager.securityScan(
                gameId,
                orderId,
                startGameType = startGameType
            ) { code, msg ->
                LogUtil.instance.debug("PBL", "normal game security code: $code, msg: $msg")
                when (code) {
                    7 -> {
                        defUI.dismissLoading().call()
                        CommonUtils.showToast(R.string.sandbox_install_official_game_tips)
                    }
                    10 -> {
                        defUI.dismissLoading().call()
                        banCode.postValue(code)
                    }

                    0 -> {
                        defUI.dismissLoading().call()
                        banCode.postValue(code)
                    }
                    else -> {
                        // Loading stays up here. checkIsLimitOrder dismisses it from its own
                        // coroutine once its request finishes.
                        checkIsLimitOrder()
                    }
                }
            }
        }
    }
}
