/*
 * Selectable option whose value is read from JSON key "val".
 */
package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName

data class ShfsBean(
    @SerializedName("val")
    val value: String?,
    val name: String?,
    var select: Boolean = false
)
