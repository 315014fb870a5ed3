package com.quamedex.entity

/**
 * One attribute of an account being published.
 * No code reads its fields yet, so it declares none.
 */
class AccountAttributeBind
