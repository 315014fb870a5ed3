/*
 * Subtracts two doubles through their decimal string forms, so 0.3 minus 0.1 yields exactly 0.2.
 */
package com.quamedex.libcommon.utils

import java.math.BigDecimal

object DecimalUtils {
	@JvmStatic
	fun subtractPrecise(first:Double,second:Double):BigDecimal {
		val firstValue = BigDecimal(first.toString())
		val secondValue = BigDecimal(second.toString())
		return firstValue.subtract(secondValue)
	}
}
