/*
 * Carries a list of advised rent money values as strings.
 */
package com.quamedex.entity

data class AdvisePriceBean(
    val rentMoneyAdviseList: List<String>,
)
