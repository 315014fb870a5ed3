package api

import com.google.gson.JsonObject
import com.quamedex.entity.HomeBannerBean
import com.quamedex.entity.HotAnchorListBean
import com.quamedex.entity.InviteDiamondBean
import com.quamedex.entity.NewComerActivitiesBean
import com.quamedex.entity.OrderResult
import com.quamedex.entity.PayerMaxOrderResultBean
import com.quamedex.entity.RechargeMethodBean
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.entity.RecordItem
import com.quamedex.entity.RewardVideoBean
import com.quamedex.entity.TreasureInfoBean
import com.quamedex.entity.TreasureLotteryCodesBean
import com.quamedex.entity.TreasureMarqueeBean
import com.quamedex.entity.TreasureOrderInfoBean
import com.quamedex.entity.ZeroEnterBean
import com.quamedex.entity.money.DaysGetChangeValueVo
import com.quamedex.entity.money.MakeMoneyHomeConfigVo
import com.quamedex.entity.money.MyAmountBean
import com.quamedex.entity.money.MyAmountPageBean
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.PageVO
import network.JsonRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 首页、夺宝、充值与赚钱模块共用的接口
 */
interface ApiService {

    // ---------------- 首页 ----------------

    /**
     * 首页金刚位
     */
    @POST("api/v1/marketing/hot-anchor/list")
    suspend fun fetchHotAnchors(@Body body: JsonRequestBody): ApiResponse<HotAnchorListBean>

    /**
     * 首页新人活动条
     */
    @POST("api/v1/marketing/activity-new-user/home/info")
    suspend fun fetchNewComerActivities(@Body body: JsonRequestBody): ApiResponse<NewComerActivitiesBean>

    /**
     * 首页新人 0 元购入口
     */
    @POST("api/v1/marketing/activity-new-user/entrance/info")
    suspend fun fetchZeroEnter(@Body body: JsonRequestBody): ApiResponse<ZeroEnterBean>

    /**
     * 邀请人的邀请活动（inviteId）
     */
    @POST("api/v1/marketing/invite-activity/info")
    suspend fun fetchInviteActivity(@Body body: JsonRequestBody): ApiResponse<InviteDiamondBean>

    /**
     * 我邀请的好友记录分页（路径由本项目选定，接口定义中没有）
     */
    @POST("api/v1/marketing/invite-activity/record/page")
    suspend fun fetchInvitationRecords(@Body body: JsonRequestBody): ApiResponse<PageVO<RecordItem>>

    /**
     * 激励视频活动资格
     */
    @POST("api/v1/marketing/activity-motivation-video/qualification")
    suspend fun fetchRewardVideo(@Body body: JsonRequestBody): ApiResponse<RewardVideoBean>

    // ---------------- 夺宝 ----------------

    /**
     * 夺宝活动分页列表
     */
    @POST("api/v1/marketing/treasure/rent/page")
    suspend fun fetchTreasureList(@Body body: JsonRequestBody): ApiResponse<TreasureInfoBean>

    /**
     * 按位置查询banner
     */
    @POST("api/v1/marketing/banner/list")
    suspend fun fetchBanner(@Body body: JsonRequestBody): ApiResponse<HomeBannerBean>

    /**
     * 中奖跑马灯：最近开奖的活动
     */
    @POST("api/v1/marketing/treasure/lottery/marquee")
    suspend fun fetchMarquee(@Body body: JsonRequestBody): ApiResponse<TreasureMarqueeBean>

    /**
     * 夺宝规则
     */
    @POST("api/v1/marketing/treasure/rule")
    suspend fun fetchRule(@Body body: JsonRequestBody): ApiResponse<Any>

    /**
     * 我中奖的虚拟奖品兑换码
     */
    @POST("api/v1/tradecenter/treasure-order/virtual-code/list")
    suspend fun fetchVirtualCodes(@Body body: JsonRequestBody): ApiResponse<Any>

    /**
     * Same endpoint as fetchVirtualCodes, under the name the record list uses.
     */
    @POST("api/v1/tradecenter/treasure-order/virtual-code/list")
    suspend fun getVirtualCodes(@Body body: JsonRequestBody): ApiResponse<Any>

