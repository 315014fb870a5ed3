package com.quamedex.modulepay.ui.activity

import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.modulepay.R
import kotlinx.coroutines.CoroutineScope

/**
 * Handles a failure to refresh user info by asking the user to log in again.
 */
internal suspend fun CoroutineScope.handleRetryUserInfoError(ex: AppInternalEx) {
    // ex is not inspected; every failure shows the same re-login toast.
    CommonUtils.showToast(R.string.str_please_login_again)
}
