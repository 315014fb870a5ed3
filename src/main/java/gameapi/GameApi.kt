/*
 * Declares a Retrofit service in which each suspend function posts one request body to a fixed
 * server path and gets back the decoded payload wrapped in ApiResponse. The calls cover game
 * packages, rental account lists and details, topics, coupons and popups, favourites, ratings and
 * reports, order checks and IP checks. Most calls send a JsonRequestBody; a few take a raw
 * RequestBody, and some of those add a HeaderMap of per-call headers. The companion object builds
 * the implementation on first use and returns that one cached instance from every public accessor,
 * so callers share one client and must call these functions from a coroutine.
 */
package gameapi

import com.quamedex.entity.ActivitiesDialogConfigBean
import com.quamedex.entity.CheckAccountStatusEntity
import com.quamedex.entity.CheckGamePublishBean
import com.quamedex.entity.CommentAndRateEntity
import com.quamedex.entity.CommentListEntity
import com.quamedex.entity.CompositPriceEntity
import com.quamedex.entity.CouponPositionBean
import com.quamedex.entity.CouponReceivedBean
import com.quamedex.entity.GameInfoBean
import com.quamedex.entity.GoodsCollectBean
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.GoodsInfoBean
import com.quamedex.entity.HotGameTabBean
import com.quamedex.entity.KeyWordsList
import com.quamedex.entity.MineShopGameEntity
import com.quamedex.entity.MineShopGameListEntity
import com.quamedex.entity.RewardCouponBean
import com.quamedex.entity.SearchHotKeyBean
import com.quamedex.entity.ZeroActiveBean
import com.quamedex.entity.money.MakeMoneyHomeSwitchConfigVO
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.modulerent.vo.ChinaGameInfoBean
import com.quamedex.modulerent.vo.CouponFloatBallBean
import com.quamedex.modulerent.vo.GameLogoBean
import com.quamedex.modulerent.vo.GameTopicBean
import network.JsonRequestBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Retrofit resolves each path against the base URL of the built instance. A path without a leading
 * slash is appended to the base URL's own path, while one that starts with a slash replaces that
 * path and keeps only the host. The two forms therefore reach the same place only when the base
 * URL has no path of its own. Endpoints typed ApiResponse<Any> leave the payload untyped, so
 * callers can only check the wrapper.
 */
interface GameApi {

    /**
     * 游戏发布配置
     */
    @POST("api/v1/gamecenter/game/publish/config")
    suspend fun getPublishConfig(
        @Body body: JsonRequestBody
    ): ApiResponse<CheckGamePublishBean>

    /**
     * 游戏包信息
     */
    @POST("api/v1/gamecenter/game-extend/gamePackage")
    suspend fun getGamePackage(
        @Body body: JsonRequestBody
    ): ApiResponse<GameInfoBean>

    /**
     * 获取中国游戏扩展信息
     */
    @POST("api/v1/gamecenter/game-extend/getByGameId")
    suspend fun getGameExtendByGameId(
        @HeaderMap headers: Map<String, String?>,
        @Body body: RequestBody
    ): ApiResponse<ChinaGameInfoBean>

    /**
     * 搜索热词
     */
    @POST("api/v1/gamecenter/game-hot-keyword/list")
    suspend fun getHotKeywords(
        @Body body: JsonRequestBody
    ): ApiResponse<KeyWordsList>

    /**
     * 热门游戏Tab
     */
    @POST("api/v1/gamecenter/game-client-position/games")
    suspend fun getClientPositionGames(
        @Body body: JsonRequestBody
    ): ApiResponse<HotGameTabBean>

    /**
     * 新用户折扣活动落地页信息
     */
    @POST("api/v1/marketing/activity-new-user/discount/landing-page/info")
    suspend fun getDiscountLandingInfo(
        @Body body: JsonRequestBody
    ): ApiResponse<ZeroActiveBean>

    /**
     * 合伙人店铺信息
     */
    @POST("/api/v1/marketing/kol-shop/info")
    suspend fun getKolShopInfo(
        @Body body: JsonRequestBody
    ): ApiResponse<MineShopGameEntity>

    /**
     * [店铺] 获取租售游戏帐号
     */
    @POST("/api/v1/gamecenter/account/seat/rent/list")
    suspend fun getRentSeatList(
        @Body body: JsonRequestBody
    ): ApiResponse<MineShopGameListEntity>

    /**
     * 新用户0元活动落地页信息
     */
    @POST("api/v1/marketing/activity-new-user/zero/landing-page/info")
    suspend fun getZeroLandingInfo(
        @Body body: JsonRequestBody
    ): ApiResponse<ZeroActiveBean>

    /**
     * 保存弹窗统计
     */
    @POST("api/v1/system/popStat/save")
    suspend fun savePopStat(
        @Body body: RequestBody
    ): ApiResponse<Any>

