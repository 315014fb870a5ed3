package com.garronia.box

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.utils.DeviceInfo
import logging.LogUtils2

/**
 * 宿主与游戏沙盒插件之间的入口。沙盒插件（运行游戏的虚拟环境）不在本程序内：
 * 这里记下宿主信息，沙盒本身的功能一律答复“未就绪 / 没有游戏”
 */
object SandBoxHelper {
    private const val TAG = "SandBoxHelper"
    private var hostContext: Context? = null
    private var pluginPackage: String = ""
    private var environmentListener: EnvironmentAbnormalListener? = null

    /**
     * 在 Application.attachBaseContext 中调用
     */
    @JvmStatic
    fun attach(base: Context, hostPackage: String, pluginPackage: String) {
        hostContext = base
        this.pluginPackage = pluginPackage
        LogUtils2.tag(TAG).d("attach host=$hostPackage plugin=$pluginPackage")
    }

    /**
     * 沙盒使用的设备 id：本机的 Android id
     */
    @JvmStatic
    fun getDeviceId(): String = hostContext?.let { DeviceInfo.getAndroidId(it) } ?: ""

    /**
     * 当前登录用户的 token，未登录为空
     */
    @JvmStatic
    fun getUserToken(): String = userCache.string("user_token")

    @JvmStatic
    fun initialize(application: Application) {
        LogUtils2.tag(TAG).d("initialize: sandbox plugin $pluginPackage is not available")
    }

    /**
     * 宿主实现 [EnvironmentAbnormalListener] 时接收环境异常通知
     */
    @JvmStatic
    fun registerApplication(application: Application) {
        environmentListener = application as? EnvironmentAbnormalListener
    }

    @JvmStatic
    fun getEnvironmentListener(): EnvironmentAbnormalListener? = environmentListener

    @JvmStatic
    fun initSandbox(context: Context) {
        LogUtils2.tag(TAG).d("initSandbox: no sandbox plugin")
    }

    @JvmStatic
    fun preloadSandbox(context: Context) {
        LogUtils2.tag(TAG).d("preloadSandbox: no sandbox plugin")
    }

    /**
     * 沙盒中该游戏的版本信息；没有沙盒时为空
     */
    @JvmStatic
    fun getSandboxGameInfo(context: Context, gameId: String): String = ""

    /**
     * 该游戏是否正在沙盒中运行；没有沙盒时总为 false
     */
    @JvmStatic
    fun isGameInSandBox(gameId: String): Boolean = false

    /**
     * 结束沙盒中的该游戏；没有沙盒时没有可结束的游戏
     */
    @JvmStatic
    fun exitGame(context: Context, gameId: String) {
        LogUtils2.tag(TAG).d("exitGame $gameId: no sandbox plugin")
    }

    /**
     * 该游戏是否由沙盒运行；没有沙盒时总为 false（走普通游戏的安全检查）
     */
    @JvmStatic
    fun isSandboxGame(gameId: String): Boolean = false

    /**
     * 沙盒是否已就绪；没有沙盒插件时总为 false
     */
    @JvmStatic
    fun isSandboxReady(): Boolean = false

    /**
     * 本机是否装有该包名的应用
     */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * 在沙盒中登录并启动该订单的游戏；没有沙盒插件时不启动
     */
    @JvmStatic
    fun launchGame(gameId: String, accountDataUrl: String?, orderId: String, goodsId: String, loginCipher: String?) {
        LogUtils2.tag(TAG).d("launchGame $gameId (order $orderId): no sandbox plugin")
    }

    /**
     * 释放沙盒占用的资源；没有沙盒时无事可做
     */
    @JvmStatic
    fun release() {
        LogUtils2.tag(TAG).d("release: no sandbox plugin")
    }

    /**
     * 该游戏是否以 32 位在沙盒中运行；没有沙盒时为 false（64 位，本机运行）
     */
    @JvmStatic
    fun is32BitGame(context: Context, gamePkg: String): Boolean = false

    /**
     * 沙盒中该游戏 so 的 md5；没有沙盒时为空
     */
    @JvmStatic
    fun getLocalSoMd5(context: Context, gamePkg: String): String = ""

    /**
     * 沙盒从服务端取得的该游戏 so 的 md5；没有沙盒时为空
     */
    @JvmStatic
    fun getServerSoMd5(context: Context, gameId: String): String = ""

    /**
     * 沙盒拷贝完游戏资源时回调 [onCopied]；没有沙盒时不会拷贝，也不回调
     */
    @JvmStatic
    fun waitForResourceCopy(context: Context, onCopied: () -> Unit) {
        LogUtils2.tag(TAG).d("waitForResourceCopy: no sandbox plugin")
    }

    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun hasOverlayPermission(context: Context): Boolean = Settings.canDrawOverlays(context)
}
