package com.quamedex.libcommon.vo

/**
 * A picture picked for upload. imgPath is the local file (or an http url); imgOnlineUrl is filled
 * once the upload has succeeded. state 2 means the upload failed and may be retried.
 */
data class PhotoBean(
    var state: Int = 0,
    val imgPath: String = "",
    var imgOnlineUrl: String = ""
)
