/*
 * Checks phone numbers and contact codes against country rules. The country is chosen by comparing
 * the running app's package name with fixed names. Each validator shows a toast when it rejects
 * input and returns false, so callers only branch on the result.
 */
package com.quamedex.libcommon.utils

import android.content.Context
import android.text.TextUtils
import com.quamedex.libcommon.R
import com.quamedex.libcommon.extension.CommonUtils

object InputValidator {
    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: InputValidator get() = this

    /**
     * Empty input shows the fill-in toast and returns false, but no second toast, because length 0
     * passes the at-most-13 check. Input longer than 13 characters shows the wrong-value toast.
     */
    fun isValidIndonesiaCode(whatsApp:String):Boolean {
        val showErrorWhenNull = TextUtils.isEmpty(whatsApp)
        var result = true
        if (showErrorWhenNull) {
            CommonUtils.showToast(R.string.sth_left_need_to_fill)
            result = false
        }
        return if (whatsApp.length <= 13) result else {
            CommonUtils.showToast(R.string.sth_wrong_you_filled)
            false
        }
    }
    /**
     * Accepts 10 to 13 characters starting with "08": "0812345678" passes, while "812345678" fails
     * on both prefix and length. Characters are not checked to be digits.
     */
    private fun isValidIndonesiaPhone(phone:String):Boolean {
        val showErrorWhenNull = TextUtils.isEmpty(phone)
        var result = true
        if (showErrorWhenNull) {
            CommonUtils.showToast(R.string.sth_left_need_to_fill)
            result = false
        }
        return if (phone.length <= 13 && phone.length >= 10 && phone.startsWith("08")) result else {
            CommonUtils.showToast(R.string.sth_wrong_you_filled)
            false
        }
    }
    /**
     * Accepts 10 or 11 characters beginning with "0", such as "0123456789".
     */
    fun isValidMalaysiaPhone(phone:String):Boolean {
        val showErrorWhenNull = TextUtils.isEmpty(phone)
        var result = true
        if (showErrorWhenNull) {
            CommonUtils.showToast(R.string.sth_left_need_to_fill)
            result = false
        }
        return if (phone.length >= 10 && phone.length <= 11 && phone.startsWith("0")) result else {
            CommonUtils.showToast(R.string.sth_wrong_you_filled)
            false
        }
    }
    /**
     * Accepts exactly 11 characters starting with "09", such as "09171234567".
     */
    fun isValidPhilippinesPhone(phone:String):Boolean {
        val showErrorWhenNull = TextUtils.isEmpty(phone)
        var result = true
        if (showErrorWhenNull) {
            CommonUtils.showToast(R.string.sth_left_need_to_fill)
            result = false
        }
        return if (phone.length == 11 && phone.startsWith("09")) result else {
            CommonUtils.showToast(R.string.sth_wrong_you_filled)
            false
        }
    }
    /**
     * Accepts exactly 10 characters starting with "0".
     */
    private fun isValidThailandPhone(phone:String):Boolean {
        val showErrorWhenNull = TextUtils.isEmpty(phone)
        var result = true
        if (showErrorWhenNull) {
            CommonUtils.showToast(R.string.sth_left_need_to_fill)
            result = false
        }
        return if (phone.length == 10 && phone.startsWith("0")) result else {
            CommonUtils.showToast(R.string.sth_wrong_you_filled)
            false
        }
    }
    /**
     * Same rule as the Thailand check: exactly 10 characters with a leading "0".
     */
    private fun isValidVietnamPhone(phone:String):Boolean {
        val showErrorWhenNull = TextUtils.isEmpty(phone)
        var result = true
        if (showErrorWhenNull) {
            CommonUtils.showToast(R.string.sth_left_need_to_fill)
            result = false
        }
        return if (phone.length == 10 && phone.startsWith("0")) result else {
            CommonUtils.showToast(R.string.sth_wrong_you_filled)
            false
        }
    }
    /**
     * Vietnam uses the 6-to-12 code rule, Indonesia the 13-character limit, and Thailand,
     * Philippines and Malaysia the 30-character limit. Any other package returns false without
     * showing a toast.
     */
    fun isValidCode(context:Context,code:String):Boolean {
        return when {
            isVietnamApp(context) -> isValidZaloCode(code)
            isIndonesiaApp(context) -> isValidIndonesiaCode(code)
            isThailandApp(context) || isPhilippinesApp(context) || isMalaysiaApp(context) -> isValidWhatsApp(code)
            else -> false
        }
    }
    /**
     * Accepts up to 30 characters.
     */
    fun isValidWhatsApp(whatsApp:String):Boolean {
        val showErrorWhenNull = TextUtils.isEmpty(whatsApp)
        var result = true
        if (showErrorWhenNull) {
            CommonUtils.showToast(R.string.sth_left_need_to_fill)
            result = false
        }
        return if (whatsApp.length <= 30) result else {
            CommonUtils.showToast(R.string.sth_wrong_you_filled)
            false
        }
    }
    /**
     * The format check is left to EmailValidator.isEmail; empty input shows the fill-in toast
     * before that check runs.
     */
    fun isValidEmail(context:Context,mail:String):Boolean {
        val showErrorWhenNull = TextUtils.isEmpty(mail)
        var result = true
        if (showErrorWhenNull) {
            CommonUtils.showToast(R.string.sth_left_need_to_fill)
            result = false
        }
        return if (EmailValidator.isEmail(mail)) result else {
            CommonUtils.showToast(R.string.sth_wrong_you_filled)
            false
        }
    }
    /**
     * Sends the phone to the rule for the matching package; an unmatched package returns false and
     * shows no toast.
     */
    fun isValidPhone(context:Context,phone:String):Boolean {
        return when {
            isVietnamApp(context) -> isValidVietnamPhone(phone)
            isIndonesiaApp(context) -> isValidIndonesiaPhone(phone)
            isThailandApp(context) -> isValidThailandPhone(phone)
            isPhilippinesApp(context) -> isValidPhilippinesPhone(phone)
            isMalaysiaApp(context) -> isValidMalaysiaPhone(phone)
            else -> false
        }
    }
    /**
     * Accepts codes of 6 to 12 characters, so "12345" fails and "123456" passes.
     */
    fun isValidZaloCode(zaloCode:String):Boolean {
        val showErrorWhenNull = TextUtils.isEmpty(zaloCode)
        var result = true
        if (showErrorWhenNull) {
            CommonUtils.showToast(R.string.sth_left_need_to_fill)
            result = false
        }
        return if (zaloCode.length >= 6 && zaloCode.length <= 12) result else {
            CommonUtils.showToast(R.string.sth_wrong_you_filled)
            false
        }
    }

