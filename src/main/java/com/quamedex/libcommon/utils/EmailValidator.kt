package com.quamedex.libcommon.utils

import android.util.Patterns

/**
 * 邮箱格式校验
 */
object EmailValidator {
    @JvmStatic
    fun isEmail(email: String?): Boolean = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
