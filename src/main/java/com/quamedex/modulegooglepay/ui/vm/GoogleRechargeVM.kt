/*
 * Drives a Google recharge screen by bridging the shared BillingDataSource instance and the server
 * product list to LiveData. On construction it registers itself as the billing listener, posts the
 * cached balance and requests the product list. A purchase runs in two steps: purchaseProduct
 * queries product details and posts purchaseParams, then the view passes those params and an
 * Activity to launchBillingFlow. Billing results come back through onPurchasesUpdated and
 * onLoadingChanged until onCleared removes the listener.
 */
package com.quamedex.modulegooglepay.ui.vm

import android.app.Activity

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.l_2
import com.quamedex.entity.GooglePayEntity
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.modulegooglepay.R
import com.quamedex.modulegooglepay.billing.BillingDataSource
import com.quamedex.modulegooglepay.billing.BillingListener

import app.recharge.RechargeApi
import network.JsonRequestBody

/**
 * 谷歌充值页面 ViewModel
 * 负责：
 * 1. 拉取充值商品列表
 * 2. 与谷歌支付 BillingClient 交互
 * 3. 保存用户余额
 */
class GoogleRechargeVM : QuameDexBaseViewModel(), BillingListener {
    // 充值商品列表
    val rechargeItems = MutableLiveData<List<GooglePayEntity>>()

    // 用户当前余额
    val userMoney = MutableLiveData<Double>()

    // 支付参数（用于拉起谷歌支付）
    val purchaseParams = MutableLiveData<l_2>()

    // 加载状态
    val loading = MutableLiveData<Boolean>()

    // 构造函数：注册支付监听 + 初始化余额 + 拉取商品
    init {
        // The shared billing source keeps a reference to this ViewModel until onCleared sets the
        // listener back to null.
        BillingDataSource.instance.setOnBillingDataSourceListener(this)
        // The balance shown starts from the cached "user_money" value.
        userMoney.postValue(userCache.double("user_money"))
        loadPurchaseList()
    }

    /** 暴露生命周期观察者，供 View 层绑定 */
    val billingObserver: LifecycleObserver get() = BillingDataSource.instance

    /** 逐个处理更新的订单 */
    private fun processPurchases(purchasesList: List<Purchase>, dsl: RetrofitCoroutineDSL) {
        dsl.loadingUI(defUI)
        dsl.safeCoroutine {
            // Purchases are handled one after another, in list order, inside a single coroutine; a
            // failure shows the generic recharge-failure toast.
            for (purchase in purchasesList) {
                BillingDataSource.instance.handlePurchase(purchase)
            }
        }
        dsl.onFail {
            CommonUtils.showToast(R.string.str_recharge_failure)
        }
    }

    /** 查询商品详情，成功后发布支付参数 */
    private fun processPurchaseDetails(productId: String, total:String, rechargeFrom:Int, dsl: RetrofitCoroutineDSL) {
        dsl.loadingUI(defUI)
        dsl.safeCoroutine {
            val result = BillingDataSource.instance.queryProductDetails(productId, total, rechargeFrom)
            // Params are posted only when the result is ok and params is non-null; an ok result
            // with null params does nothing and shows no toast.
            if (result.isOk) {
                result.params?.let {
                    purchaseParams.postValue(it)
                }
            } else {
                CommonUtils.showToastIfNotEmpty(result.message)
            }
        }
        dsl.onFail {
            CommonUtils.showToast(R.string.str_recharge_failure)
        }
    }

    /** 启动充值商品列表请求 */
    private fun loadPurchaseList() {
        launchUI {
            fetchPurchaseList(this)
        }
    }

    /** 从服务器拉取充值商品列表 */
    private fun fetchPurchaseList(dsl: RetrofitCoroutineDSL) {
        dsl.loadingUI(defUI)
        dsl.safeCoroutine {
            val response = RechargeApi.holder().queryGooglePlayInAppProducts(
                JsonRequestBody.Factory.ofParams()
            )
            // A null response or null data leaves rechargeItems unchanged.
            response?.data?.let {
                rechargeItems.postValue(it.items)
            }
        }
        dsl.onFail {
            // Unlike the purchase paths, which show a fixed string, this path shows the failure's
            // own message.
            CommonUtils.showToastIfNotEmpty(it.message)
        }
    }

    /** 主动查询已购订单 */
    fun queryPurchases() {
        BillingDataSource.instance.queryPurchases(true)
    }

    /** 支付加载状态变化 */
    override fun onLoadingChanged(isLoading: Boolean) {
        // postValue lets the billing source report from any thread.
        loading.postValue(isLoading)
    }

    /** 订单更新回调 → 处理订单 */
    override fun onPurchasesUpdated(purchasesList: List<Purchase>) {
        // The listener callback is wrapped in launchUI so processPurchases gets a DSL to run its
        // coroutine.
        launchUI {
            processPurchases(purchasesList, this)
        }
    }

    /** 注销支付监听 */
    override fun onCleared() {
        super.onCleared()
        // This stops the billing source from calling back into a cleared ViewModel.
        BillingDataSource.instance.setOnBillingDataSourceListener(null)
    }

    /** 拉起谷歌支付界面 */
    fun launchBillingFlow(activity: Activity, params: l_2) {
        // params should come from purchaseParams, which is posted by purchaseProduct.
        BillingDataSource.instance.launchBillingFlow(activity, params)
    }

    /** 查询商品详情，成功后发布支付参数 */
    fun purchaseProduct(productId: String, total: String, rechargeFrom: Int){
        // The outcome is not returned; observers receive it through purchaseParams or a toast.
        launchUI {
            processPurchaseDetails(productId, total, rechargeFrom, this)
        }
    }

}