    /**
     * 验证码不能为空
     */
    fun isValidOtp(otp: String): Boolean {
        // Only emptiness is checked here; length and format are not.
        if (TextUtils.isEmpty(otp)) {
            CommonUtils.showToast(R.string.sth_left_need_to_fill)
            return false
        }
        return true
    }

    /**
     * Each country check is true only when the running package name equals its fixed name, so the
     * validators and formatters follow whichever app build is running.
     */
    fun isBangladeshApp(context:Context):Boolean {
        return "com.quamedex.zhw.abroad.bengal" == context.applicationInfo.packageName
    }
    fun isBrazilApp(context:Context):Boolean {
        return "com.quamedex.zhw.abroad.brazil" == context.applicationInfo.packageName
    }
    fun isIndiaApp(context:Context):Boolean {
        return "com.quamedex.zhw.abroad.india" == context.applicationInfo.packageName
    }
    fun isIndonesiaApp(context:Context):Boolean {
        return "com.quamedex.zhw.abroad.indonesia" == context.applicationInfo.packageName
    }
    fun isMalaysiaApp(context:Context):Boolean {
        return "com.quamedex.zhw.abroad.malaysia" == context.applicationInfo.packageName
    }
    fun isMexicoApp(context:Context):Boolean {
        return "com.quamedex.zhw.abroad.mexico" == context.applicationInfo.packageName
    }
    fun isPhilippinesApp(context:Context):Boolean {
        return "com.quamedex.zhw.abroad.philippines" == context.applicationInfo.packageName
    }
    fun isThailandApp(context:Context):Boolean {
        return "com.quamedex.zhw.abroad.thailand" == context.applicationInfo.packageName
    }
    fun isVietnamApp(context:Context):Boolean {
        return "com.quamedex.zhw.abroad.vietnam" == context.applicationInfo.packageName
    }
}
