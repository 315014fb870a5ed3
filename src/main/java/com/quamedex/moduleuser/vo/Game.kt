/*
 * Holds one game entry as text fields, plus a selection flag that starts false.
 */
package com.quamedex.moduleuser.vo

/**
 * isSelected is the only var and sits in the constructor, so changing it changes equals and
 * hashCode.
 */
data class Game(
    val categoryid: String,
    val id: String,
    val imgurl: String,
    val ishotgame: String,
    val lease_price_min: String,
    val lease_renttime: String,
    val pinyincode: String,
    val shfs: String,
    val title: String,
    var isSelected: Boolean = false
)
