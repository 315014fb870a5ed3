/*
 * Carries one game's login and OBB settings, where only the URL and version fields have defaults
 * and all other fields must be passed.
 */
package com.quamedex.entity

/**
 * obbCheckStatus is the sole var, and it takes part in equals and hashCode.
 */
data class Game(
    val gameId: String,
    val loginInterceptStatus : Int,//是否需要强制登录
    val obbBanStatus: Int,//是否禁止obb
    var obbCheckStatus: Int,//是否开启obb校验
    val obbCopyFileUrl: String? = null,//obb副本文件下载链接
    val obbCopyFileMaxUrl: String? = null,
    val gameThVersionLast: String? = null,
    val gameMaxVersionLast: String? = null,
    val obbCopy32FileUrl: String? = null,
    val obbCopy32FileMaxUrl:String? = null,
    val game32ThVersionLast: String? = null,
    val game32MaxVersionLast:String? = null,
    val obbCheckConfigs: ArrayList<ObbCheckConfigs>
)
