package com.quamedex.entity

/**
 * The security strategy of one game. The *Strategy fields take [STRATEGY_NONE], [STRATEGY_REPORT]
 * (the order goes on and the finding is reported) or [STRATEGY_BLOCK] (the order is stopped).
 */
data class SecurityConfigItem(
    val gameId: String = "",
    // 游戏包名，为空时不校验游戏包
    val gamePackageName: String? = null,
    // 是否校验设备封禁
    val deviceBanCheck: Boolean = false,
    val rootStrategy: Int = STRATEGY_NONE,
    val emulatorStrategy: Int = STRATEGY_NONE,
    val noSimStrategy: Int = STRATEGY_NONE,
    // 该游戏的外挂应用包名
    val cheatPackages: List<String>? = null
) {
    companion object {
        const val STRATEGY_NONE = 0
        const val STRATEGY_REPORT = 1
        const val STRATEGY_BLOCK = 2
    }
}
