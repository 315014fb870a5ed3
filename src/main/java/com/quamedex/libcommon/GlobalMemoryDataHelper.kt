package com.quamedex.libcommon

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.quamedex.entity.SecurityConfigBean
import com.quamedex.entity.SecurityConfigItem
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.vo.ConfigBean
import kotlinx.coroutines.CancellationException
import network.ConfigApi
import network.JsonRequestBody

/**
 * 内存中的安全配置：各游戏的安全策略（租号安全配置）与本设备的配置（设备上报配置）。
 * 进程内有效，不落盘
 */
object GlobalMemoryDataHelper {

    private var appContext: Context? = null

    @Volatile
    private var securityItems: Map<String, SecurityConfigItem> = emptyMap()

    @Volatile
    private var defaultConfig: ConfigBean? = null

    @Volatile
    private var defaultConfigLoaded = false

    fun initialize(context: Context) {
        appContext = context.applicationContext ?: context
    }

    /**
     * 拉取租号安全配置；网络或解析出错时返回失败的响应
     */
    suspend fun fetchSecurityConfig(): ApiResponse<SecurityConfigBean?> = safeFetch {
        ConfigApi.holder.getInstance().getSecurityConfig(JsonRequestBody.ofParams())
    }

    /**
     * 拉取设备上报配置；网络或解析出错时返回失败的响应
     */
    suspend fun fetchDefaultConfig(): ApiResponse<ConfigBean> = safeFetch {
        ConfigApi.holder.getInstance().getDeviceReportConfig(JsonRequestBody.ofParams())
    }

    private suspend fun <T> safeFetch(request: suspend () -> ApiResponse<T>): ApiResponse<T> {
        return try {
            request()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResponse(errcode = -1, message = e.message)
        }
    }

    /**
     * 替换全部游戏策略；同一游戏出现多次时后者为准
     */
    fun setSecurityItems(items: List<SecurityConfigItem>?) {
        securityItems = items.orEmpty().associateBy { it.gameId }
    }

    fun hasDeviceConfig(): Boolean = defaultConfig != null

    fun setDefaultConfig(config: ConfigBean) {
        defaultConfig = config
    }

    fun setDefaultConfigLoaded(loaded: Boolean) {
        defaultConfigLoaded = loaded
    }

    fun isDefaultConfigLoaded(): Boolean = defaultConfigLoaded

    fun isDeviceBanCheckEnabled(gameId: String): Boolean = securityItems[gameId]?.deviceBanCheck == true

    fun isDeviceBanned(deviceId: String): Boolean =
        deviceId.isNotEmpty() && defaultConfig?.banDeviceIds.orEmpty().contains(deviceId)

    fun isRootBlocked(gameId: String): Boolean = strategy(gameId) { it.rootStrategy } == SecurityConfigItem.STRATEGY_BLOCK

    fun isRootReported(gameId: String): Boolean = strategy(gameId) { it.rootStrategy } == SecurityConfigItem.STRATEGY_REPORT

    fun isEmulatorBlocked(gameId: String): Boolean = strategy(gameId) { it.emulatorStrategy } == SecurityConfigItem.STRATEGY_BLOCK

    fun isEmulatorReported(gameId: String): Boolean = strategy(gameId) { it.emulatorStrategy } == SecurityConfigItem.STRATEGY_REPORT

    fun isNoSimBlocked(gameId: String): Boolean = strategy(gameId) { it.noSimStrategy } == SecurityConfigItem.STRATEGY_BLOCK

    fun isNoSimReported(gameId: String): Boolean = strategy(gameId) { it.noSimStrategy } == SecurityConfigItem.STRATEGY_REPORT

    private fun strategy(gameId: String, of: (SecurityConfigItem) -> Int): Int =
        securityItems[gameId]?.let(of) ?: SecurityConfigItem.STRATEGY_NONE

    /**
     * 用户安装的应用（系统应用除外）不少于配置的数量；未配置时视为正常
     */
    fun isAppCountNormal(): Boolean {
        val minCount = defaultConfig?.minAppCount ?: 0
        if (minCount <= 0) return true
        val pm = appContext?.packageManager ?: return true
        val userApps = pm.getInstalledApplications(0).count { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 }
        return userApps >= minCount
    }

    /**
     * 本机装有该游戏配置的外挂应用
     */
    fun hasCheatApp(gameId: String): Boolean =
        securityItems[gameId]?.cheatPackages.orEmpty().any { isInstalled(it) }

    fun isCheatAppBlocked(): Boolean = defaultConfig?.cheatAppBlock == true

    /**
     * 配置了游戏包名时，该包须已安装
     */
    fun isGamePackageValid(gameId: String): Boolean {
        val packageName = securityItems[gameId]?.gamePackageName
        return packageName.isNullOrEmpty() || isInstalled(packageName)
    }

    fun isUploadSoWhenAccountLogin(): Boolean = defaultConfig?.uploadSoWhenAccountLogin == true

    private fun isInstalled(packageName: String): Boolean {
        val pm = appContext?.packageManager ?: return false
        return try {
            pm.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
