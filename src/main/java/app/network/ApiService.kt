/*
 * Declares the Retrofit endpoints for user info and recharge, and exposes one shared
 * implementation through the companion's api property. Each endpoint is a suspend POST that
 * returns an ApiResponse wrapper, and callers pass ready-built request bodies. The token
 * endpoint's path starts with a slash, so Retrofit resolves it against the host root and not the
 * base URL's path. The companion holds two lazily built services, each made by a different
 * ApiClientConfig Retrofit builder, and api hands out the token-checking one.
 */
package app.network

import com.quamedex.entity.CreateRechargeBean
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.entity.UserInfoBean
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.net.ApiResponse
import network.JsonRequestBody
import okhttp3.RequestBody
import payermax.PayerMaxToken
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * API service interface for network requests.
 */
interface ApiService {

    /**
     * Unlike the recharge calls, this one takes a plain OkHttp RequestBody, so the caller picks
     * the media type.
     */
    @POST("api/v1/usercenter/getUserInfoByUserId")
    suspend fun getUserInfoByUserId(
        @Body requestBody: RequestBody,
    ): ApiResponse<UserInfoBean>


    /**
     * 充值
     */
    @POST("api/v1/financecenter/recharge/pay")
    suspend fun pay(
        @Body requestBody: JsonRequestBody,
    ): ApiResponse<CreateRechargeBean>

    /**
     * 充值结果
     */
    @POST("api/v1/financecenter/recharge/payInfo")
    suspend fun getPayInfo(
        @Body requestBody: JsonRequestBody,
    ): ApiResponse<RechargeSuccessBean>


    /**
     * 获取充值个人标记
     */
    @POST("api/v1/financecenter/recharge/getUserPayFlag")
    suspend fun getUserPayFlag(
        @Body requestBody: JsonRequestBody,
    ): ApiResponse<Any>

    /**
     * 获取Payermax Token
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/financecenter/payermax/getToken")
    suspend fun getPayermaxToken(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): ApiResponse<PayerMaxToken>

    /**
     * Companion object holding lazy initialized instances per service type.
     */
    companion object ServiceHolder {
        // Built only on first read; SYNCHRONIZED makes concurrent first readers wait, so a single
        // instance is created.
        private val primaryApi: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createPrimaryService()
        }

        // Same lazy, single-instance rule as primaryApi, but built from the token-checking
        // builder.
        private val secondaryApi: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createSecondaryService()
        }

        // Each read returns the same cached instance; the first read pays the cost of building the
        // Retrofit client.
        val api: ApiService get() = secondaryApi

        /**
         * Creates the service from the token-checking Retrofit builder.
         */
        private fun createSecondaryService(): ApiService {
            // Builds a fresh Retrofit each time it is called, so it is called only from the lazy
            // initializer to keep one instance.
            return ApiClientConfig.createRetrofitBuilderWithTokenCheck().build().create(ApiService::class.java)
        }

        /**
         * Creates the service from the error-handling Retrofit builder.
         */
        private fun createPrimaryService(): ApiService {
            // Like createSecondaryService, but on the error-handling builder.
            return ApiClientConfig.createRetrofitBuilderWithErrorHandler().build().create(ApiService::class.java)
        }
    }
}