    /**
     * ip是否被ban
     */
    @POST("api/v1/security/ban-ip-device/ip/check")
    suspend fun checkIpBan(
        @HeaderMap headers: Map<String, String?>,
        @Body body: RequestBody
    ): ApiResponse<Any>

    /**
     * 账号检测
     */
    @POST("/api/v1/tradecenter/order-account-check/detail")
    suspend fun getOrderAccountCheck(
        @Body body: JsonRequestBody
    ): ApiResponse<CheckAccountStatusEntity>

    /**
     * 激励视频优惠券信息
     */
    @POST("api/v1/marketing/activity-motivation-video/getCouponInfo")
    suspend fun getMotivationVideoCoupon(
        @Body body: JsonRequestBody
    ): ApiResponse<RewardCouponBean>

    /**
     * 弹窗配置管理
     */
    @POST("api/v1/marketing/popup/androidApp/config")
    suspend fun getPopupConfig(
        @Body body: JsonRequestBody
    ): ApiResponse<ActivitiesDialogConfigBean>

    /**
     * 弹窗上报
     */
    @POST("api/v1/marketing/popup/androidApp/report")
    suspend fun reportPopup(
        @Body body: JsonRequestBody
    ): ApiResponse<Any>

    /**
     * 悬浮球优惠券
     */
    @POST("api/v1/marketing/coupon-user-receive/float-ball")
    suspend fun getCouponFloatBall(
        @Body body: JsonRequestBody
    ): ApiResponse<CouponFloatBallBean>

    /**
     * 保存领券
     */
    @POST("api/v1/marketing/coupon-user-receive/save")
    suspend fun saveCouponReceive(
        @Body body: JsonRequestBody
    ): ApiResponse<CouponReceivedBean>

    /**
     * 保存自动领取优惠券
     */
    @POST("api/v1/marketing/coupon-user-receive/auto-save")
    suspend fun autoSaveCouponReceive(
        @Body body: JsonRequestBody
    ): ApiResponse<Any>

    /**
     * 增加视频免费试玩获取次数
     */
    @POST("api/v1/marketing/activity-video-free-trial-user-daily/addGainNum")
    suspend fun addVideoGainNum(
        @Body body: JsonRequestBody
    ): ApiResponse<Any>


    /**
     * 查询优惠券位置
     */
    @POST("api/v1/marketing/coupon/position/list")
    suspend fun getCouponPositions(
        @Body body: JsonRequestBody
    ): ApiResponse<CouponPositionBean>

    /**
     * 租号详情
     */
    @POST("api/v1/gamecenter/account/seat/rent/detail")
    suspend fun getRentDetail(
        @Body body: JsonRequestBody
    ): ApiResponse<GoodsDetailBean>

    /**
     * 租号分页列表
     */
    @POST("api/v1/gamecenter/account/seat/rent/page")
    suspend fun getRentPage(
        @Body body: JsonRequestBody
    ): ApiResponse<GoodsInfoBean>

    /**
     * 通用租号分页列表
     */
    @POST("api/v1/gamecenter/account/seat/rent/common/page")
    suspend fun getRentCommonGoods(
        @Body body: JsonRequestBody
    ): ApiResponse<GoodsInfoBean>

    /**
     * 添加收藏
     */
    @POST("api/v1/gamecenter/account-collect/save")
    suspend fun saveCollect(
        @Body body: JsonRequestBody
    ): ApiResponse<Any>

    /**
     * 收藏列表
     */
    @POST("api/v1/gamecenter/account-collect/page")
    suspend fun getCollectPage(
        @Body body: JsonRequestBody
    ): ApiResponse<GoodsCollectBean>

    /**
     * 删除收藏
     */
    @POST("api/v1/gamecenter/account-collect/delete")
    suspend fun deleteCollect(
        @Body body: JsonRequestBody
    ): ApiResponse<Any>

    /**
     * 搜索热词排行
     */
    @POST("api/v1/gamecenter/account-seat-search-log/top-list")
    suspend fun getSearchTopList(
        @Body body: JsonRequestBody
    ): ApiResponse<SearchHotKeyBean>

    /**
     * 组合支付
     */
    @POST("/api/v1/tradecenter/order-sale/save")
    suspend fun saveOrderSale(
        @Body body: JsonRequestBody
    ): ApiResponse<CompositPriceEntity>

    /**
     * 钱包活动信息
     */
    @POST("api/v1/marketing/activityForWallet/lookInfo")
    suspend fun getWalletActivityInfo(
        @Body body: JsonRequestBody
    ): ApiResponse<MakeMoneyHomeSwitchConfigVO>

