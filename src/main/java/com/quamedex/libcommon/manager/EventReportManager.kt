package com.quamedex.libcommon.manager

import android.app.Application
import android.content.Context
import android.util.Log
import com.ccj.client.android.analytics.bean.EventAnalyticsBean
import com.ccj.client.android.analytics.bean.GoodsExposureBean
import com.quamedex.libbase.context.DFContextHolder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 事件埋点上报管理
 * @description Every event is written to logcat and stored in the local analytics database
 * (AnalyticsDbManager). Nothing is sent over the network from here.
 */
object EventReportManager {

    private const val TAG = "EventReportManager"

    /**
     * Database work runs on one background thread, so rows are written in the order they were
     * reported and the caller's thread never waits for disk.
     */
    private val dbExecutor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "event-report-db").apply { isDaemon = true }
    }

    @Volatile
    private var initialized = false

    /**
     * Opens the analytics database. Events reported before this call still reach logcat; they
     * open the database themselves from the current Application.
     */
    fun init(application: Application) {
        ensureInit(application)
    }

    private fun ensureInit(context: Context?) {
        if (initialized) return
        synchronized(this) {
            if (initialized) return
            val appContext = context?.applicationContext ?: runCatching {
                DFContextHolder.currentApplication
            }.getOrNull() ?: return
            initialized = true
            dbExecutor.execute {
                try {
                    AnalyticsDbManager.init(appContext)
                } catch (e: Exception) {
                    Log.e(TAG, "analytics database could not be opened", e)
                }
            }
        }
    }

    private fun onDb(action: () -> Unit) {
        ensureInit(null)
        dbExecutor.execute {
            try {
                action()
            } catch (e: Exception) {
                Log.e(TAG, "analytics database write failed", e)
            }
        }
    }

    /**
     * Stores a prepared event row as it is.
     */
    fun report(bean: EventAnalyticsBean) {
        if (bean.timestamp == 0L) bean.timestamp = System.currentTimeMillis()
        Log.d(TAG, "event ${bean.eventCode} page=${bean.pageName} game=${bean.gameId} goods=${bean.goodsId}")
        onDb { AnalyticsDbManager.insertEvent(bean) }
    }

    /**
     * Stores a named event with its parameters, e.g. ("ug_enter_incentive_land", {useid=...}).
     */
    fun report(context: Context, eventName: String, params: Map<String, Any?>) {
        ensureInit(context)
        record(eventName, null, params)
    }

    /**
     * Logs the event with all its parameters and stores one row for it. The row keeps the event
     * name as eventCode, the category (or a "pageName" parameter) as pageName, and the game and
     * goods ids when the parameters carry them.
     */
    fun record(eventName: String, category: String?, params: Map<String, Any?>) {
        val timestamp = System.currentTimeMillis()
        Log.d(TAG, if (category == null) "event $eventName $params" else "event $eventName [$category] $params")
        val bean = EventAnalyticsBean().apply {
            eventCode = eventName
            pageName = category ?: params.textOf("pageName")
            gameId = params.textOf("gameId", "gid")
            goodsId = params.textOf("goodsId", "hid", "accountSeatId")
            this.timestamp = timestamp
        }
        onDb { AnalyticsDbManager.insertEvent(bean) }
    }

    private fun Map<String, Any?>.textOf(vararg keys: String): String? {
        for (key in keys) {
            val value = this[key] ?: continue
            return value.toString()
        }
        return null
    }

    /**
     * Stores one goods item that stayed on screen long enough to count as seen.
     */
    fun addGoodsExposure(bean: GoodsExposureBean) {
        if (bean.timestamp == 0L) bean.timestamp = System.currentTimeMillis()
        Log.d(TAG, "goods exposure ${bean.goodsId} page=${bean.pageName} game=${bean.gameId}")
        onDb { AnalyticsDbManager.insertGoodsExposure(bean) }
    }

    /**
     * Records the result of comparing a game's native library MD5 with the server's. A mismatch
     * is logged as a warning.
     */
    fun reportSoCheck(
        orderId: String?,
        gameId: String?,
        reportType: Int,
        gameBit: Int,
        isSoCheck: Boolean,
        serverSysMd5: String?,
        userSysMd5: String?
    ) {
        val matched = !serverSysMd5.isNullOrEmpty() && serverSysMd5.equals(userSysMd5, ignoreCase = true)
        if (isSoCheck && !matched) {
            Log.w(TAG, "so md5 mismatch: order=$orderId game=$gameId server=$serverSysMd5 local=$userSysMd5")
        }
        record(
            "so_check", null, mapOf(
                "orderId" to orderId,
                "gameId" to gameId,
                "reportType" to reportType,
                "gameBit" to gameBit,
                "isSoCheck" to isSoCheck,
                "serverSysMd5" to serverSysMd5,
                "userSysMd5" to userSysMd5,
                "md5Matched" to matched
            )
        )
    }

    /**
     * Records the environment an order was started in: root state, interception result, whether
     * the game runs in the sandbox (32) or natively (64), and the OBB version.
     */
    fun reportOrderEvent(
        orderId: String,
        isSystemRoot: Boolean,
        gameId: String,
        interceptStatus: Int = 0,
        interceptType: Int = 0,
        realGameSource: Int = 0,
        obbFileVersionCode: String = ""
    ) {
        record(
            "order_event", null, mapOf(
                "orderId" to orderId,
                "isSystemRoot" to isSystemRoot,
                "gameId" to gameId,
                "interceptStatus" to interceptStatus,
                "interceptType" to interceptType,
                "realGameSource" to realGameSource,
                "obbFileVersionCode" to obbFileVersionCode
            )
        )
    }
}
