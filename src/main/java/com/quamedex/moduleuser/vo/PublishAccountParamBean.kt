/*
 * Parcelable parameters for publishing a game account; sy_login_model defaults to 1 when it is not
 * given.
 */
package com.quamedex.moduleuser.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parceling code is generated from the constructor properties; only gameToken is var and can be
 * reassigned.
 */
@Parcelize
data class PublishAccountParamBean(
        val gameId: Int,
        val zoneId: Int,
        val serverId: Int?,
        val gameAccount: String,
        val gamePassword: String,
        var gameToken: String?,
        val accountDesc: String,
        val rentAPH: Double,
        val depositAmount: Double,
        val minH: Int,
        val maxH: Int,
        val rentTimeStart: Int,
        val rentTimeEnd: Int,
        val sy_login_model: Int = 1,
) : Parcelable
