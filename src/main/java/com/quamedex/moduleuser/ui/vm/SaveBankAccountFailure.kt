/*
 * Shows the same authentication-failed toast when saving a bank account fails.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.moduleuser.R

internal fun UserShareVM.saveBankAccountFailure() {
    CommonUtils.showToast(R.string.authentication_fail)
}
