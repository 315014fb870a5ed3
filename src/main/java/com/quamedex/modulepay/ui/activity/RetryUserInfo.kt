package com.quamedex.modulepay.ui.activity

import userservice.UserServiceProvider

/**
 * Refreshes the user info through the user router service, if one is
 * available.
 */
internal suspend fun RechargeActivity.retryUserInfo() {
    // Nothing happens when provide() returns null.
    UserServiceProvider.provide()?.refreshUserInfo()
}
