package com.quamedex.cloudgame

import com.quamedex.entity.CloudGameLoginInfoVo
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.net.ApiResponse
import network.JsonRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 云游戏的接口。源码里没有这几个接口的路径，路径是这里定的
 */
interface CloudGameApi {

    /**
     * 订单的云游戏登录信息（body: orderId, loginParam）
     */
    @POST("api/v1/tradecenter/order/cloudGame/loginInfo")
    suspend fun getLoginInfo(@Body body: JsonRequestBody): ApiResponse<CloudGameLoginInfoVo>

    /**
     * 云游戏的警告或错误（body: orderId, errorCode, errorMsg, deviceId, reservedId）
     */
    @POST("api/v1/tradecenter/order/cloudGame/errorReport")
    suspend fun reportError(@Body body: JsonRequestBody): ApiResponse<Any?>

    /**
     * 开始游戏后云端实例的 reservedId（body: orderId, reservedId, deviceId）
     */
    @POST("api/v1/tradecenter/order/cloudGame/reservedId")
    suspend fun uploadReservedId(@Body body: JsonRequestBody): ApiResponse<Any?>

    companion object {
        val service: CloudGameApi by lazy {
            ApiClientConfig.createRetrofitBuilderWithTokenCheck().build().create(CloudGameApi::class.java)
        }
    }
}
