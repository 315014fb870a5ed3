package com.quamedex.libbase.context

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import com.quamedex.libcommon.utils.ActivityLifecycleTracker

/**
 * 全局的当前 Application / Activity / Context
 */
class DFContextHolder {
    companion object {
        /**
         * 进程的 Application（取自 ActivityThread，Application 创建后即可用）
         */
        @get:JvmName("currentApplicationValue")
        @get:SuppressLint("PrivateApi")
        val currentApplication: Application
            get() = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null) as Application

        @JvmStatic
        fun getCurrentApplication(): Application = currentApplication

        /**
         * Activity 栈（各 [ActivityLifecycleTracker] 共用，由注册到 Application 的那个维护）
         */
        @JvmStatic
        val activityTracker: ActivityLifecycleTracker = ActivityLifecycleTracker()

        /**
         * 当前 Activity；没有时为 null
         */
        @JvmStatic
        fun currentActivity(): Activity? = activityTracker.topActivity()

        /**
         * 当前 Activity，没有时为 Application
         */
        @get:JvmName("currentContextValue")
        val currentContext: Context
            get() = currentActivity() ?: currentApplication

        @JvmStatic
        fun getCurrentContext(): Context = currentContext
    }
}
