package com.quamedex.entity

/**
 * One item of a dictionary list.
 * No code reads its fields yet, so it declares none.
 */
class ConfigInfo
