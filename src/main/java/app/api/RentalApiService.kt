/*
 * Declares the Retrofit contract for the app's rental, account, wallet, coupon, membership and
 * user endpoints. Each method is a suspending POST whose response is read into an ApiResponse
 * envelope around a typed payload. The companion lazily builds two clients from this same
 * interface: primaryApi from ApiClientConfig's plain Retrofit builder and secondaryApi from its
 * token-check builder. The accessor functions only hand back one of these two. Callers pick a
 * client, then call a method with a body and, for some endpoints, a per-call header map; the
 * interface keeps no state of its own, so its methods need no call order.
 */
package app.api

import com.quamedex.entity.AccountOwnerOrderStatusBean
import com.quamedex.entity.AdvisePriceBean
import com.quamedex.entity.CheckGamePublishBean
import com.quamedex.entity.CheckUpdateBean
import com.quamedex.entity.ConsumeDetailBean
import com.quamedex.entity.CouponBean
import com.quamedex.entity.CouponReceivedBean
import com.quamedex.entity.CouponShelfBean
import com.quamedex.entity.CouponStatBean
import com.quamedex.entity.GameConfigBean
import com.quamedex.entity.GameEquipmentEntity
import com.quamedex.entity.GameZoneBean
import com.quamedex.entity.GoodsCollectBean
import com.quamedex.entity.HostingBean
import com.quamedex.entity.InvitationConfigBean
import com.quamedex.entity.MineShopEntity
import com.quamedex.entity.MineShopGameEntity
import com.quamedex.entity.OrderDetailBean
import com.quamedex.entity.OrderListBean
import com.quamedex.entity.PublishAccountConfigValueEntity
import com.quamedex.entity.PublishGoodsEditBean
import com.quamedex.entity.PublishSelectGameBean
import com.quamedex.entity.SocialGroupBean
import com.quamedex.entity.UserInfoBean
import com.quamedex.entity.UserVipInfo
import com.quamedex.entity.VipInfoConfig
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.PageVO
import com.quamedex.moduleuser.vo.AccountListBean
import com.quamedex.moduleuser.vo.AccountStatusNumber
import com.quamedex.moduleuser.vo.AuthenticationBean
import com.quamedex.moduleuser.vo.BankListBean
import com.quamedex.moduleuser.vo.DepositRecordsBean
import com.quamedex.moduleuser.vo.DepositRecordsResult
import com.quamedex.moduleuser.vo.MoneyFlowListVO
import com.quamedex.moduleuser.vo.OwnerIncomeBean
import com.quamedex.moduleuser.vo.RentOrderListBean
import com.quamedex.moduleuser.vo.ShopIncomeRecordsEntity
import network.JsonRequestBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit builds the implementation from these annotations. Because the methods suspend and
 * return the body type, a non-2xx status surfaces as an HttpException and a network failure as an
 * IOException, not as a returned value.
 */
interface RentalApiService {
    /**
     * The companion is the one place clients are created, and each of its two properties is kept
     * after its first build.
     */
    companion object {
        /**
         * Returns the companion object itself, so holder.primaryApi and holder.secondaryApi reach
         * the same two cached clients as the functions below.
         */
        val holder get() = this

        /**
         * The six accessors from get() through commonApi() return primaryApi. Calling any of them
         * forces the lazy build on first use, and every later call gets that same instance.
         */
        fun get(): RentalApiService = primaryApi
        fun instance(): RentalApiService = primaryApi
        fun getInstance(): RentalApiService = primaryApi
        fun defaultInstance(): RentalApiService = primaryApi
        fun defaultService(): RentalApiService = primaryApi
        fun commonApi(): RentalApiService = primaryApi
        /**
         * getSecondary(), alternateInstance(), userApi() and authService() return secondaryApi.
         * Moving a call between these and the primary accessors changes which client, and so which
         * builder's setup, sends it.
         */
        fun getSecondary(): RentalApiService = secondaryApi
        fun alternateInstance(): RentalApiService = secondaryApi
        fun userApi(): RentalApiService = secondaryApi
        fun authService(): RentalApiService = secondaryApi

        // 主ApiService
        val primaryApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // The SYNCHRONIZED lazy makes concurrent first callers wait on one lock, so only a
            // single client is built. If the builder throws, nothing is cached and the next access
            // runs this block again.
            ApiClientConfig.createRetrofitBuilder()
                .build()
                .create(RentalApiService::class.java)
        }

