package com.quamedex.entity

/**
 * A video of an account being published.
 * No code reads its fields yet, so it declares none.
 */
class AccountImgRequestParam
