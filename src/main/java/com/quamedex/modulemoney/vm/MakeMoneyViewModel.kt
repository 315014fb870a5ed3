/*
 * Backs the make-money screen: each public method runs ApiService calls inside a launchUI or
 * launchGo coroutine and reports the outcome through one of the MutableLiveData fields, which the
 * UI observes. Results are mostly published with postValue, so they reach observers on the main
 * thread. Failures usually post null or false, and several paths also show the server message as a
 * toast. In logged-in mode the config load sends two requests in a fixed order.
 */
package com.quamedex.modulemoney.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.money.MakeMoneyHomeConfigVo
import com.quamedex.entity.money.MyAmountBean
import com.quamedex.entity.money.MyAmountPageResult
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import network.JsonRequestBody
import api.ApiService
import java.math.BigDecimal

class MakeMoneyViewModel : QuameDexBaseViewModel(){

    /**
     * Balance is posted only when the response succeeds with non-null data, so on failure
     * observers keep the previous value.
     */
    val myAmountData = MutableLiveData<MyAmountBean>()

    val myAmountPageData = MutableLiveData<PaginationDataWrapper<MyAmountPageResult>>()

    val makeMoneyConfig = MutableLiveData<MakeMoneyHomeConfigVo?>()

    val withdrawResult = MutableLiveData<Boolean>()

    val lookVideoResult = MutableLiveData<MakeMoneyHomeConfigVo?>()

    /**
     * Holds the change value from the logged-in response (zero when absent) together with the
     * config from the second config request; it is posted only when getSuccess equals 1.
     */
    val dailyChangeValue = MutableLiveData<Pair<BigDecimal, MakeMoneyHomeConfigVo?>>()

    /**
     * Holds the success flag (true in every post made here), the config passed by the caller, and
     * the caller's isDialogNext flag.
     */
    val lookVideoCheckResult = MutableLiveData<Triple<Boolean, MakeMoneyHomeConfigVo?, Boolean>>()

    val coinExchangeResult = MutableLiveData<Boolean>()

    /**
    * 获取我的余额
    */
    private fun requestMyAmount(dsl: RetrofitCoroutineDSL) {
        dsl.safeCoroutine {
            val result = ApiService.service.getMyAmount(JsonRequestBody.ofParams())
            if (result.isSuccessful && result.data != null) {
                myAmountData.postValue(result.data)
            }
        }
    }

    fun loadMyAmount() {
        // Inside launchUI the receiver is the coroutine DSL, so this passes that DSL for
        // requestMyAmount to run its safeCoroutine block in.
        launchUI { requestMyAmount(this) }
    }

    /**
     * 分页加载交易明细
     */
    fun loadMyAmountPage(context: Context, flowType: Int, pageNum: Int, isShowLoading: Boolean) {
        // 无网络直接返回无网络
        if (!NetworkUtils.isAvailable(context)) {
            // The page number stays unchanged, so a retry asks for the same page.
            myAmountPageData.postValue(PaginationDataWrapper(null, true, DataLoadState.NO_NETWORK, pageNum))
            return
        }

        launchGo(block = {
            val reqMap = mapOf("pageSize" to 10, "pageNum" to pageNum, "flowType" to flowType)
            val result = ApiService.service.getMyAmountPage(JsonRequestBody.ofParams(reqMap))
            if (result.isSuccessful) {
                val data = result.data
                // A later page with no rows means the list has ended: for example, an empty page 3
                // yields NO_MORE with next page 4. An empty first page instead takes the SUCCESS
                // branch with the refresh flag true.
                if (pageNum > 1 && (data == null || data.result.isEmpty())) {
                    myAmountPageData.value = PaginationDataWrapper(null, false, DataLoadState.NO_MORE, pageNum + 1)
                } else {
                    // The second argument is true only for page 1 and marks a first load or
                    // refresh. The last argument is the next page to request, e.g. page 2 gives 3.
                    myAmountPageData.postValue(
                        PaginationDataWrapper(
                            data?.result,
                            pageNum == 1, DataLoadState.SUCCESS, pageNum + 1
                        )
                    )
                }
            } else {
                // A failure keeps pageNum, so the same page can be requested again.
                myAmountPageData.postValue(
                    PaginationDataWrapper(
                        null, pageNum == 1, DataLoadState.FAIL, pageNum
                    )
                )
            }
        }, error = {
            myAmountPageData.postValue(PaginationDataWrapper(null, pageNum == 1, DataLoadState.FAIL, pageNum))
        }, isShowLoading = isShowLoading)
    }

