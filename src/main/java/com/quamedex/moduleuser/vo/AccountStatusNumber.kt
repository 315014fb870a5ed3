package com.quamedex.moduleuser.vo

/**
 * Account counts per status, for the tab titles of the rent and the sale account lists.
 */
data class AccountStatusNumber(
    val allNum: Int = 0,
    //出租中
    val inRentNum: Int = 0,
    //待出租
    val notRentNum: Int = 0,
    //待售
    val waitSaleNum: Int = 0,
    //已售出
    val finishSaleNum: Int = 0,
    //投诉中
    val complaintNum: Int = 0,
    //已下架
    val unShelfNum: Int = 0
)
