package com.quamedex.modulegooglepay.ui.vm

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.launchUI
import network.ConfigApi
import network.JsonRequestBody

/**
 * 充值方式：服务端为用户选的支付方式（9006 谷歌充值）
 */
class RechargeMethodVM : QuameDexBaseViewModel() {

    /** The pay way's code; null when the server named none or could not be asked. */
    val rechargeMethod = MutableLiveData<Int?>()

    fun queryRechargeMethod() {
        launchUI {
            safeCoroutine {
                val response = ConfigApi.holder.get().getPayMethods(JsonRequestBody.ofParams())
                rechargeMethod.postValue(response.data?.payViaCode)
            }
            onFail {
                rechargeMethod.postValue(null)
            }
        }
    }
}
