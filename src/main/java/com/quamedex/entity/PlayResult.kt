/*
 * Holds a playmate, game and order record with every field nullable, passed between Android
 * components as a Parcelable; only profile fields like avatar, nickName and sex are var and
 * editable after construction.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads each constructor property in order, so the KolUserInfo list elements
 * must themselves be parcelable.
 */
@Parcelize
data class PlayResult(
    var avatar: String?,
    val gameId: Long?,
    val gameName: String?,
    var kolPlaymateFlag: Int?,
    var kolUserInfoList:List<KolUserInfo>?,
    val logoUrl: String?,
    var nickName: String?,
    val gamePackage: String?,

    val playmateId: Long?,
    val price: Double?,
    var selfIntro: String?,
    val gameGoodAtPosition: String?,
    val gameLevel: String?,
    var sex: Int?,
    val userId: Long?,
    val beginTime: Long?,
    val endTime: Long?,
    val numbers: Int?,
    val orderMoney: Double?,
    val orderStatus: Int?,
    val playmateUserId: Long?,
    val orderId: String?,


    ) : Parcelable
