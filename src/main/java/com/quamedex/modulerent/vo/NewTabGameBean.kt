/*
 * Gson fills this game entry from JSON "id" and "title"; isSelected is local and starts false.
 */
package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName

data class NewTabGameBean(
        @SerializedName("id")
        val game_id: String?,
        @SerializedName("title")
        val game_name: String?,
        var isSelected: Boolean = false
)
