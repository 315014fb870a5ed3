/*
 * Holds one splash ad entry, with local_path the only field that can be reassigned.
 */
package com.quamedex.modulehome.vo

data class SplashAdsVO(
    val id: String?,
    val title: String?,
    val description: String?,
    var local_path: String?,
    val img_path: String?,
    val url: String?,
    val start_up_path: String?,
    val position: Int
)
