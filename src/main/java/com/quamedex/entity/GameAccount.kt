/*
 * Holds a game's id, name and account seat ids, made Parcelable through Parcelize.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameAccount(
    val accountSeatIds: List<String>,
    val gameId: String,
    val gameName: String
) :Parcelable
