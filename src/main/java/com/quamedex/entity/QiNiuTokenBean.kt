package com.quamedex.entity

/**
 * The Qiniu upload token for one upload.
 */
data class QiNiuTokenBean(
    val accessToken: String = ""
)
