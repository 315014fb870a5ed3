package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A game tab entry; passed whole to the tab page as the "gameInfo" argument, so it is Parcelable.
 */
@Parcelize
data class HotGame(
    val gameId: String? = "",
    val gameName: String? = ""
) : Parcelable