    /**
    * 赚钱导航首页配置
    */
    fun loadMakeMoneyConfig(isLogin: Boolean) {
        // Without login only the config request is sent. With login a login-info request goes
        // first, and its failure posts null without fetching the config.
        launchGo(block = {
            val reqMap = mutableMapOf<String, Any>()
            if (!isLogin) {
                val unLoginResult = ApiService.service.getMakeMoneyInfo(JsonRequestBody.ofParams(reqMap))
                if (unLoginResult.isSuccessful) {
                    makeMoneyConfig.postValue(unLoginResult.data)
                } else {
                    makeMoneyConfig.postValue(null)
                }
            } else {
                val loginResult = ApiService.service.getMakeMoneyInfoLogin(JsonRequestBody.ofParams(reqMap))
                if (!loginResult.isSuccessful) {
                    makeMoneyConfig.postValue(null)
                } else {
                    val result = ApiService.service.getMakeMoneyInfo(JsonRequestBody.ofParams(reqMap))
                    if (result.isSuccessful) {
                        // The daily change is posted before the config, and only when both
                        // requests succeeded.
                        if (loginResult.data?.getSuccess == 1) {
                            dailyChangeValue.postValue(Pair(loginResult.data?.changeValue ?: BigDecimal.ZERO, result.data))
                        }
                        makeMoneyConfig.postValue(result.data)
                    } else {
                        makeMoneyConfig.postValue(null)
                    }
                }
            }
        })
    }

    /**
    * 提现到账户余额
    */
    fun withdrawToUserBalance(userWalletValue: Float) {
        launchGo(block = {
            val reqMap = mutableMapOf<String, Any>()
            reqMap["userWalletValue"] = userWalletValue
            val result = ApiService.service.withdrawToUserBalance(JsonRequestBody.ofParams(reqMap))
            if (result.isSuccessful) {
                withdrawResult.postValue(true)
            } else {
                // The server message is shown only if it is not empty, then false is posted so
                // observers can end any pending state.
                showToastIfNotEmpty(result.message)
                withdrawResult.postValue(false)
            }
        })
    }

    /**
     * 观看广告程序验证完成获取金币
     */
    fun lookVideoGetGold(goldNum: Int, configVo: MakeMoneyHomeConfigVo?) {
        launchGo(block = {
            val reqMap = mutableMapOf<String, Any>()
            reqMap["channel"] = 1
            reqMap["userGoldCoin"] = goldNum
            val result = ApiService.service.lookVideoGetGold(JsonRequestBody.ofParams(reqMap))
            if (result.isSuccessful) {
                // The caller's configVo is echoed on success and null is posted on failure, so
                // observers tell the outcome by nullness.
                lookVideoResult.postValue(configVo)
            } else {
                showToastIfNotEmpty(result.message)
                lookVideoResult.postValue(null)
            }
        })
    }

    /**
    * 校验广告观看次数
    */
    fun checkLookVideoNum(configVo: MakeMoneyHomeConfigVo, isDialogNext: Boolean) {
        launchGo(block = {
            val reqMap = mutableMapOf<String, Any>()
            val result = ApiService.service.checkLookVideoNum(JsonRequestBody.ofParams(reqMap))
            if (result.isSuccessful) {
                lookVideoCheckResult.postValue(Triple(true, configVo, isDialogNext))
            } else {
                // Unlike the other methods, a failed check posts nothing and only shows the
                // message.
                showToastIfNotEmpty(result.message)
            }
        })
    }

    /**
     * Error handler for the coin exchange: posting false gives observers an outcome even when the
     * request throws.
     */
    private fun onCoinExchangeError(error: AppInternalEx) {
        coinExchangeResult.postValue(false)

    }

    /**
     * 金币兑换成余额
     */
    fun coinExchangeCash(userGoldCoin: Int, userWalletValue: String) {
        // The wallet value is sent here as a String, while withdrawToUserBalance sends it as a
        // Float; the result posts isSuccessful directly.
        launchGo(
            block = {
                val reqMap = mapOf("userGoldCoin" to userGoldCoin, "userWalletValue" to userWalletValue)
                val result = ApiService.service.coinExchange(JsonRequestBody.ofParams(reqMap))
                coinExchangeResult.postValue(result.isSuccessful)
            },
            error = this::onCoinExchangeError,
            isShowLoading = true
        )
    }

}
