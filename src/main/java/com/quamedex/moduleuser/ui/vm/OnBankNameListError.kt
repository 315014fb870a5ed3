/*
 * Shows a fixed bank-list failure toast from resources and ignores the exception's message.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.moduleuser.R

internal suspend fun UserShareVM.onBankNameListError(e: AppInternalEx) {
    CommonUtils.showToast(R.string.get_bank_list_fail)
}
