package com.quamedex.modulerent.vo

/**
 * One equipment group of a recommended account.
 * No code reads its fields yet, so it declares none.
 */
class Equip