        /**
         * Follows the same pattern as primaryApi but is built from
         * createRetrofitBuilderWithTokenCheck(). Both clients expose identical methods and differ
         * only in what their builder configures.
         */
        val secondaryApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApiClientConfig.createRetrofitBuilderWithTokenCheck()
                .build()
                .create(RentalApiService::class.java)
        }
    }

    /**
     * Paths without a leading slash, like this one, resolve relative to the base URL's path. Paths
     * starting with "/", such as the seat page and order-sale calls, resolve from the host root
     * instead. The two forms reach the same place only when the base URL has no path segment.
     */
    @POST("api/v1/gamecenter/game-extend/rentMoneyAdvise")
    suspend fun fetchRentAdvise(@Body body: RequestBody): ApiResponse<AdvisePriceBean>

    //租号管理-全部租出-我的租号-所有租号
    @POST("api/v1/tradecenter/order/selectOrderListByUserId")
    suspend fun fetchRentOrderListByUser(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): ApiResponse<RentOrderListBean>

    //我的-基础信息-认证信息
    @POST("api/v1/usercenter/getUserAuthByUserId")
    suspend fun fetchUserAuth(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): ApiResponse<AuthenticationBean>

    /**
     * The payload is typed Any, so callers get no structured result beyond the ApiResponse
     * envelope.
     */
    @POST("api/v1/usercenter/status/unCancel")
    suspend fun unCancelStatus(@Body request: JsonRequestBody): ApiResponse<Any>

    //我的-消费明细-数据
    @POST("api/v1/financecenter/fund/flow/page")
    suspend fun fetchFundFlowPage(@Body body: RequestBody): ApiResponse<ConsumeDetailBean>

    //租号账单——全部出租-状态
    @POST("api/v1/tradecenter/order/statistics/user/order-status")
    suspend fun fetchOrderStatusStatistics(@Body request: JsonRequestBody): ApiResponse<AccountOwnerOrderStatusBean>

    //租号管理-所有租号
    @POST("/api/v1/gamecenter/account/seat/user/page")
    suspend fun fetchAccountSeatPage(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): ApiResponse<AccountListBean>

    //租号管理-全部租出-租号订单
    @POST("/api/v1/tradecenter/order-sale/rentPage")
    suspend fun fetchRentOrderSalePage(@Body body: JsonRequestBody): ApiResponse<OrderListBean>

    /**
     * Seat changes go through three endpoints: this update, the password update and the simple
     * update below. Each of them returns an untyped payload.
     */
    @POST("api/v1/gamecenter/account/seat/update")
    suspend fun updateAccountSeat(@Body request: JsonRequestBody): ApiResponse<Any>

    /**
     * Pairs with unCancelStatus above, which posts to the sibling status path; both take the same
     * body type.
     */
    @POST("api/v1/usercenter/status/cancel")
    suspend fun cancelStatus(@Body request: JsonRequestBody): ApiResponse<Any>

    //我的-关于我们-检查更新
    @POST("api/v1/system/version/latest")
    suspend fun fetchLatestVersion(@Body body: RequestBody): ApiResponse<CheckUpdateBean>

    //租号管理-所有租号-查看详情订单详情
    @POST("api/v1/tradecenter/order/rent/detail")
    suspend fun fetchRentOrderDetail(@Body body: JsonRequestBody): ApiResponse<OrderDetailBean>

    /**
     * Lists games under the publish path. fetchGamePublishConfig posts to the config path beside
     * it and decodes into CheckGamePublishBean instead.
     */
    @POST("api/v1/gamecenter/game/publish/list")
    suspend fun fetchPublishGameList(@Body request: JsonRequestBody): ApiResponse<PublishSelectGameBean>

    //我的-优惠卡券-优惠券三种状态统计
    @POST("api/v1/marketing/coupon-user-receive/user/stat")
    suspend fun fetchCouponUserStat(@Body request: JsonRequestBody): ApiResponse<CouponStatBean>

    @POST("api/v1/gamecenter/account/seat/password/update")
    suspend fun updateAccountSeatPassword(@Body request: JsonRequestBody): ApiResponse<Any>

    //我的-铺货收益-已到账数据
    @POST("/api/v1/financecenter/hand/money/kolSettled")
    suspend fun fetchKolSettledIncome(@Body body: RequestBody): ApiResponse<MineShopEntity>

    /**
     * Decodes into AuthenticationBean, the same model fetchUserAuth returns, so a change to that
     * class affects both responses.
     */
    @POST("/api/v1/usercenter/user-bank-audit/checkUserInfo")
    suspend fun checkUserBankInfo(@Body body: JsonRequestBody): ApiResponse<AuthenticationBean>

    /**
     * Uses a leading-slash-free path like the other seat updates, so it resolves under the base
     * URL's path.
     */
    @POST("api/v1/gamecenter/account/seat/simple/update")
    suspend fun updateAccountSeatSimple(@Body body: JsonRequestBody): ApiResponse<Any>

    /**
     *根据游戏id查询价格配置
     */
    @POST("api/v1/gamecenter/game-config/getByGameId")
    suspend fun fetchGameConfig(@Body request: JsonRequestBody): ApiResponse<GameConfigBean>

    //租号管理-所有租号-角标统计数据
    @POST("/api/v1/gamecenter/account/seat/user/status/statistics")
    suspend fun fetchAccountStatusStatistics(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): ApiResponse<AccountStatusNumber>

    /**
     * Its payload is decoded as PublishGoodsEditBean, the type fetchAccountSeatDetail also uses,
     * so both calls share that model.
     */
    @POST("api/v1/usercenter/updateUggameUserAvatar")
    suspend fun updateUserAvatar(@Body request: JsonRequestBody): ApiResponse<PublishGoodsEditBean>

    //我的-铺货收益-用户信息查询
    @POST("/api/v1/marketing/kol-shop/user/detail")
    suspend fun fetchShopUserDetail(@Body body: RequestBody): ApiResponse<MineShopEntity>

    /**
     * This is one of five calls under the coupon-user-receive path, which differ only in suffix
     * and response type. The page and user page calls both decode into CouponShelfBean.
     */
    @POST("api/v1/marketing/coupon-user-receive/game-info")
    suspend fun fetchCouponGameInfo(@Body body: JsonRequestBody): ApiResponse<CouponBean>

    //我的-钱包-数据
    @POST("api/v1/financecenter/money/countMoneyFlow")
    suspend fun countMoneyFlow(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): ApiResponse<OwnerIncomeBean>

    @POST("api/v1/system/social-group/app/getSocialGroupList")
    suspend fun fetchSocialGroupList(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): ApiResponse<SocialGroupBean>

    //我的钱包-界面提现相关的记录查询
    @POST("/api/v1/financecenter/user-withdraw/rent/page")
    suspend fun fetchRentWithdrawPage(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): ApiResponse<DepositRecordsBean>

    //我的-铺货收益-界面数据
    @POST("/api/v1/system/system-config/getConfigInfoByKey")
    suspend fun fetchConfigByKey(@Body body: RequestBody): ApiResponse<PublishAccountConfigValueEntity>

    /**
     * 获取邀请好友信息
     */
    @POST("api/v1/marketing/getShareOrRegConfigNew")
    suspend fun fetchInvitationConfig(@Body request: JsonRequestBody): ApiResponse<InvitationConfigBean>

    //专区列表
    @POST("/api/v1/gamecenter/game-zone/list")
    suspend fun fetchGameZoneList(@Body body: JsonRequestBody): ApiResponse<GameZoneBean>

    //登录获取用户信息
    @POST("api/v1/usercenter/getUserInfoByUserId")
    suspend fun fetchUserInfo(@Body body: RequestBody): ApiResponse<UserInfoBean>

    /**
     * 获取账号详情
     */
    @POST("api/v1/gamecenter/account/seat/detail")
    suspend fun fetchAccountSeatDetail(@Body request: JsonRequestBody): ApiResponse<PublishGoodsEditBean>

    /**
     * Shares CouponShelfBean with fetchUserCouponPage, which posts to the user/page path instead
     * of page.
     */
    @POST("api/v1/marketing/coupon-user-receive/page")
    suspend fun fetchCouponShelfPage(@Body request: JsonRequestBody): ApiResponse<CouponShelfBean>

    /**
     * This is one of three membershipPurchase calls that take a plain OkHttp RequestBody, along
     * with fetchVipInfoConfig and saveUserVipPurchase. The caller's RequestBody supplies the media
     * type, so no converter is involved.
     */
    @POST("api/v1/marketing/membershipPurchase/userPurchaseInfo")
    suspend fun fetchUserVipInfo(@Body body: RequestBody): ApiResponse<UserVipInfo>

    /**
     * Decodes the publish config response into CheckGamePublishBean.
     */
    @POST("api/v1/gamecenter/game/publish/config")
    suspend fun fetchGamePublishConfig(@Body request: JsonRequestBody): ApiResponse<CheckGamePublishBean>

    //我的-铺货收益-数据
    @POST("/api/v1/marketing/kol-shop/rent/detail")
    suspend fun fetchRentShopDetail(@Body body: RequestBody): ApiResponse<MineShopGameEntity>

    /**
     * The leading slash makes this path resolve from the host root, unlike fetchUserVipInfo's
     * relative path.
     */
    @POST("/api/v1/marketing/membershipPurchase/infoConfig")
    suspend fun fetchVipInfoConfig(@Body body: RequestBody): ApiResponse<VipInfoConfig>

    //租号官方版-全部出租-账号售出-拍卖或寄售状态统计
    @POST("/api/v1/tradecenter/order-sale/user/order-status")
    suspend fun fetchSaleOrderStatus(@Body request: JsonRequestBody): ApiResponse<AccountOwnerOrderStatusBean>

    /**
     * Uses the same path as saveUserBankAuditWithHeaders below. This variant sends only the body,
     * so any headers come solely from the client's own setup.
     */
    @POST("/api/v1/usercenter/user-bank-audit/save")
    suspend fun saveUserBankAudit(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Decodes the game attribute response into GameEquipmentEntity.
     */
    @POST("/api/v1/gamecenter/game-attribute/listByGameId")
    suspend fun fetchGameAttributes(@Body request: JsonRequestBody): ApiResponse<GameEquipmentEntity>

    /**
     * Posts to the same save path as saveUserBankAudit but adds the caller's header map to this
     * one request.
     */
    @POST("/api/v1/usercenter/user-bank-audit/save")
    suspend fun saveUserBankAuditWithHeaders(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): ApiResponse<Any>

    /**
     * 保存或更新账号座位（草稿添加）
     */
    @POST("api/v1/gamecenter/account/seat/save")
    suspend fun saveAccountSeat(@Body request: JsonRequestBody): ApiResponse<Any>

    //优惠券领取
    @POST("api/v1/marketing/coupon-user-receive/save")
    suspend fun saveCouponReceived(@Body request: JsonRequestBody): ApiResponse<CouponReceivedBean>

    /**
     * Like every method here, it has no path or query parameters, so any filter or page value must
     * travel in the body.
     */
    @POST("api/v1/gamecenter/account-collect/page")
    suspend fun fetchCollectedAccountPage(@Body request: JsonRequestBody): ApiResponse<GoodsCollectBean>

    //我的-铺货收益-数据
    @POST("/api/v1/marketing/kol-shop/pageForApp")
    suspend fun fetchShopPage(@Body body: JsonRequestBody): ApiResponse<PageVO<MineShopEntity>>

    //我的-优惠卡券-数据
    @POST("api/v1/marketing/coupon-user-receive/user/page")
    suspend fun fetchUserCouponPage(@Body request: JsonRequestBody): ApiResponse<CouponShelfBean>

    //我的-基础信息-认证信息
    @POST("api/v1/usercenter/insertOrUpdateUserAuth")
    suspend fun saveUserAuth(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): ApiResponse<Any>

    /**
     * Takes both a header map and a raw RequestBody, the same pairing the wallet, income and
     * withdraw calls that follow use.
     */
    @POST("api/v1/usercenter/bankinfo/getBankInfoList")
    suspend fun fetchBankInfoList(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): ApiResponse<BankListBean>

    //我的-钱包-界面消费记录
    @POST("/api/v1/financecenter/money/selectMoneyFlowListByUserId")
    @Headers("Content-Type: application/json")
    suspend fun fetchMoneyFlowList(
        @HeaderMap headers: Map<String, String>,
        @Body body: String
    ): ApiResponse<MoneyFlowListVO>

    //我的钱包-我的铺货收益记录
    @POST("/api/v1/marketing/kol-shop/user-income/page")
    suspend fun fetchShopIncomePage(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): ApiResponse<ShopIncomeRecordsEntity>

    //我的钱包界面-我的出租订单-状态
    @POST("/api/v1/financecenter/user-withdraw/rent/detail")
    suspend fun fetchRentWithdrawDetail(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): ApiResponse<DepositRecordsResult>

    //h5升级会员
    @POST("/api/v1/marketing/membershipPurchase/userPurchaseSave")
    suspend fun saveUserVipPurchase(@Body body: RequestBody): ApiResponse<Any>

    /**
     * 计算托管费用
     */
    @POST("api/v1/gamecenter/game-config/calculatePricing")
    suspend fun calculateHostingPricing(@Body request: JsonRequestBody): ApiResponse<HostingBean>

    //我的-租号管理-全部出租-租号账单-根据状态查询订单列表
    @POST("api/v1/tradecenter/order/rent/page")
    suspend fun fetchRentOrderPage(@Body request: JsonRequestBody): ApiResponse<OrderListBean>

    //我的钱包 - 直接调用接口提现
    @POST("/api/v1/financecenter/user-withdraw/save")
    suspend fun saveUserWithdraw(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): ApiResponse<DepositRecordsResult>

}
