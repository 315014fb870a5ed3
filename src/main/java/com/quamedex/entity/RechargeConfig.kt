/*
 * Holds the recharge settings as sent by the server: per-currency string lists, phone card rates,
 * payment types and min/max amounts, plus lowercase aliases for three fields.
 */
package com.quamedex.entity

data class RechargeConfig(
    val PhoneCardRate: List<PhoneCardRate>?,
    val VND: List<String>?,
    val IDR: List<String>?,
    val THB: List<String>?,
    val PHP: List<String>?,
    val MYR: List<String>?,
    val BRL: List<String>?,
    val MXN: List<String>?,
    val PyooPaymentType: List<String>?,
    val amountMax: Long,
    val amountMin: Double
) {
    // The names the recharge screens read the server's keys under.
    @get:JvmName("phoneCardRateValue")
    val phoneCardRate get() = this.PhoneCardRate
    /**
     * Needs no JvmName: VND's getter is getVND and this one is getVnd, whereas the other two
     * aliases would clash with their source's getter.
     */
    val vnd get() = this.VND
    @get:JvmName("pyooPaymentTypeValue")
    val pyooPaymentType get() = this.PyooPaymentType
}
