/*
 * Declares three security POST calls: fetching the SmId, reporting a Facebook game start and
 * sending a WeChat robot report. Each takes a raw RequestBody, so nothing is added to the payload.
 * The companion builds one service lazily with the plain builder, not the token-check one.
 */
package network

import com.quamedex.entity.SMidResultVO
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.net.ApiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface SecurityApi {
    @POST("/api/v1/security/secureFingerprintToken/getSmId")
    suspend fun getSmId(@Body body: RequestBody): ApiResponse<SMidResultVO?>

    @POST("api/v1/security/report/facebook/start-game")
    suspend fun reportFacebookStart(@Body body: RequestBody): ApiResponse<Any?>

    @POST("api/v1/security/report/wechat/robot/send")
    suspend fun sendWechatRobotReport(@Body body: RequestBody): ApiResponse<Any?>

    companion object {
        fun get(): SecurityApi = service

        val service: SecurityApi by lazy { createService() }

        private fun createService(): SecurityApi {
            return ApiClientConfig
                .createRetrofitBuilder()
                .build()
                .create(SecurityApi::class.java)
        }
    }
}
