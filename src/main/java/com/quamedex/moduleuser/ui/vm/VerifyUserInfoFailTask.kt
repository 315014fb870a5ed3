package com.quamedex.moduleuser.ui.vm

/**
 * Does nothing, so verifyResultLiveData receives no value from this task.
 */
class VerifyUserInfoFailTask {
    fun run() {
        //exceptions from the request are ignored

    }
}
