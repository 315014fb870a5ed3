package com.quamedex.entity

/**
 * The rent security config.
 * No code reads its fields yet, so it declares none.
 */
class SecurityConfigBean
