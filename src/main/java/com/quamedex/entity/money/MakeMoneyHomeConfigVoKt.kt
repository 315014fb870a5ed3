/*
 * Extension functions that turn a nullable BigDecimal into short display text: null or zero gives
 * a bare "0", values from 1000 up are shown in thousands with a K suffix, and smaller ones appear
 * as a truncated integer. Two variants put a unit string in front, and the third can wrap the
 * number in an HTML font tag for colored text.
 */
@file:JvmName("MakeMoneyHomeConfigVoKt")

package com.quamedex.entity.money

import java.math.BigDecimal
import java.math.RoundingMode

// 超过1000，展示1K
fun BigDecimal?.format(unit: String): String {
    if (null == this || this.compareTo(BigDecimal.ZERO) == 0) {
        return "0"
    } else {
        val value = this.subtract(BigDecimal(1000))
        // 大于等于1000
        if (value.compareTo(BigDecimal.ZERO) >= 0) {
            // An exact multiple of 1000 drops the fraction, so 2000 gives unit plus "2K".
            if (this.remainder(BigDecimal(1000)).compareTo(BigDecimal.ZERO) == 0) {
                return "$unit${this.divide(BigDecimal(1000)).toInt()}K"
            } else {
                // HALF_DOWN rounds a tie toward zero, so 1250 becomes 1.2K while 1260 becomes
                // 1.3K.
                return "$unit${this.divide(BigDecimal(1000)).setScale(1, RoundingMode.HALF_DOWN)}K"
            }
        } else {
            // Values below 1000, negatives included, are truncated, so 999.7 gives 999.
            return "$unit${toInt()}"
        }
    }
}

// 超过1000，展示1K(不添加Rp)
fun BigDecimal?.formatNoAddRp(): String {
    if (null == this || this.compareTo(BigDecimal.ZERO) == 0) {
        return "0"
    } else {
        val value = this.subtract(BigDecimal("1000"))
        // 大于等于1000
        if (value.compareTo(BigDecimal.ZERO) >= 0) {
            if (this.remainder(BigDecimal("1000")).compareTo(BigDecimal.ZERO) == 0) {
                return "${this.divide(BigDecimal("1000")).toInt()}K"
            } else {
                return "${this.divide(BigDecimal("1000")).setScale(1, RoundingMode.HALF_DOWN)}K"
            }
        } else {
            return "${toInt()}"
        }
    }
}

// 超过1000，展示1K
fun BigDecimal?.format(isAddColor: Boolean = false, unit: String): String {
    if (null == this || this.compareTo(BigDecimal.ZERO) == 0) {
        return "0"
    } else {
        val value = this.subtract(BigDecimal(1000))
        // 大于等于1000
        if (value.compareTo(BigDecimal.ZERO) >= 0) {
            // There is no remainder check here, and toInt truncates, so 1500 shows as 1K.
            if (isAddColor) {
                return "$unit<font color='#FE3F6D'>${this.divide(BigDecimal(1000)).toInt()}K</font>"
            } else {
                return "$unit${this.divide(BigDecimal(1000)).toInt()}K"
            }
        } else {
            if (isAddColor) {
                return "$unit<font color='#FE3F6D'>${toInt()}</font>"
            } else {
                return "$unit${toInt()}"
            }
        }
    }
}
