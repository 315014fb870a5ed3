package com.quamedex.moduleorder.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.order.net.OrderApi
import com.quamedex.entity.GameInfoBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import network.JsonRequestBody

/**
 * 下单成功后的账号密码教程弹窗：取游戏的安装包信息，用来启动游戏
 */
class OrderSuccessVM : QuameDexBaseViewModel() {

    private val gamePackage = MutableLiveData<GameInfoBean>()

    fun gamePackageData(): LiveData<GameInfoBean> = gamePackage

    fun requestGamePackage(gameId: String) {
        launchGo({
            val response = OrderApi.getInstance().getGamePackage(JsonRequestBody.ofParams(mapOf("gameId" to gameId)))
            val data = response.data
            if (response.isSuccessful() && data != null) gamePackage.value = data else showToastIfNotEmpty(response.message)
        }, isShowLoading = true)
    }
}
