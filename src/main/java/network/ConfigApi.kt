/*
 * Declares Retrofit suspend POST endpoints for payment methods, order events, statistics reports,
 * upload tokens, device report logs and their config, app config, Facebook header status and game
 * security config, each reply wrapped in ApiResponse. Most take a JsonRequestBody, which adds
 * country and version fields to the JSON. saveDeviceReportLog and checkFacebookHeaderStatus take a
 * raw RequestBody, which is sent as built. Every companion accessor returns the one lazily built
 * service.
 */
package network

import com.quamedex.entity.AppConfigEntity
import com.quamedex.entity.OrderEventBean
import com.quamedex.entity.QiNiuTokenBean
import com.quamedex.entity.SecurityConfigBean
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.vo.CheckFacebookResult
import com.quamedex.libcommon.vo.ConfigBean
import com.quamedex.libcommon.vo.PayMethodBean
import com.quamedex.libcommon.vo.ReportSecurityVO
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit resolves paths that start with '/' (saveDeviceReportLog, getAppConfig,
 * checkFacebookHeaderStatus) from the host root and the others relative to the base URL, so the
 * two kinds differ only if the base URL has a path.
 */
interface ConfigApi {

    /**
     * 获取支付方式
     * */
    @POST("api/v1/system/version/payVia")
    suspend fun getPayMethods(
        @Body body: JsonRequestBody
    ): ApiResponse<PayMethodBean?>

    /**
     * 查询订单相关的事件.
     * */
    @POST("api/v1/tradecenter/order/checkOrderForEvent")
    suspend fun checkOrderForEvent(
        @Body body: JsonRequestBody
    ): ApiResponse<OrderEventBean?>

    /**
     * 事件流埋点上报.
     * */
    @POST("api/v1/statisticscenter/event-stream/report")
    suspend fun reportEventStream(
        @Body body: JsonRequestBody
    ): ApiResponse<Any?>

    /**
     * 获取七牛云token.
     * */
    @POST("api/v1/system/qi-niu-cloud/token")
    suspend fun getQiNiuToken(@Body params: JsonRequestBody): ApiResponse<QiNiuTokenBean?>

    /**
     * 保存日志
     * */
    @POST("/api/v1/security/device-report-log/save")
    suspend fun saveDeviceReportLog(@Body requestBody: RequestBody): ApiResponse<ReportSecurityVO?>

    /**
     * 获取安全日志上传配置
     * */
    @POST("api/v1/security/device-report-log/config")
    suspend fun getDeviceReportConfig(
        @Body params: JsonRequestBody
    ): ApiResponse<ConfigBean>

    /**
     * 获取应用全局配置
     * */
    @POST("/api/v1/system/country-config/appConfig")
    suspend fun getAppConfig(
        @Body params: JsonRequestBody
    ): ApiResponse<AppConfigEntity>

    /**
     * The reply's payload is typed Any?, so only the ApiResponse wrapper carries usable fields.
     */
    @POST("api/v1/statisticscenter/accountSeat/flow/report")
    suspend fun reportAccountSeatFlow(@Body params: JsonRequestBody): ApiResponse<Any?>

    /**
     *  获取Facebook登录请求头配置状态
     *  */
    @POST("/api/v1/security/facebook/auth/config/request/header/status")
    suspend fun checkFacebookHeaderStatus(
        @Body params: RequestBody
    ): ApiResponse<CheckFacebookResult?>

    /**
     * 获取游戏安全配置
     * */
    @POST("api/v1/gamecenter/game-config/rent/security/config")
    suspend fun getSecurityConfig(
        @Body body: JsonRequestBody
    ): ApiResponse<SecurityConfigBean?>

    companion object {
        // holder is the companion object itself, another route to the same accessors.
        val holder get() = this

        // get, instance, getInstance and getApi are interchangeable and all return the same lazy
        // service.
        fun get(): ConfigApi = service

        fun instance(): ConfigApi = service

        fun getInstance(): ConfigApi = service

        fun getApi(): ConfigApi = service

        // Created once on first access with the same token-check builder as ObmeTraApi.
        val service: ConfigApi by lazy { createService() }

        // Only the interface binding happens here; everything else comes from the builder that
        // createRetrofitBuilderWithTokenCheck returns.
        private fun createService(): ConfigApi {
            return ApiClientConfig
                .createRetrofitBuilderWithTokenCheck()
                .build()
                .create(ConfigApi::class.java)
        }
    }
}
