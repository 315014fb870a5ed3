/*
 * Holds one playmate's profile, online hours, media links and skills as a Parcelable value that
 * can be written into a Parcel.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaymateBean(
    val playmateAuthId: String,
    val backgroundImageUrlList: ArrayList<String>,
    var onlineTimeBegin: String,
    var onlineTimeEnd: String,
    val phone: String,
    val avatar: String,
    val selfIntro: String,
    val sex: Int,
    val userName: String,
    val nickName: String,
    var wonderfulMomentCoverUrl: String,
    var wonderfulMomentUrl: String,
    var wonderfulMomentDuration: Long,
    val skillList: ArrayList<SkillBean>
) : Parcelable
