package com.quamedex.entity

/**
 * One value of a system config item.
 * No code reads its fields yet, so it declares none.
 */
class Value
