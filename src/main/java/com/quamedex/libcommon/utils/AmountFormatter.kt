/*
 * Turns a BigDecimal into a short display string. Null or zero gives "0", values of a thousand or
 * more give a "K" figure, and smaller values give a whole number, with a currency symbol unless
 * hasAmountType is set.
 */
package com.quamedex.libcommon.utils

import android.content.Context
import java.math.BigDecimal
import java.math.RoundingMode

abstract class AmountFormatter {
    companion object {
        @JvmStatic
        fun formatAmount(amount: BigDecimal?, context: Context, hasAmountType : Boolean = false): String {
            // compareTo ignores scale, so 0.00 also returns "0" here.
            if (amount == null || amount.compareTo(BigDecimal.ZERO) == 0) {
                return "0"
            }

            val thousand = BigDecimal("1000")
            return when {
                // Only amounts of at least 1000 reach this branch, so 999.99 and negative amounts
                // use the plain branches below.
                amount.subtract(thousand) >= BigDecimal.ZERO -> {
                    // Exact thousands drop the decimal: 2000 gives "2K". Other values are rounded
                    // to one decimal with HALF_DOWN: 1250 gives 1.25 and then "1.2K".
                    val isZero = amount.remainder(thousand).compareTo(BigDecimal.ZERO) == 0
                    if(isZero){
                        amount.divide(thousand).toInt().toString() + "K"
                    }else{
                        amount.divide(thousand).setScale(1, RoundingMode.HALF_DOWN).toString() + "K"
                    }

                }
                // toInt drops any fraction, so 12.9 is shown as 12.
                hasAmountType -> amount.toInt().toString()
                else -> {
                    val currencySymbol = if (InputValidator.isThailandApp(context)) "\u0e1a\u0e32\u0e17" else PriceFormatter.getCurrencySymbol()
                    val format = if (InputValidator.isThailandApp(context)) "%s %s" else "%s %s"


                    // The Thailand app puts the number before its fixed symbol, while every other
                    // app puts the symbol from PriceFormatter first.
                    if (InputValidator.isThailandApp(context)) {
                        String.format(format, amount.toInt().toString(), currencySymbol)
                    } else {
                        String.format(format, currencySymbol, amount.toInt().toString())
                    }
                }
            }
        }
    }
}
