package com.quamedex.libcommon.vo

/**
 * The device report config.
 * No code reads its fields yet, so it declares none.
 */
class ConfigBean
