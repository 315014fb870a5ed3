/*
 * Declares Retrofit suspend endpoints for recharge payment, the Google Play purchase callback, the
 * pay-flag query, Google Play log reporting and in-app product lookup. Each endpoint posts a JSON
 * body and returns a nullable ApiResponse. The companion object builds one instance from the
 * token-checking Retrofit builder the first time it is needed. holder() and service both return
 * that same instance.
 */
package app.recharge

import com.quamedex.entity.GooglePayList
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.net.ApiResponse
import network.JsonRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface RechargeApi {
    @POST("api/v1/financecenter/recharge/pay")
    suspend fun pay(@Body param: JsonRequestBody): ApiResponse<RechargeSuccessBean?>?

    @POST("api/v1/financecenter/recharge/callback/googleplay")
    suspend fun googlePlayCallback(@Body param: JsonRequestBody): ApiResponse<RechargeSuccessBean?>?

    @POST("api/v1/financecenter/recharge/getUserPayFlag")
    suspend fun getUserPayFlag(@Body param: JsonRequestBody): ApiResponse<Any?>?

    /**
     * 上报 Google Play 应用日志
     * POST /api/v1/financecenter/google-play/app/log/report
     */
    @POST("api/v1/financecenter/google-play/app/log/report")
    suspend fun reportGooglePlayAppLog(@Body param: JsonRequestBody): ApiResponse<Any?>?

    @POST("api/v1/financecenter/google-play/inappproducts")
    suspend fun queryGooglePlayInAppProducts(@Body param: JsonRequestBody): ApiResponse<GooglePayList?>?

    companion object {
        fun holder(): RechargeApi = service

        // SYNCHRONIZED mode means concurrent first callers build the service only once, and later
        // reads reuse the stored value.
        private val lazyService: Lazy<RechargeApi> =
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { createService() }

        val service: RechargeApi
            get() = lazyService.value

        private fun createService(): RechargeApi {
            return ApiClientConfig.createRetrofitBuilderWithTokenCheck().build().create(RechargeApi::class.java)
        }
    }
}
