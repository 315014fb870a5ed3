package com.quamedex.libcommon.utils

import android.content.Context
import android.content.Intent
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.R

object GameLauncher {
    /**
     * 打开已安装的游戏 [packageName]，并上报启动事件 [events]；未安装时提示安装正版游戏
     */
    fun launchGame(context: Context, packageName: String?, events: Map<String, Any?>) {
        val intent = packageName?.takeIf { it.isNotEmpty() }?.let { context.packageManager.getLaunchIntentForPackage(it) }
        if (intent == null) {
            showToast(R.string.sandbox_install_official_game_tips)
            return
        }
        EventTracking.eventReport("launch_game", events)
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
