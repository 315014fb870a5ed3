package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The latest app version. versionStatus 1 is a forced update. Parcelable, since the update dialog
 * receives it in its arguments.
 */
@Parcelize
data class CheckUpdateBean(
    val version: String? = "",
    // 更新说明
    val memo: String? = "",
    val versionStatus: Int? = 0,
    val downloadUrl: String = ""
) : Parcelable
