package com.garronia.box

import android.content.Context

/**
 * 沙盒运行的游戏：游戏 id 对应的游戏包名，以及资源要特别处理的游戏。
 * 源码里没有这张表：id 是后端替身游戏目录里的 id（1001 为 MOBA，1002 为吃鸡），包名是这两类游戏的商店包名
 */
class GamePackages private constructor() {

    /**
     * gameId 对应的游戏包名；不是沙盒运行的游戏时为 null
     */
    fun getGamePackageName(context: Context, gameId: String): String? = PACKAGES[gameId]

    companion object {
        const val MOBILE_LEGENDS_ID = "1001"
        const val PUBG_ID = "1002"

        private val PACKAGES = mapOf(
            MOBILE_LEGENDS_ID to "com.mobile.legends",
            PUBG_ID to "com.tencent.ig"
        )

        val gamePackages = GamePackages()

        @JvmStatic
        fun findGamePackage(context: Context, gameId: String): String? =
            gamePackages.getGamePackageName(context, gameId)

        @JvmStatic
        fun isMobileLegendsId(gameId: String): Boolean = gameId == MOBILE_LEGENDS_ID

        @JvmStatic
        fun isPubgId(gameId: String): Boolean = gameId == PUBG_ID

        /**
         * 资源包约 10GB、拷贝要 6 ~ 10 分钟的游戏
         */
        @JvmStatic
        fun isLargeResource(gameId: String): Boolean = isPubgId(gameId)
    }
}
