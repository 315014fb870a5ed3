package com.quamedex.cloudgame.utils

/**
 * 云游戏 SDK 的一个警告或错误码：码、名称与说明
 */
data class ErrorCode(val code: Int, val name: String, val description: String)
