package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads only the primary constructor properties, in this order, so every
 * property added here must be a type it can put in a Parcel. collectStatus and videoUrls are var,
 * but an instance rebuilt from a Parcel is a separate object, so changing them there does not
 * update the sender's copy. Defaults such as accountRank "" and portfolioPriceActivityId 0 apply
 * only when the constructor omits them, not when reading a Parcel.
 */
@Parcelize
data class GoodsDetailBean(
    //账号标签
    val accountLabel: String?,
    //出租理由
    val accountMemo: String,
    //段位等级
    val accountRank: String? = "",
    //账号游戏名
    val accountRoleName: String,
    //账号短租id
    val accountSeatId: String,
    //账号在短租中的状态 0正常 1冻结
    val accountSeatStatus: Int,
    //账号标题
    val accountTitle: String?,
    //属性数量
    val attributeDataBraveNum: Int,
    //属性数量
    val attributeDataCommonNum: Int,
    //属性数量
    val attributeDataEpicNum: Int,
    //属性数量
    val attributeDataLegendaryNum: Int,
    //稀有属性数量
    val attributeDataRareNum: Int,
    //属性数量
    val attributeDataSeniorNum: Int,
    val bannerImgUrls: List<String>?,
    // 0 关注 1 取消关注
    var collectStatus: Int,
    //封面图
    val coverImgUrls: List<String>?,
    //租户信用免押分
    val creditPoint: Int,
    //免押金额 单位元
    val depositMoney: Double,
    //游戏大区名称
    val firstGameZoneName: String,
    val gameAttributeList: List<GameAttribute>?,
    //游戏id
    val gameId: String,
    //游戏名称
    val gameName: String,
    //游戏状态 0正常 1维护
    val gameStatus: Int,
    var videoUrls: List<VideoUrls> = mutableListOf(),
    //发行地区 0国际服 1国服
    val issuePlace: Int,
    val recommend: RecommendGame?,
    //出租价格
    val rentMoney: Double,
    //上架开始时间
    val rentOrderBeginTime: String,
    //上架结束时间
    val rentOrderEndTime: String,
    //上架距离结束时间
    val rentRemainTime: Long,
    //最大出租时长 天
    val rentTimeMax: Int,
    //最小出租时长 天
    val rentTimeMin: Int,
    //游戏小区名称
    val secondGameZoneName: String,
    //账号总价值
    val totalWorth: Double,
    //账号金额
    val accountMoney: Double,
    //游戏logo
    val logoUrl: String,
    //登录方式 0 oppo登录 1扫码登录
    val loginType: Int,
    //是否开启视频试用
    val videoFreeTrialStatus: Int,
    //单日提货限定
    val dailyNumMax: Int,
    //增长值
    val gainNum: Int,
    //营销活动类型 0无 1限时打折
    val marketingActivityType: Int,
    //回租状态 0回租 1回购
    val repurchaseStatus: Int,
    //交易类型 0拍卖 1一口价
    val tradeType: Int,
    //1一口价 0竞拍
    val checkFlag: Int,
    val portfolioPrice: List<PortfolioPrice>?,
    val categoryType: Int,
    //交易流程
    val tradeProcess: TradeProcess,
    //平台介绍
    val platformIntroduction: RentGuarantee,
    val portfolioPriceMaxOff: String? = "",
    val portfolioPriceActivityId: Long? = 0,
    //用户是否可以下多单 0 可以下单 1不可以下单
    val userCheckOtherOrder: Int,
    // 商品详情是否可复制 1不能 0可以 null默认可以
    val resourceCopySwitch: Int?,
    // 出租  给多久积分  为null或0不给
    val rentGiveMinute: Int?,
    val accountTrusteeship: AccountTrusteeshipInfo? = null,
) : Parcelable
