/*
 * Declares the Retrofit service for order, after-sale, security, coupon, membership and account
 * calls, plus a companion that hands out cached implementations of it. Each method is a suspend
 * POST that takes a JSON or raw request body and returns an ApiResponse with a typed payload, and
 * Retrofit turns the interface into a proxy that performs the call. Callers reach the service
 * through the companion: instance, getInstance() and service() all resolve to the default client,
 * while getPrimaryApi() and getSecondaryApi() return the two other builds. Each build is created
 * lazily on first use and then reused.
 */
package app.order.net

import com.quamedex.entity.CheckAccountStatusEntity
import com.quamedex.entity.ComplaintReasonListBean
import com.quamedex.entity.CompositPriceEntity
import com.quamedex.entity.CouponBean
import com.quamedex.entity.CouponShelfBean
import com.quamedex.entity.GameInfoBean
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.OrderDetailBean
import com.quamedex.entity.OrderListBean
import com.quamedex.entity.OrderResultVO
import com.quamedex.entity.OrderSaleListBean
import com.quamedex.entity.SaleOrderDetailBean
import com.quamedex.entity.SandBoxCheckVo
import com.quamedex.entity.TreasureDetailBean
import com.quamedex.entity.TreasureOrderVO
import com.quamedex.entity.UserContactInfoBean
import com.quamedex.entity.UserInfoBean
import com.quamedex.entity.UserVipInfo
import com.quamedex.entity.VipInfoConfig
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleorder.vo.ComplantListVO
import com.quamedex.moduleorder.vo.OrderCancelVo
import com.quamedex.moduleorder.vo.SafeDetectionVo
import com.quamedex.moduleorder.vo.SandBoxToCloudVo
import network.JsonRequestBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Paths with a leading slash resolve from the host root and drop any path in the base URL, while
 * paths without one resolve relative to the base URL; both styles appear below, so adding a path
 * segment to the base URL moves only the unslashed calls. Most methods take JsonRequestBody, but
 * checkBannedIp, getUserInfoByUserId, getVipInfoConfig and getUserVipInfo take a plain okhttp
 * RequestBody, and checkBannedIp also sends the given map as extra headers on that one call.
 */
interface OrderApi {

    /**
     * 租号创建订单
     */
    @POST("api/v1/tradecenter/order/rent")
    suspend fun rentOrder(@Body body: JsonRequestBody): ApiResponse<OrderResultVO>

    /**
     * 创建售后订单
     */
    @POST("/api/v1/tradecenter/order-sale/save")
    suspend fun saveSaleOrder(@Body body: JsonRequestBody): ApiResponse<OrderResultVO>

    /**
     * 订单安全信息上报
     */
    @POST("/api/v1/security/secureSmFlow/save")
    suspend fun saveSecureSmFlow(@Body body: JsonRequestBody): ApiResponse<SafeDetectionVo>

    /**
     * 租号 介绍页面信息
     */
    @POST("api/v1/gamecenter/account/seat/rent/detail")
    suspend fun getSeatRentDetail(@Body body: JsonRequestBody): ApiResponse<GoodsDetailBean>

    /**
     * 换绑完成
     */
    @POST("api/v1/tradecenter/order-sale/successChangedBinding")
    suspend fun confirmChangedBinding(@Body body: JsonRequestBody): ApiResponse<SaleOrderDetailBean>

    /**
     * 安全信息上报
     */
    @POST("/api/v1/security/secureDeviceReport/save")
    suspend fun saveSecureDeviceReport(@Body body: JsonRequestBody): ApiResponse<SafeDetectionVo>

    /**
     * 获取沙箱策略信息
     */
    @POST("api/v1/security/secureDeviceReport/sandBoxStrategyInfo")
    suspend fun getSandBoxStrategy(@Body body: JsonRequestBody): ApiResponse<Any>

    /**
     * 提交账号评估
     */
    @POST("/api/v1/gamecenter/account-rate/submit")
    suspend fun submitAccountRate(@Body body: JsonRequestBody): ApiResponse<CompositPriceEntity>

    /**
     * 租号订单分页列表
     */
    @POST("api/v1/tradecenter/order/rent/page")
    suspend fun rentOrderPage(@Body body: JsonRequestBody): ApiResponse<OrderListBean>


    /**
     * 封禁用户检查
     */
    @POST(" api/v1/security/ban-user-data/check")
    suspend fun checkBannedUser(@Body body: JsonRequestBody): ApiResponse<OrderResultVO>

    /**
     * 投诉订单
     */
    @POST("api/v1/customercenter/complain-order/complain")
    suspend fun complainOrder(@Body body: JsonRequestBody): ApiResponse<Any>

    /**
     * IP 封禁检查
     */
    @POST("api/v1/security/ban-ip-device/ip/check")
    suspend fun checkBannedIp(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): ApiResponse<Any>

    /**
     * 获取用户信息
     */
    @POST("api/v1/usercenter/getUserInfoByUserId")
    suspend fun getUserInfoByUserId(@Body body: RequestBody): ApiResponse<UserInfoBean>

