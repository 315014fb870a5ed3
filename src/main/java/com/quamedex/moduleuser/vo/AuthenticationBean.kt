/*
 * Holds one user's authentication record as an immutable value: identity, contact handles, bank
 * account details, image URLs, status codes and timestamps, all passed in through the constructor.
 */
package com.quamedex.moduleuser.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties. Every property is
 * non-null, so a caller must supply every value.
 */
@Parcelize
data class AuthenticationBean(
    val authIp:String,
    val bankName:String,
    val bankNumberImageUrl:String,
    val bankUserName:String,
    val createTime:String,
    val cardNumberImageUrl:String,
    val id:String,
    val remark:String,
    val status:Int,
    val updateTime:String,
    val userBankNumber:String,
    val userCardNumber:String,
    val userEmail:String,
    val userIdParam:Int,
    val userName:String,
    val userPhone:String,
    val userZalo:String,
    val bankBranchName:String,
    val bankId:Long,
    val userRole:String,
    val bankStatus:Int,
    val bankAbbreviation:String,
    val danaId:String,
    val userWhatsApp:String,

    ):Parcelable
