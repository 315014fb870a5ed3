/*
 * Holds process-level workarounds that QuameDexApplication.attachBaseContext runs during startup.
 * fixOppoTimeoutException stops the FinalizerWatchdogDaemon through reflection on matching older
 * devices. getProcessName finds the current process name through ActivityManager. setWebViewSuffix
 * uses that name to give each non-main process its own WebView data directory.
 */
package com.quamedex.libbase.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView

object SupportDeviceUtil {
    /**
     * oppo 且 Android 7.0 以下时停止 FinalizerWatchdogDaemon
     */
    fun fixOppoTimeoutException() {
        // The brand is compared ignoring case, and only systems below API 24 (N) are touched.
        if (Build.BRAND.equals("oppo", ignoreCase = true) && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                val clazz = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")
                // stop is declared on the daemon's superclass while INSTANCE is on the daemon
                // class; field[null] reads that static field, and an NPE from the !! is caught
                // below.
                val method = clazz.superclass!!.getDeclaredMethod("stop")
                method.isAccessible = true
                val field = clazz.getDeclaredField("INSTANCE")
                field.isAccessible = true
                method.invoke(field[null])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param context
     * @return
     */
    fun getProcessName(context: Context?): String? {
        if (context == null) return null
        try {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (process in manager.runningAppProcesses) {
                // Names containing ":x" (case-sensitive) are skipped even when the pid matches, so
                // such a process gets null.
                if (!process.processName.contains(":x", false)) {
                    if (process.pid == Process.myPid()) {
                        return process.processName
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when no entry matches or the lookup threw.
        return null
    }

    /**
     * Android 9.0及以后多进程使用WebView数据目录时，给非主进程加后缀
     *
     * @param context
     */
    fun setWebViewSuffix(context: Context) {
        var packageName: String? = context.packageName
        if (packageName.isNullOrEmpty()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName(context)
            // The main process is named after the package and keeps the default directory; a
            // process such as "pkg:push" gets "pkg:push" as suffix, which the API requires before
            // the process first uses WebView.
            if (processName != null && processName != packageName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }
}
