package com.quamedex.cloudgame

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.CloudGameLoginInfoVo
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.extension.CommonUtils
import network.JsonRequestBody

/**
 * 云游戏页：订单的登录信息，错误上报，云端实例 reservedId 的保存与上传
 */
class CloudGameVM : QuameDexBaseViewModel() {

    private val loginInfo = MutableLiveData<CloudGameLoginInfoVo>()
    private val reservedIdUploaded = MutableLiveData<Boolean>()
    private val cidUploaded = MutableLiveData<Boolean>()
    private var reservedId: String? = null

    fun loginInfo(): LiveData<CloudGameLoginInfoVo> = loginInfo

    fun reservedIdUploaded(): LiveData<Boolean> = reservedIdUploaded

    fun cidUploaded(): LiveData<Boolean> = cidUploaded

    fun reservedId(): String? = reservedId

    fun saveReservedId(reservedId: String?) {
        this.reservedId = reservedId
    }

    fun requestLoginInfo(orderId: String, loginParam: String) {
        launchGo({
            val res = CloudGameApi.service.getLoginInfo(
                JsonRequestBody.factory.ofParams(mapOf("orderId" to orderId, "loginParam" to loginParam))
            )
            val data = res.data
            if (res.isSuccessful && data != null) loginInfo.value = data else CommonUtils.showToastIfNotEmpty(res.message)
        })
    }

    fun reportError(orderId: String, errorCode: String, errorMsg: String, deviceId: String?, reservedId: String?) {
        launchGo({
            CloudGameApi.service.reportError(
                JsonRequestBody.factory.ofParams(
                    mapOf(
                        "orderId" to orderId, "errorCode" to errorCode, "errorMsg" to errorMsg,
                        "deviceId" to deviceId.orEmpty(), "reservedId" to reservedId.orEmpty()
                    )
                )
            )
        })
    }

    fun uploadReservedId(orderId: String, reservedId: String?, deviceId: String?) {
        launchGo({
            val res = CloudGameApi.service.uploadReservedId(
                JsonRequestBody.factory.ofParams(
                    mapOf("orderId" to orderId, "reservedId" to reservedId.orEmpty(), "deviceId" to deviceId.orEmpty())
                )
            )
            reservedIdUploaded.value = res.isSuccessful
        })
    }
}
