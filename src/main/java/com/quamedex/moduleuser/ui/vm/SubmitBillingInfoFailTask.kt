/*
 * Shows the authentication-failed toast; run takes no input and changes no shared state.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libcommon.extension.showToast
import com.quamedex.moduleuser.R

class SubmitBillingInfoFailTask {
    fun run() {
        //request threw an exception
        showToast(R.string.authentication_fail)
    }

}
