/*
 * Handles three broadcast actions, each built by appending a suffix to the app's own package name.
 * The ".game.check" action reads the cached order, and if uploads at login are enabled, it works
 * out the game's bitness and local so MD5 and then reports both MD5 values in the background. The
 * ".game.status" action turns an integer status into a flow node name and sends it as a statistic.
 * The ".game.obb" action builds a complaint with error code 105 for the environment listener and
 * then deletes the cached order. The check and obb paths share the "orderInfo" cache entry, so an
 * obb event stops later check events from finding an order.
 */
package com.garronia.box

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.quamedex.entity.AutoComplainErrorInfo
import com.quamedex.entity.OrderComplaintBean
import com.quamedex.entity.OrderDetailBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.GlobalMemoryDataHelper
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.manager.LogUtil
import com.quamedex.libcommon.tracking.EventTracking

import kotlinx.coroutines.GlobalScope

import logging.LogUtils2

class GameSOCheckBroadcastReceiver : BroadcastReceiver() {
    private val tag: String = "serverBroadcastReceiver"
    override fun onReceive(context: Context, intent: Intent) {
        LogUtil.instance.debug(tag, "intent.action====${intent.action}")
        // The action must equal the package name plus the suffix exactly, so for package "a.b"
        // only "a.b.game.check" matches this branch.
        if (context.packageName + ".game.check" == intent.action) {
            // The flag is set before any early return, so it is true even when no order is cached
            // and nothing is reported.
            soCheckPending = true
            val order = userCache.string("orderInfo")
            if (TextUtils.isEmpty(order)) {
                return
            }
            // If the JSON cannot be parsed into an order, the result is null and the broadcast is
            // dropped here.
            val orderDetailBean = order?.let {
                GsonUtils.fromJson<OrderDetailBean>(it, OrderDetailBean::class.java)
            } ?: return
            val isUploadSoWhenAccountLogin = GlobalMemoryDataHelper.isUploadSoWhenAccountLogin()
            LogUtil.instance.debug(tag, "isUploadSoWhenAccountLogin====${isUploadSoWhenAccountLogin}")
            //可以在登陆的时候上传so md5值
            if (isUploadSoWhenAccountLogin) {
                val gamePkg = GamePackages.gamePackages.getGamePackageName(context, orderDetailBean.gameId)
                //获取不到游戏包名
                LogUtil.instance.debug(tag, "gamePkg====${gamePkg}")
                if (TextUtils.isEmpty(gamePkg)) {
                    return
                }
                // Any game that is not reported as 32-bit is treated as 64-bit.
                val gameBit = if (SandBoxHelper.is32BitGame(context, gamePkg!!)) {
                    32
                } else {
                    64
                }
                //本地Md5
                val userSysMd5 = SandBoxHelper.getLocalSoMd5(context, gamePkg)
                LogUtil.instance.debug(tag, "md5Value====${userSysMd5}")
                // The server MD5 is fetched inside the coroutine, so onReceive returns before that
                // lookup or the report finishes.
                GlobalScope.launchBackground {
                    safeCoroutine {
                        EventReportManager.reportSoCheck(
                            orderId = orderDetailBean.orderId,
                            gameId = orderDetailBean.gameId,
                            reportType = 2,
                            gameBit = gameBit,
                            isSoCheck = true,
                            serverSysMd5 = SandBoxHelper.getServerSoMd5(
                                context = context,
                                orderDetailBean.gameId
                            ),
                            userSysMd5 = userSysMd5
                        )
                    }
                }
            }

        } else if (context.packageName + ".game.status" == intent.action) {
            val accountSeatId = intent.getStringExtra("accountSeatId") ?: ""
            val orderId = intent.getStringExtra("orderId") ?: ""
            // A missing status becomes -1. That value, or any code not in statusNames (for example
            // 9), falls back to "gameLoginSuccess", while 14 gives "gameIntoWaiting".
            val flowNodeType = statusNames[intent.getIntExtra("status", -1)] ?: "gameLoginSuccess"
            LogUtils2.tag("CheckProcessService").d("gameStatusReport:$flowNodeType")
            val statisticParams = mutableMapOf<String, Any>(
                "accountSeatId" to accountSeatId,
                "flowNodeRemark" to orderId,
            )
            // The sent map holds three entries: seat id, order id as the remark, and the node
            // type.
            statisticParams["flowNodeType"] = flowNodeType
            EventTracking.reportStatistic(statisticParams)
        } else if (context.packageName + ".game.obb" == intent.action) {
            //获取obb 异常上报(obb 错误的错误码=105）开始
            val order = userCache.string("orderInfo")
            if (TextUtils.isEmpty(order)) {
                return
            }
            val orderDetailBean = order?.let {
                GsonUtils.fromJson<OrderDetailBean>(it, OrderDetailBean::class.java)
            } ?: return
            val orderId = orderDetailBean.orderId
            val accountSeatId = orderDetailBean.accountSeatId
            val requestErrorNo = "105"
            // The message is the localized text with the code in parentheses, for example
            // "<text>(105)".
            val requestErrorMsg = context.getString(R.string.game_environment_abnormal) + "($requestErrorNo)"
            val statusDescribe = context.getString(R.string.game_interrupted)
            val statusReason = "游戏中篡改obb文件"
            val errorInfo = AutoComplainErrorInfo(requestErrorNo, statusReason)
            // If no listener is registered, no notification is sent, but the cached order is still
            // deleted below.
            SandBoxHelper.getEnvironmentListener()?.onEnvironmentAbnormalNotification(
                105,
                OrderComplaintBean(
                    orderId,
                    accountSeatId,
                    requestErrorMsg,
                    statusDescribe,
                    complaintType = 5,
                    errorInfo = errorInfo,
                    timeMin = orderDetailBean.timeMin
                )
            )
            // Once this entry is removed, later check and obb broadcasts find no order and return
            // early.
            userCache.delete("orderInfo")
        }
        //获取obb 异常上报(obb 错误的错误码=105）结束
    }

    /**
     * This is written only by the check branch and belongs to this receiver instance.
     */
    private var soCheckPending: Boolean = false
    //游戏状态码与上报节点类型的对应
    private val statusNames = mapOf(
        8 to "gameLoginSuccess",
        13 to "gameIntoHall",
        14 to "gameIntoWaiting",
        15 to "gamePlay"
    )
}
