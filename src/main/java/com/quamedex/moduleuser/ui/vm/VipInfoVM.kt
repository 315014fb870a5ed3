/*
 * A view model that loads the VIP membership configuration and submits a VIP purchase, reporting
 * to observers only through three LiveData fields posted from launchUI coroutines, each of which
 * calls loadingUI(defUI) first. When a purchase fails with error code 130014, the purchase call
 * starts a second coroutine that fetches pay methods, reads the cached user balance and posts an
 * OrderLackBalance. The Context passed to the purchase is used only to choose a pay code in that
 * second step.
 */
package com.quamedex.moduleuser.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api.RentalApiService
import com.quamedex.entity.VipInfoConfig
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.utils.InputValidator
import com.quamedex.moduleuser.vo.OrderLackBalance
import network.ConfigApi
import network.JsonRequestBody

class VipInfoVM : QuameDexBaseViewModel() {
    /**
     * Posted only when the response succeeds and carries non-null data; otherwise observers
     * receive nothing.
     */
    val vipInfo = MutableLiveData<VipInfoConfig>()
    /**
     * Set only by openRechargeMethod, so only after a purchase fails with code 130014.
     */
    val orderLackBalance = MutableLiveData<OrderLackBalance>()
    
// 购买结果
    val purchaseResult = MutableLiveData<Boolean>()


    /**
     * Sends an empty parameter map, and the empty onFail block means a thrown failure reaches no
     * observer.
     */
    fun getVipInfoConfig() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val params = mutableMapOf<String, Any>()
                val resp =
                    RentalApiService.holder.get().fetchVipInfoConfig(JsonRequestBody.factory.ofParams(params))
                if (resp.isSuccessful && resp.data != null) {
                    vipInfo.postValue(resp.data)
                }
            }
            onFail {
            }
        }
    }


    /**
     * vipAmount and context are not sent to the server; they are only forwarded to
     * openRechargeMethod. Any other error code posts nothing and shows no toast, and
     * purchaseResult is never posted false here.
     */
    fun openVipUserPurchaseSave(configId: Long,vipAmount: Double,context: Context){
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val params = mutableMapOf<String, Any>()
                params["configId"] = configId
                val resp =
                    RentalApiService.holder.get().saveUserVipPurchase(JsonRequestBody.factory.ofParams(params))
                if (resp.isSuccessful ) {
                    CommonUtils.showToastIfNotEmpty("开通成功")
                    purchaseResult.postValue(true)
                }else{
                   // 130014: balance too low, offer a recharge instead
                   if (resp.errcode== 130014){
                       openRechargeMethod(vipAmount, context)
                   }
                }
            }

            onFail {
            }
        }
    }

    private fun openRechargeMethod(vipAmount: Double, context: Context) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val params = mapOf(
                    "versionType" to "4000",
                    "versionCode" to 445
                )
                val response = ConfigApi.holder.get().getPayMethods(
                    JsonRequestBody.factory.ofParams(params)
                )
                if (response.isSuccessful){
                    // A successful response with null data posts nothing and shows no toast.
                    response.data?.let {
                        // A payViaCode of 0 is replaced by a region check in this order: Vietnam
                        // gives 9004, then Thailand or Indonesia gives 9005, otherwise 9006. Any
                        // nonzero payViaCode, such as 3, is used as is.
                        val methodCode = if (it.payViaCode==0){
                            val validator = InputValidator.instance
                            when {
                                validator.isVietnamApp(context) -> 9004
                                validator.isThailandApp(context) || validator.isIndonesiaApp(context) -> 9005
                                else -> 9006
                            }
                        } else it.payViaCode

                        // Whatever the user cache holds under this key at this moment becomes the
                        // reported balance.
                        val balance = userCache.double("user_money")

                    orderLackBalance.postValue(
                        OrderLackBalance(
                            vipAmount,
                            balance,
                            1000.0,
                            payViaCode = methodCode
                        )
                    )
                }
                }else {
                    CommonUtils.showToastIfNotEmpty(response.message)
                }
            }
            onFail {
                // Thrown failures show the throwable's message, while non-success responses show
                // the server's message.
                CommonUtils.showToastIfNotEmpty(it.message)
            }
        }
    }

}
