/*
 * Holds one event report as mutable fields with defaults, so an instance can be created empty and
 * filled in later.
 */
package com.quamedex.entity

data class GoodsToOrderReportBean(
    var businessId: String? = "",
    var clientVersion: Int = 0,
    var countryId: String = "",
    var deviceCode: String = "",
    var eventCode: String = "",
    var eventParam: String = "",
    var eventTime: Long = 0L,
    var osVersion: Int = 0,
    var pageLocation: String = "",
    var reqEndPoint: String = "",
    var userId: String = ""
)
