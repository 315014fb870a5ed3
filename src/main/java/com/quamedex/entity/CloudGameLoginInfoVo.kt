package com.quamedex.entity

/**
 * How to log in to the cloud game of an order. loginType 32 is the ByteDance cloud, whose
 * parameters are in byteCloudLoginInfoResponseParam.
 */
data class CloudGameLoginInfoVo(
    val loginType: Int = 0,
    val byteCloudLoginInfoResponseParam: VeGameLoginInfoVo? = null,
    val countryId: Int = 0
)
