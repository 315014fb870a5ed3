/*
 * Declares the login-center endpoints as Retrofit suspend calls, each posting a JSON body and
 * getting back an ApiResponse wrapper whose payload is a login result, a user auth object or an
 * untyped value. The companion holds two service instances built from differently configured
 * Retrofit builders, one with an error handler and one with a token check. Each instance is
 * created once, on first access, under a synchronized lazy delegate, so concurrent callers share
 * the same object. Only the token-check instance is reachable from outside, through
 * getSecondaryService.
 */
package app.login.api

import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.modulelogin.vo.LoginResultBean
import com.quamedex.modulelogin.vo.UserAuthVO
import network.JsonRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi {

    @POST("api/v1/logincenter/login/getCountLogin")
    suspend fun getCountLogin(@Body body: JsonRequestBody): ApiResponse<Any>

    @POST("api/v1/logincenter/login/doAuthLogin")
    suspend fun doAuthLogin(@Body body: JsonRequestBody): ApiResponse<LoginResultBean>

    @POST("api/v1/logincenter/login/doGoogleAuthLogin")
    suspend fun doGoogleAuthLogin(@Body body: JsonRequestBody): ApiResponse<LoginResultBean>

    @POST("api/v1/logincenter/login/doTikTokAuthLogin")
    suspend fun doTikTokAuthLogin(@Body body: JsonRequestBody): ApiResponse<LoginResultBean>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the relative paths above.
     */
    @POST("/api/v1/logincenter/login/doAppPhoneLogin")
    suspend fun doAppPhoneLogin(@Body body: JsonRequestBody): ApiResponse<UserAuthVO>


    @POST("/api/v1/logincenter/login/phone/vcode/send/sms")
    suspend fun sendSmsVerificationCode(@Body body: JsonRequestBody): ApiResponse<Any?>

    companion object ServiceHolder {

        private val primaryService: LoginApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createPrimaryService()
        }

        // Renaming the generated getter keeps its JVM signature from clashing with
        // getSecondaryService below, which would otherwise map to the same method name.
        @get:JvmName("secondaryServiceValue")
        private val secondaryService: LoginApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createSecondaryService()
        }

        private fun createPrimaryService(): LoginApi {
            return ApiClientConfig
                .createRetrofitBuilderWithErrorHandler()
                .build()
                .create(LoginApi::class.java)
        }

        fun getSecondaryService(): LoginApi = secondaryService

        private fun createSecondaryService(): LoginApi {
            return ApiClientConfig
                .createRetrofitBuilderWithTokenCheck()
                .build()
                .create(LoginApi::class.java)
        }
    }
}
