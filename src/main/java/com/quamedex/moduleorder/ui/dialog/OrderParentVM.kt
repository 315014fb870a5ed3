/*
 * Asks the order API whether the user may place an order (businessType 1) or cancel one
 * (businessType 2) and publishes the verdict through two LiveData flags that subclass views can
 * observe. orderCancelCheck builds a parameter map, calls checkSaveOrderBan inside launchUI and
 * safeCoroutine, and maps the returned check status to the flags. Ban cases also show a toast.
 */
package com.quamedex.moduleorder.ui.dialog

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.order.net.OrderApi
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.toast
import com.quamedex.libcommon.extension.toastRes
import com.quamedex.moduleorder.R
import network.JsonRequestBody
import okhttp3.internal.toLongOrDefault

open class OrderParentVM : QuameDexBaseViewModel() {
    val cancelable = MutableLiveData<Boolean>()
    val orderEnabled = MutableLiveData<Boolean>()

    fun orderCancelCheck(businessType: Int, orderId: String = "", context: Context) {
        launchUI {
            safeCoroutine {
                val paramsMap = mutableMapOf<String, Any>()
                paramsMap["businessType"] = businessType
                // Only a cancel check sends orderId. An empty or non-numeric id is sent as 0
                // through toLongOrDefault.
                if (businessType == 2) {
                    paramsMap["orderId"] = orderId.toLongOrDefault(0)
                }
                val check = OrderApi.holder.getInstance()
                    .checkSaveOrderBan(JsonRequestBody.factory.ofParams(paramsMap))
                // An unsuccessful response or null data posts nothing, so both flags keep their
                // previous values.
                if (check.isSuccessful) {
                    // 以下分支中的业务类型取自返回数据
                    check.data?.apply {
                        // In this branch the unqualified businessType is the function parameter,
                        // because it shadows the response's property; the later branches read the
                        // response through this. For example, request type 1 with status 0 posts
                        // cancelable=false and orderEnabled=true. A status/type pair that no
                        // branch matches posts nothing and shows no toast.
                        if (orderBusinessCheckStatus == 0) {
                            //校验通过
                            cancelable.postValue(businessType == 2)
                            orderEnabled.postValue(businessType == 1)
                        } else if (this.businessType == 1 && orderBusinessCheckStatus == 1) {
                            context.getString(R.string.order_cancel_not_get_order, banDays.toString()).toast()
                            orderEnabled.postValue(false)
                        } else if (this.businessType == 2 && orderBusinessCheckStatus == 2) {
                            context.getString(R.string.order_cancel_not_can, banDays.toString()).toast()
                            cancelable.postValue(false)
                        } else if (this.businessType == 2 && orderBusinessCheckStatus == 3) {
                            R.string.order_cancel_hint.toastRes()
                            cancelable.postValue(true)
                        }
                    }
                }
            }
        }
    }
}