    /**
     * 订单详情查询
     */
    @POST("api/v1/tradecenter/order/rent/detail")
    suspend fun getRentOrderDetail(@Body body: JsonRequestBody): ApiResponse<OrderDetailBean>

    /**
     * 售后订单详情查询
     */
    @POST("api/v1/tradecenter/order-sale/detailAll")
    suspend fun getSaleOrderDetail(@Body body: JsonRequestBody): ApiResponse<SaleOrderDetailBean>

    /**
     * 售后订单详情查询（以斜杠开头的路径）
     */
    @POST("/api/v1/tradecenter/order-sale/detailAll")
    suspend fun getSaleOrderDetailAll(@Body body: JsonRequestBody): ApiResponse<SaleOrderDetailBean>

    /**
     * Returns an untyped Any payload, so callers must cast or parse whatever the server sends; the
     * same holds for every other method here declared with ApiResponse<Any>.
     */
    @POST("api/v1/tradecenter/order/getUserOrderFlag")
    suspend fun getUserOrderFlag(@Body body: JsonRequestBody): ApiResponse<Any>

    /**
     * 宝箱详情查询
     */
    @POST("api/v1/marketing/treasure/rent/detail")
    suspend fun getTreasureRentDetail(@Body body: JsonRequestBody): ApiResponse<TreasureDetailBean>

    /**
     * 解封
     */
    @POST("api/v1/security/ban-user-data/detail/unban")
    suspend fun unbanUserData(@Body body: JsonRequestBody): ApiResponse<Any>

    /**
     * 自动领券
     */
    @POST("api/v1/marketing/coupon-user-receive/auto-save")
    suspend fun autoSaveCoupon(@Body body: JsonRequestBody): ApiResponse<Any>

    /**
     * 优惠券分页列表
     */
    @POST("api/v1/marketing/coupon-user-receive/page")
    suspend fun getCouponPage(@Body body: JsonRequestBody): ApiResponse<CouponShelfBean>

    /**
     * 获取投诉
     */
    @POST("api/v1/customercenter/content-config/list")
    suspend fun listComplaintConfig(@Body body: JsonRequestBody): ApiResponse<ComplantListVO>

    /**
     * 上报沙箱信息
     */
    @POST("/api/v1/security/secureDeviceReport/sandBoxInfoReport")
    suspend fun reportSandBox(@Body body: JsonRequestBody): ApiResponse<SandBoxCheckVo>

    /**
     * 上报沙箱信息之前
     */
    @POST("/api/v1/security/secureDeviceReport/sandBoxInfoReportBefore")
    suspend fun reportSandBoxBefore(@Body body: JsonRequestBody): ApiResponse<SandBoxCheckVo>

    /**
     * 获取投诉原因列表
     */
    @POST("api/v1/customercenter/content-game-bind/list")
    suspend fun listComplaintReasons(@Body body: JsonRequestBody): ApiResponse<ComplaintReasonListBean>

    /**
     * 获取售后投诉原因列表
     */
    @POST("api/v1/customercenter/content-game-bind/saleList")
    suspend fun listSaleComplaintReasons(@Body body: JsonRequestBody): ApiResponse<ComplaintReasonListBean>

    /**
     * 订单业务封禁检查
     */
    @POST("/api/v1/security/orderBusinessBan/checkSave")
    suspend fun checkSaveOrderBan(@Body body: JsonRequestBody): ApiResponse<OrderCancelVo>

    /**
     * 离开确认
     */
    @POST("api/v1/marketing/coupon-user-receive/leave-confirm-order")
    suspend fun confirmLeaveOrder(@Body body: JsonRequestBody): ApiResponse<Any>

    /**
     * 保存用户联系方式
     */
    @POST("/api/v1/usercenter/user-contact-info/save")
    suspend fun saveUserContactInfo(@Body body: JsonRequestBody): ApiResponse<UserContactInfoBean>

    /**
     * 用户联系方式详情
     */
    @POST("/api/v1/usercenter/user-contact-info/detail")
    suspend fun getUserContactInfo(@Body body: JsonRequestBody): ApiResponse<UserContactInfoBean>

    /**
     * 会员租号创建订单
     */
    @POST("api/v1/tradecenter/order/rentMembership")
    suspend fun rentMembership(@Body body: JsonRequestBody): ApiResponse<OrderResultVO>

    /**
     * 账号核查
     */
    @POST("/api/v1/tradecenter/order-account-check/save")
    suspend fun saveAccountCheck(@Body body: JsonRequestBody): ApiResponse<OrderResultVO>

    /**
     * 账号核查详情
     */
    @POST("/api/v1/tradecenter/order-account-check/detail")
    suspend fun getAccountCheckDetail(@Body body: JsonRequestBody): ApiResponse<CheckAccountStatusEntity>

    /**
     * 订单数据更新
     */
    @POST("api/v1/tradecenter/order-sale/updateSaleOrder")
    suspend fun updateSaleOrder(@Body body: JsonRequestBody): ApiResponse<SaleOrderDetailBean>

