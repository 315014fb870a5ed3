package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One attribute tag of a rent account, shown as "attributeDataNum attributeName" (e.g. "3 Skins").
 * Parcelable because RecommendGame carries a list of them.
 */
@Parcelize
data class AccountAttributeBindStatistic(
    val attributeDataNum: Int? = 0,
    val attributeName: String? = ""
) : Parcelable
