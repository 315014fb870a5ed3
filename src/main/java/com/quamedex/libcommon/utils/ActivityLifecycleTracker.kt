package com.quamedex.libcommon.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 记录已创建、未销毁的 Activity（按创建顺序）。所有实例共用同一个栈，
 * 注册到 Application 的实例负责维护它
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    companion object {
        private val activities = mutableListOf<Activity>()
    }

    fun topActivity(): Activity? = synchronized(activities) { activities.lastOrNull() }

    fun contains(cls: Class<out Activity>): Boolean =
        synchronized(activities) { activities.any { it.javaClass == cls } }

    fun finishActivityByCls(cls: Class<out Activity>) {
        synchronized(activities) { activities.filter { it.javaClass == cls } }.forEach { it.finish() }
    }

    /**
     * 关闭所有页面
     */
    fun closeApp() {
        synchronized(activities) { activities.toList() }.forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        synchronized(activities) { activities.add(activity) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        synchronized(activities) { activities.remove(activity) }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
