package com.quamedex.moduleorder.vo

/**
 * The complaint content config list.
 * No code reads its fields yet, so it declares none.
 */
class ComplantListVO
