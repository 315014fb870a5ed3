package com.quamedex.libcommon.vo

/**
 * The device report config: the rules that hold for this device whatever the game. Every field
 * has a default that enables nothing, so an empty answer checks nothing.
 */
data class ConfigBean(
    // 被封禁的设备号
    val banDeviceIds: List<String>? = null,
    // 发现外挂应用时拦截；否则只提示卸载
    val cheatAppBlock: Boolean = false,
    // 正常设备至少安装的应用数（系统应用除外），0 为不校验
    val minAppCount: Int = 0,
    // 账号登录时上传游戏 so 的 md5
    val uploadSoWhenAccountLogin: Boolean = false
)
