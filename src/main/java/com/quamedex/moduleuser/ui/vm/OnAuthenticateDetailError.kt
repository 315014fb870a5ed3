/*
 * Handles a failed authentication-detail load only by logging a fixed line.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.coroutine.AppInternalEx
import logging.LogUtils2

internal suspend fun UserShareVM.onAuthenticateDetailError(e: AppInternalEx) {
    // The exception is not logged, and the cached status is left unchanged.
    LogUtils2.log("check user authentication status fail")
}
