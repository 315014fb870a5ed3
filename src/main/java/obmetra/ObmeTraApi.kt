/*
 * Declares a single account-scan POST whose JsonRequestBody carries the added country and version
 * fields. The companion builds the service once, lazily, with the same token-check builder as
 * ConfigApi.
 */
package obmetra

import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.net.ApiResponse
import network.JsonRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ObmeTraApi {

    @POST("api/v1/gamecenter/account-scan/scan")
    suspend fun scanAccount(@Body body: JsonRequestBody): ApiResponse<Any?>

    companion object {
        val service: ObmeTraApi by lazy { createService() }

        private fun createService(): ObmeTraApi {
            return ApiClientConfig
                .createRetrofitBuilderWithTokenCheck()
                .build()
                .create(ObmeTraApi::class.java)
        }
    }
}
