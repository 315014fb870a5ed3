package com.quamedex.modulelogin.vo

/**
 * The result of a phone login.
 * No code reads its fields yet, so it declares none.
 */
class UserAuthVO
