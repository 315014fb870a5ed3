package com.quamedex.entity

/**
 * One row of the table for showing rent amounts with units.
 * No code reads its fields yet, so it declares none.
 */
class RentMoneyRange
