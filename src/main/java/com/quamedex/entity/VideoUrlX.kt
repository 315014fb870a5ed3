package com.quamedex.entity

/**
 * A video of a shop account.
 * No code reads its fields yet, so it declares none.
 */
class VideoUrlX
