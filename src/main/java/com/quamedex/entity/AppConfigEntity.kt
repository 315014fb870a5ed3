/*
 * Groups the rent money range lookup table with a publish notice config.
 */
package com.quamedex.entity

data class AppConfigEntity(
    val rentMoneyRanges: List<RentMoneyRange>,  // 金额转换为单位显示的对照表
    val otherAccountSale4PublishNoticeConfig: GameConfigPublishNotice,  // 他人代发租号平台公告资源位信息
)
