/*
 * Posts null as the publish status so observers see that the check failed.
 */
package com.quamedex.moduleuser.ui.vm

internal fun UserShareVM.checkGamePublishStatusFailure() {
    getPublishStatus().postValue(null)
}
