package com.quamedex.entity

/**
 * The rating distribution of an account's comments.
 * No code reads its fields yet, so it declares none.
 */
class Rate
