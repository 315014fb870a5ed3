package com.quamedex.entity

/**
 * The hot search keywords.
 * No code reads its fields yet, so it declares none.
 */
class KeyWordsList