    /**
     * 创建购买宝箱订单
     */
    @POST("api/v1/tradecenter/treasure-order/buy")
    suspend fun buyTreasureOrder(@Body body: JsonRequestBody): ApiResponse<TreasureOrderVO>

    /**
     * 获取vip 配置信息
     */
    @POST("/api/v1/marketing/membershipPurchase/infoConfig")
    suspend fun getVipInfoConfig(@Body body: RequestBody): ApiResponse<VipInfoConfig>

    /**
     * 获取最优优惠券
     */
    @POST("api/v1/marketing/coupon-user-receive/best-discount")
    suspend fun getBestCouponDiscount(@Body body: JsonRequestBody): ApiResponse<CouponBean>

    /**
     * 获取vip 信息
     */
    @POST("api/v1/marketing/membershipPurchase/userPurchaseInfo")
    suspend fun getUserVipInfo(@Body body: RequestBody): ApiResponse<UserVipInfo>

    /**
     * 获取领取优惠券弹框
     */
    @POST("api/v1/marketing/coupon-user-receive/saveRetain")
    suspend fun saveRetain(@Body body: JsonRequestBody): ApiResponse<CouponBean>

    /**
     * 获取游戏整包
     */
    @POST("api/v1/gamecenter/game-extend/gamePackage")
    suspend fun getGamePackage(@Body body: JsonRequestBody): ApiResponse<GameInfoBean>

    /**
     * 售后订单分页列表
     */
    @POST("api/v1/tradecenter/order-sale/rentPage")
    suspend fun saleRentPage(@Body body: JsonRequestBody): ApiResponse<OrderSaleListBean>

    /**
     * 获取账号评估统计
     */
    @POST("/api/v1/gamecenter/account-rate/stat")
    suspend fun getAccountRateStat(@Body body: JsonRequestBody): ApiResponse<CompositPriceEntity>

    /**
     * 提交账号评估
     */
    @POST("/api/v1/gamecenter/account-rate/submit")
    suspend fun submitAccountRateStatus(@Body body: JsonRequestBody):ApiResponse<Any>

    /**
     * obb 转云存档
     */
    @POST("/api/v1/tradecenter/order/obbToCloud")
    suspend fun convertObbToCloud(@Body body: JsonRequestBody):ApiResponse<SandBoxToCloudVo>

    /**
     * The companion is named ApiHolder, so Java reaches it as OrderApi.ApiHolder; it keeps three
     * lazily built service instances and several entry points onto them.
     */
    companion object ApiHolder{
        // Returns the companion object itself, giving callers a reference to the holder rather
        // than to a service.
        val holder get() = this

        // The JVM getter is renamed because its default name, getInstance, would clash with the
        // getInstance() function below; Kotlin callers still write instance.
        @get:JvmName("instanceValue")
        val instance: OrderApi get() = getDefaultApi()

        // Same result as instance and service(): the default client, built on the first call to
        // any of them.
        fun getInstance(): OrderApi = getDefaultApi()

        // Third alias for the default client; all three aliases share one cached object.
        fun service(): OrderApi = getDefaultApi()

        // The renamed getter avoids a JVM signature clash with getPrimaryApi(). With SYNCHRONIZED,
        // concurrent first callers block until one thread builds the client, and all of them then
        // get that same object; if building throws, nothing is cached and the next access tries
        // again.
        @get:JvmName("primaryApiValue")
        private val primaryApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createPrimaryApi()
        }
        // The primary client is the only one built from createRetrofitBuilder rather than the
        // token-check builder.
        fun getPrimaryApi(): OrderApi = primaryApi

        // Same pattern as primaryApi, holding the build from the token-check builder.
        @get:JvmName("secondaryApiValue")
        private val secondaryApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createSecondaryApi()
        }

        // Returns the secondary client, a separate object from the default client even though both
        // come from the same builder call.
        fun getSecondaryApi(): OrderApi = secondaryApi

        // Backs instance, getInstance(), service() and getDefaultApi(), so this is the client that
        // most entry points share.
        @get:JvmName("defaultApiValue")
        private val defaultApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createDefaultApi()
        }

        // The single accessor for the default lazy; the three aliases above all route here.
        fun getDefaultApi(): OrderApi = defaultApi

        private fun createPrimaryApi(): OrderApi {
            // Builds a fresh Retrofit from the plain builder and asks it for an OrderApi proxy; it
            // runs once, from the primaryApi lazy.
            return ApiClientConfig.createRetrofitBuilder().build().create(OrderApi::class.java)
        }

        private fun createSecondaryApi(): OrderApi {
            // Uses the token-check builder and runs once, from the secondaryApi lazy.
            return ApiClientConfig.createRetrofitBuilderWithTokenCheck().build().create(OrderApi::class.java)
        }

        // Same builder call as createSecondaryApi, but run separately from the defaultApi lazy, so
        // it yields its own Retrofit and proxy.
        private fun createDefaultApi(): OrderApi {
            return ApiClientConfig.createRetrofitBuilderWithTokenCheck()
                .build().create(OrderApi::class.java)
        }
    }
}
