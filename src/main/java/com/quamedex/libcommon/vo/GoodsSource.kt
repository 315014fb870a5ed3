package com.quamedex.libcommon.vo

/**
 * 商品（账号）的来源位置，随下单与统计上报（orderSource / goodsSource）；
 * 取值与代码里直接写出的来源（1、7、8、9、13）互不重复
 */
object GoodsSource {
    const val COLLECT = 20
    const val FOOTPRINT = 21
    const val ACTIVE_NEW_ZERO_LIST = 22
    const val ACTIVE_NEW_DISCOUNT_LIST = 23
    const val RECOMMEND_GOODS = 24
    const val HOME_PAGE_BANNER = 25
    const val SPECIAL_ACTIVITY = 26
    const val WINDOW_AD_PAGE = 27

    /** 专题列表的来源页名 */
    const val TOPIC_RANK = "topic_rank"
}