    /**
     * 夺宝记录分页（userLotteryStatus 不传为全部）
     */
    @POST("api/v1/tradecenter/treasure-order/user/page")
    suspend fun getTreasureRecords(@Body body: JsonRequestBody): ApiResponse<PageVO<TreasureOrderInfoBean>>

    /**
     * 夺宝活动的奖品
     */
    @POST("api/v1/marketing/treasure/prize/list")
    suspend fun getTreasurePrizes(@Body body: JsonRequestBody): ApiResponse<Any>

    /**
     * 一笔夺宝订单的抽奖码
     */
    @POST("api/v1/tradecenter/treasure-order/lottery-code/list")
    suspend fun getUserTreasureCodes(@Body body: JsonRequestBody): ApiResponse<TreasureLotteryCodesBean>

    // ---------------- 充值 ----------------

    /**
     * 充值方式列表
     */
    @POST("api/v1/financecenter/recharge/payWayList")
    suspend fun payWayList(@Body body: JsonRequestBody): ApiResponse<RechargeMethodBean>

    /**
     * 点卡 / pyoo 充值下单
     */
    @POST("api/v1/financecenter/recharge/pay")
    suspend fun createRechargeOrder(@Body body: JsonRequestBody): ApiResponse<OrderResult?>

    /**
     * PayerMax 充值下单（payViaCode 9005）
     */
    @POST("api/v1/financecenter/recharge/pay")
    suspend fun createPayerMaxOrder(@Body body: JsonRequestBody): ApiResponse<PayerMaxOrderResultBean>

    /**
     * 充值结果（tradeNo）
     */
    @POST("api/v1/financecenter/recharge/payInfo")
    suspend fun purchaseResult(@Body body: JsonRequestBody): ApiResponse<RechargeSuccessBean>

    /**
     * 首充标记（firstPayFlag / firstRegisterAndPayFlag）
     */
    @POST("api/v1/financecenter/recharge/getUserPayFlag")
    suspend fun eventReport(@Body body: JsonRequestBody): ApiResponse<JsonObject>

    // ---------------- 赚钱 ----------------

    /**
     * 我的金币与现金余额
     */
    @POST("api/v1/marketing/activityForWallet/userAmount")
    suspend fun getMyAmount(@Body body: JsonRequestBody): ApiResponse<MyAmountBean>

    /**
     * 金币 / 现金明细分页（flowType）
     */
    @POST("api/v1/marketing/activityForWallet/flow/page")
    suspend fun getMyAmountPage(@Body body: JsonRequestBody): ApiResponse<MyAmountPageBean>

    /**
     * 赚钱首页配置
     */
    @POST("api/v1/marketing/activityForWallet/homeInfo")
    suspend fun getMakeMoneyInfo(@Body body: JsonRequestBody): ApiResponse<MakeMoneyHomeConfigVo>

    /**
     * 登录后领取每日奖励
     */
    @POST("api/v1/marketing/activityForWallet/loginGain")
    suspend fun getMakeMoneyInfoLogin(@Body body: JsonRequestBody): ApiResponse<DaysGetChangeValueVo>

    /**
     * 现金提现到账户余额
     */
    @POST("api/v1/marketing/activityForWallet/withdrawToBalance")
    suspend fun withdrawToUserBalance(@Body body: JsonRequestBody): ApiResponse<Any>

    /**
     * 看完激励视频领取金币
     */
    @POST("api/v1/marketing/activityForWallet/lookVideo/gain")
    suspend fun lookVideoGetGold(@Body body: JsonRequestBody): ApiResponse<Any>

    /**
     * 校验今日看视频次数
     */
    @POST("api/v1/marketing/activityForWallet/lookVideo/check")
    suspend fun checkLookVideoNum(@Body body: JsonRequestBody): ApiResponse<Any>

    /**
     * 金币兑换现金
     */
    @POST("api/v1/marketing/activityForWallet/coinExchange")
    suspend fun coinExchange(@Body body: JsonRequestBody): ApiResponse<Any>

    /**
     * One token-checking instance; create(), service() and service are names for it.
     */
    companion object ServiceHolder {
        private val api: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApiClientConfig.createRetrofitBuilderWithTokenCheck().build().create(ApiService::class.java)
        }

        fun create(): ApiService = api

        fun service(): ApiService = api

        val service: ApiService get() = api
    }
}
