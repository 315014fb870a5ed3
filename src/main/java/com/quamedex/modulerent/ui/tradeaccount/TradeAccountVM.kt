/*
 * Holds two LiveData values for the trade account screen and fills them from GameApi in coroutines
 * started by launchUI. checkGamePublishStatus posts the publish config, or null on any failure.
 * getGameTabs posts the game list only after a successful reply, so a failed request leaves
 * gameTabs unchanged.
 */
package com.quamedex.modulerent.ui.tradeaccount

import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.CheckGamePublishBean
import com.quamedex.entity.HotGame
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.launchUI
import gameapi.GameApi
import network.JsonRequestBody

class TradeAccountVM : QuameDexBaseViewModel() {
    val gameTabs = MutableLiveData<List<HotGame>?>()

    val publishStatus= MutableLiveData<CheckGamePublishBean?>()

    /**
     * 验证游戏是否可发布
     */
    fun checkGamePublishStatus() {
        launchUI {
            safeCoroutine {
                val params = JsonRequestBody.ofParams()
                val res = GameApi.api().getPublishConfig(params)
                // A success that carries no data is treated like a failure, so observers get null
                // in both cases.
                if (res.isSuccessful()&&res.data!=null) {
                    publishStatus.postValue(res.data)
                }else{
                    publishStatus.postValue(null)
                }
            }
            onFail {
                publishStatus.postValue(null)
            }
        }
    }


    /**
     * 获取游戏tabs
     */
    fun getGameTabs() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val params = JsonRequestBody.ofParams(
                    mapOf(
                        "tradeType" to 1,
                        "validStatus" to 1,
                        "positionCode" to "UA001"
                    )
                )

                val res = GameApi.api().getClientPositionGames(params)

                // Unsuccessful replies and thrown errors post nothing, while a successful reply
                // without data posts null, which the activity ignores.
                if (res.isSuccessful()) {
                    gameTabs.postValue(res.data?.games)
                }
            }
        }
    }
}
