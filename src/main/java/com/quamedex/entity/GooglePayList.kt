/*
 * Wraps a mutable ArrayList of GooglePayEntity items in one holder.
 */
package com.quamedex.entity

import java.util.ArrayList

data class GooglePayList(
    val items: ArrayList<GooglePayEntity>
)
