/*
 * Derives per-app external paths from the parent of the OBB directory. getAppExternalDir appends
 * the package name to that parent, and getGameDataDir appends gamePkg below it; nothing is created
 * on disk.
 */
package com.quamedex.libcommon.utils

import android.content.Context
import java.io.File

object PathUtils {
    fun getGameDataDir(context: Context, gamePkg: String): File {
        val appDir = getAppExternalDir(context)
        return File(appDir, gamePkg)
    }

    fun getAndroidDir(context: Context): File {
        return context.obbDir.parentFile!!
    }

    fun getAppExternalDir(context: Context): File {
        val androidDir = getAndroidDir(context)
        return File(androidDir, context.packageName)
    }
}
