package com.quamedex.libcommon

import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import com.quamedex.libbase.cache.SPCache
import com.quamedex.libbase.cache.getAppCache
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libbase.utils.SupportDeviceUtil
import com.quamedex.libcommon.manager.LogUtil
import com.quamedex.libcommon.utils.ActivityLifecycleTracker
import com.google.android.gms.common.util.ProcessUtils
import com.hjq.toast.ToastUtils
import com.tencent.mmkv.MMKV
import logging.LogUtils2
import nativelib.NativeLibLoader
import ui.overlay.OverlayFactory

/**
 * Abstract Application base that subclasses configure through the provide* methods. Startup work
 * runs only in processes whose name starts with providePackageName(). Work tied to the main
 * process also requires the process name to equal packageName. The companion accessors reach the
 * running instance through DFContextHolder. The registerReceiver overrides add
 * RECEIVER_NOT_EXPORTED on API 33 and later.
 */
abstract class QuameDexApplication : Application() {

    companion object {
        fun getFunctionView(): OverlayFactory {
            // Throws ClassCastException if the current application is not a QuameDexApplication.
            return (DFContextHolder.getCurrentApplication() as QuameDexApplication).getFunctionView()
        }

        fun getVersionName(): String {
            return (DFContextHolder.getCurrentApplication() as QuameDexApplication).provideVersionName()
        }
    }

    /**
     * The companion's public getFunctionView reaches the subclass's provideCustomFunctionView
     * through this private function.
     */
    private fun getFunctionView(): OverlayFactory {
        return provideCustomFunctionView()
    }

    abstract fun provideCustomFunctionView(): OverlayFactory

    abstract fun provideVersionName(): String

    /**
     * app,appId
     */
    abstract fun provideAppId(): String

    abstract fun providePackageName(): String


    private fun initMmkv() {
        // MMKV stores its files under filesDir/mmkv, and its native library loading is routed
        // through loadMmkvLibrary.
        MMKV.initialize(this, "${filesDir.absolutePath}/mmkv"
        ) { str -> loadMmkvLibrary(this, str) }
    }

    /**
     * 加载 MMKV 底层 SO  未考虑动态更新SO
     */
    private fun loadMmkvLibrary(application: QuameDexApplication, libName: String) {
        // The exception is logged and swallowed, so the loader callback never throws back into
        // MMKV.
        try {
            NativeLibLoader.loadLibrary(application, libName)
        } catch (e: Exception) {
            LogUtils2.logError(e, "Fail load MMKV .so")
        }
    }

    private fun initToast(application: Application) {
        ToastUtils.init(application)
        ToastUtils.setView(R.layout.layout_toast_custom_view)
        ToastUtils.setGravity(Gravity.CENTER, 0, 0)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        val processName = ProcessUtils.getMyProcessName()
        // processName!! is safe once the emptiness check passes; the prefix matches both "pkg" and
        // "pkg:sub". provideCustomFunctionView is already called here, before onCreate, so
        // subclasses must be able to answer it this early.
        if (!TextUtils.isEmpty(processName) && processName!!.startsWith(providePackageName())) {
            SupportDeviceUtil.fixOppoTimeoutException()
            if (getFunctionView().isCancelable()) {
                SupportDeviceUtil.setWebViewSuffix(base)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val processName = ProcessUtils.getMyProcessName()
        if (!TextUtils.isEmpty(processName) && processName!!.startsWith(providePackageName())) {
            initMmkv()
            // Written in every matching process, not only the main one.
            getAppCache().put("application_pid", Process.myPid())
            getAppCache().put("app_is_Show_dialog", true)
            // Only the main process passes: for a package "com.x", "com.x" enters and
            // "com.x:remote" skips.
            if (packageName == processName) {
                com.ccj.client.android.analytics.e.e("ModuleInit", "Application")
                this.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
                HighRiskSDKInitUtil.instance.initSdkWhenApplicationCreated(this, provideAppId())
                // The flag is written only on the first launch and stays set afterwards.
                if (!SPCache.getInstance().contains("first_install")) {
                    SPCache.getInstance().put("first_install", true)
                }
            }
            // Toast and logger setup run in every matching process.
            initToast(this)
            LogUtil.initLogger()
            com.ccj.client.android.analytics.e.e("ModuleInit", "QuameDexApplication$processName")
        }
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    /**
     * android 13兼容注册广播
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter): Intent? {
        // On API 33+ the two-argument form is rerouted to the flagged overload with
        // RECEIVER_NOT_EXPORTED.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            super.registerReceiver(receiver, filter)
        }
    }

    /**
     * The flags are kept when either export bit is set, for example RECEIVER_EXPORTED alone; with
     * flags = 0 the result is RECEIVER_NOT_EXPORTED.
     */
    private fun withExportFlag(flags: Int): Int {
        return if ((flags and (RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED)) != 0) {
            flags
        } else {
            flags or RECEIVER_NOT_EXPORTED
        }
    }

    override fun registerReceiver(
        receiver: BroadcastReceiver,
        filter: IntentFilter,
        broadcastPermission: String?,
        scheduler: Handler?,
        flags: Int
    ): Intent? {
        // Only API 33+ rewrites flags; both lower branches pass flags unchanged.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                super.registerReceiver(receiver, filter, broadcastPermission, scheduler, withExportFlag(flags))
            } else {
                super.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags)
            }
        } else {
            super.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags)
        }
    }
}
