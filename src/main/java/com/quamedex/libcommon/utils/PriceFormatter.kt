/*
 * Small formatting helpers for amounts and prices, plus a JSON request body builder and lookups of
 * the currency symbol and calling code from the current app's metadata.
 */
package com.quamedex.libcommon.utils

import com.quamedex.libbase.utils.GsonUtils
import java.text.DecimalFormat
import java.text.NumberFormat
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object PriceFormatter {
	@JvmStatic
	fun buildJsonBody(params:Map<Any?,Any?>): RequestBody {
		// The map is serialized with Gson and sent with the "application/json" media type.
		return GsonUtils.toJson(params).toRequestBody("application/json".toMediaType())
	}
	fun formatWithSeparator(value:Double,separator:String):String {
		// Groups thousands with no decimals, then swaps the comma for the given separator:
		// 1234567.0 with "." gives "1.234.567".
		val formatted = DecimalFormat("#,###").format(value)
		return if (separator != ",") formatted.replace(",",separator) else formatted
	}
	fun formatPrice(value:Double?,decimals:Int=0,isChange:Boolean=false):String {
		// Minimum and maximum fraction digits are both set to decimals, so the digit count is
		// fixed: 12.5 with decimals=2 gives "12.50".
		val formatter = NumberFormat.getNumberInstance().apply {
			maximumFractionDigits = decimals
			minimumFractionDigits = decimals
		}
		return if (value!= null) {
			if (isChange) {
				// Changes that are zero or positive get a leading "+", so 3.0 gives "+3". Negative
				// values keep the formatter's minus sign, and null gives "-".
				if (value >= 0.0) "+" + formatter.format(value) else formatter.format(value)
			} else formatter.format(value)
		} else "-"
	}
	fun getCurrencySymbol():String {
		// Maps the APP_CURRENCY metadata code to a fixed symbol; an unlisted code gives "".
		val currency = AppConfig.getMetaDataFromCurrent("APP_CURRENCY").toString()
		return when(currency) {
			"VND" -> "\u20ab"
			"IDR" -> "Rp"
			"THB" -> "\u0e3f"
			"PHP" -> "\u20b1"
			"MYR" -> "RM"
			"BRL" -> "R\$"
			"BDT" -> "\u09f3"
			"INR" -> "\u20b9"
			"MXN" -> "MXN"
			"CNY" -> "\u00a5"
			else -> ""
		}
	}
	fun getCountryCallingCode(isShowAdd:Boolean=false):String {
		val code = AppConfig.getMetaDataFromCurrent("APP_COUNTRY_CODE").toString()
		// With isShowAdd, a "+" is put in front of the APP_COUNTRY_CODE metadata value.
		return if (isShowAdd) "+" + code else code
	}
}
