package com.quamedex.modulelogin.vo

/**
 * The result of a third-party login.
 * No code reads its fields yet, so it declares none.
 */
class LoginResultBean
