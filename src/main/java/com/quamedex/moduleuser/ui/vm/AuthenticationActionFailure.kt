/*
 * Shows the authentication-failed toast when submitting authentication fails.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.moduleuser.R

internal fun UserShareVM.authenticationActionFailure() {
    CommonUtils.showToast(R.string.authentication_fail)
}
