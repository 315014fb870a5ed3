package com.quamedex.entity

/**
 * The four trailing fields are nullable despite their defaults, so readers must handle null. Var
 * fields count in equals and hashCode, so mutating one changes equality.
 */
data class Collect(
    val accountAttributeBindStatistics: List<AccountAttributeBindStatistic>, // 图片轮播数据源
    val accountCollectId: String,//点赞id
    val accountMemo: String,//角色信息标签
    val accountRoleName: String,// 名字
    val accountSeatId: String,// 账号字段Id
    var accountSeatStatus: Int, //出租状态
    val accountTitle: String,// 账号标题
    val firstGameZoneName: String,// 名字1
    val gameId: String,// 游戏id
    val gameName: String,// 游戏名称
    val gameStatus: Int,//游戏状态
    val logoUrl: String, // 游戏的icon
    val rentMoney: Double,//租金
    val rentRemainTime: Long,//租号剩余时间
    val secondGameZoneName: String,// 名字2
    val viewDate: String?,//浏览时间
    var imgType: Int, //图标样式
    var coverImgUrls: List<String>,
    var attributeDataImgUrls: List<String>,
    val categoryType: Int? = 1, //分类类型
    val tradeType: Int? = 0, //平台类型
    val checkFlag: Int? = 0, //提交类型
    val portfolioPriceMaxOff: String? = "" //是否带券
)
