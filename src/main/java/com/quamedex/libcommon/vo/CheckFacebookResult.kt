package com.quamedex.libcommon.vo

/**
 * Whether the Facebook login cookie of an account still works: requestHeaderStatus 0 with the
 * account echoed back in fbAccount.
 */
data class CheckFacebookResult(
    val requestHeaderStatus: Int? = null,
    val fbAccount: String? = null
)
