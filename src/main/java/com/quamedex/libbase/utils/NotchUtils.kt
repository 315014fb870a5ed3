/*
 * Decides whether the screen has a notch by probing vendor hooks, either reflective calls on
 * vendor classes or a PackageManager feature flag, and each probe turns any failure into "no
 * notch". getNotchParameter and isNotch combine the three has* checks, and getNotchParameter maps
 * the first match to a multiplier of the status-bar height. No state is kept between calls, so
 * every call probes again.
 */
package com.quamedex.libbase.utils

import android.content.Context
import android.os.Build
import logging.LogUtils2

object NotchUtils {
    /**
     * 获取刘海“下沉”的参数, 以状态栏高度的倍数表示.
     * @param context
     * @return 华为 1.2, oppo 和 vivo 1.3, 其他 1.0
     */
    fun getNotchParameter(context: Context): Float {

        // hasNotchAtHuawei is checked first, so a device where more than one probe reports a notch
        // gets 1.2 rather than 1.3.
        return if (hasNotchAtHuawei(context)) {
            1.2f
        } else if (hasNotchAtOPPO(context) || hasNotchAtVivo(context)) {
            1.3f
        } else 1.0f

    }

    /**
     * 获得华为刘海尺寸, 获取失败时返回{0,0}
     */
    fun getNotchSizeAtHuawei(context: Context): IntArray {
        // Default result, returned unchanged whenever loading, lookup or invocation fails.
        val ret = intArrayOf(0, 0)
        try {
            val cl: ClassLoader = context.classLoader
            val HwNotchSizeUtil: Class<*> = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtil.getMethod("getNotchSize")
            // The method is static, so the class object passed as receiver is ignored; a result
            // that is not an IntArray fails the cast and falls through to the {0,0} default.
            return get.invoke(HwNotchSizeUtil) as IntArray
        } catch (e: ClassNotFoundException) {
            // The catch clauses run from narrowest to widest, so only the first match logs; Errors
            // such as NoClassDefFoundError reach the silent Throwable branch.
            LogUtils2.log( "getNotchSizeAtHuawei ClassNotFoundException")
        } catch (e: NoSuchMethodException) {
            LogUtils2.log( "getNotchSizeAtHuawei NoSuchMethodException")
        } catch (e: Exception) {
            LogUtils2.log("getNotchSizeAtHuawei Exception")
        } catch (e: Throwable) {
            // 其余错误同样返回默认尺寸
        }
        return ret
    }


    /**
     * 是否刘海屏
     */
    fun isNotch(context: Context): Boolean {
        // Short-circuits on the first true probe, so later reflective lookups are skipped on a
        // match.
        return hasNotchAtHuawei(context) || hasNotchAtVivo(context) || hasNotchAtOPPO(context)
    }


    /**
     * @param context
     * @return 返回是否是刘海屏
     */
    fun hasNotchAtHuawei(context: Context): Boolean {
        try {
            val cl: ClassLoader = context.classLoader
            val HwNotchSizeUtil: Class<*> = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtil.getMethod("hasNotchInScreen")
            // A null or non-Boolean result fails the cast, and the Throwable catch turns that into
            // false.
            return get.invoke(HwNotchSizeUtil) as Boolean
        } catch (e: Throwable) {
            // 无法判断时视为没有刘海
        }
        return false
    }

    /**
     * @param context
     * @return 返回OPPO是否是刘海屏
     */
    fun hasNotchAtOPPO(context: Context): Boolean {
        return try {
            // A plain feature-flag lookup with no reflection, so in practice only the generic
            // Exception branch is likely to fire.
            context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
        } catch (e: ClassNotFoundException) {
            LogUtils2.log( "hasNotchAtOPPO ClassNotFoundException")
            false
        } catch (e: NoSuchMethodException) {
            LogUtils2.log("hasNotchAtOPPO NoSuchMethodException")
            false
        } catch (e: Exception) {
            LogUtils2.log("hasNotchAtOPPO Exception")
            false
        }
    }
    /**
     * Bit flag passed to FtFeature.isFeatureSupport in hasNotchAtVivo.
     */
    val VIVO_NOTCH = 0x00000020 //是否有刘海屏
    val VIVO_FILLET = 0x00000008 //是否有圆角

    /**
     * 判断vivo是否有刘海屏
     * @param context
     * @return 返回是否是刘海屏
     */
    // 需要针对机型做出處理
    fun hasNotchAtVivo(context: Context): Boolean {
        // The model is compared ignoring case and answered before any reflection runs.
        if(android.os.Build.MODEL.equals("V1911A", ignoreCase = true)){
            // V1911A 机型直接返回 false
            return false
        }
        try {
            val FtFeature = context.classLoader.loadClass("android.util.FtFeature")
            // javaPrimitiveType selects the overload taking a primitive int; asking for the boxed
            // Integer would raise NoSuchMethodException.
            val method = FtFeature.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
            return method.invoke(FtFeature, VIVO_NOTCH) as Boolean
        } catch (e: ClassNotFoundException) {
            LogUtils2.log( "hasNotchAtVivo ClassNotFoundException")
        } catch (e: NoSuchMethodException) {
            LogUtils2.log("hasNotchAtVivo NoSuchMethodException")
        } catch (e: Exception) {
            LogUtils2.log( "hasNotchAtVivo Exception")
        } catch (e: Throwable) {
            // 其余错误同样视为没有刘海
        }
        return false
    }


}