    /**
     * 用户浏览记录分页
     */
    @POST("/api/v1/gamecenter/account/seat/user/view/page")
    suspend fun getUserViewPage(
        @Body body: JsonRequestBody
    ): ApiResponse<GoodsCollectBean>

    /**
     * 租赁商品分页
     */
    @POST("api/v1/gamecenter/game-account-topic/account-seat/rent/page")
    suspend fun getTopicSeatRentPage(
        @Body body: JsonRequestBody
    ): ApiResponse<GoodsInfoBean>

    /**
     * 专题租号详情
     */
    @POST("api/v1/gamecenter/game-account-topic/account/rent/detail")
    suspend fun getTopicAccountRentDetail(
        @Body body: JsonRequestBody
    ): ApiResponse<GameTopicBean>

    /**
     * 专题属性数据租号详情
     */
    @POST("api/v1/gamecenter/game-account-topic/attribute-data/rent/detail")
    suspend fun getRentAttributeDetail(
        @Body body: JsonRequestBody
    ): ApiResponse<GameTopicBean>

    /**
     * 租号专题详情信息
     */
    @POST("api/v1/gamecenter/game-account-topic/info")
    suspend fun getTopicInfo(
        @Body body: JsonRequestBody
    ): ApiResponse<GameLogoBean>

    /**
     * 评价统计数据
     */
    @POST("/api/v1/gamecenter/account-rate/stat")
    suspend fun getCommentStat(
        @Body body: JsonRequestBody
    ): ApiResponse<CommentAndRateEntity>

    /**
     * 评论列表
     */
    @POST("/api/v1/gamecenter/account-rate/page")
    suspend fun getCommentPage(@HeaderMap headers: Map<String, String?>, @Body body: RequestBody): ApiResponse<CommentListEntity>

    /**
     * 举报其他人
     */
    @POST("api/v1/gamecenter/account-rate/user/request/other/report")
    suspend fun reportOtherUser(
        @Body body: JsonRequestBody
    ): ApiResponse<Any>

    /**
     * 举报其他人内容
     */
    @POST("api/v1/gamecenter/account-rate/content/request/other/report")
    suspend fun reportOtherComment(
        @Body body: JsonRequestBody
    ): ApiResponse<Any>

    /**
     * 举报其他人内容
     */
    @POST("api/v1/gamecenter/account/seat/content/request/report")
    suspend fun reportSeatContent(
        @Body body: JsonRequestBody
    ): ApiResponse<Any>

    /**
     * 屏蔽其他人内容
     */
    @POST("api/v1/gamecenter/account-rate/content/request/other/block")
    suspend fun blockOtherComment(
        @Body body: JsonRequestBody
    ): ApiResponse<Any>

    /**
     * 删除自己内容
     */
    @POST("api/v1/gamecenter/account-rate/content/request/self/delete")
    suspend fun deleteSelfComment(
        @Body body: JsonRequestBody
    ): ApiResponse<Any>

    /**
     * Named ApiHolder, so Java callers reach these members through GameApi.ApiHolder. Every public
     * accessor below ends in getService, so they all return the same object.
     */
    companion object ApiHolder {
        // Returns the companion object itself, so a chain such as GameApi.holder.api() resolves to
        // the same accessors as calling them directly.
        val holder get() = this

        // getApi, getInstance and api differ only in name; each forwards to getService and returns
        // the one shared primary instance.
        fun getApi(): GameApi = getService()

        fun getInstance(): GameApi = getService()

        fun api(): GameApi = getService()

        // Built with the token-check builder instead of the error-handler builder. Because it is
        // lazy, no Retrofit instance is created for it until this property is first read.
        private val alternateService: GameApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createAlternateService()
        }
        // With SYNCHRONIZED lazy, concurrent first reads run createPrimaryService once, and all
        // threads get the same instance. If creation throws, the property stays uninitialised and
        // the next read tries again.
        private val primaryService: GameApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createPrimaryService()
        }

        // Reading primaryService here triggers the one-time build on the first call, so that
        // caller pays for building Retrofit and the interface proxy; later calls return the cached
        // object.
        fun getService(): GameApi {
            return primaryService
        }

        private fun createPrimaryService(): GameApi {
            // The builder from ApiClientConfig must already carry a base URL, since Retrofit's
            // build fails without one. create then returns a proxy that turns each annotated
            // method of GameApi into an HTTP call.
            return ApiClientConfig.createRetrofitBuilderWithErrorHandler()
                .build()
                .create(GameApi::class.java)
        }

        private fun createAlternateService(): GameApi {
            // Same build-and-create sequence as the primary service, differing only in which
            // ApiClientConfig builder is used.
            return ApiClientConfig.createRetrofitBuilderWithTokenCheck()
                .build()
                .create(GameApi::class.java)
        }
    }
}
