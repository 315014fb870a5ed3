/*
 * Empty handler: a failed sale count load changes nothing and shows nothing.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.coroutine.AppInternalEx

internal suspend fun UserShareVM.onSellAccountOrderListStatusCountError(e: AppInternalEx) {

}
