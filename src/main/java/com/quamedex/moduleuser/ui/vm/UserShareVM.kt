/*
 * Backs the user module's screens: each public method builds a JSON request body, calls
 * RentalApiService inside a coroutine helper from the base class, and hands the result to the
 * screen through a LiveData or SingleLiveEvent field that the screen observes. The two order-list
 * methods share one paging cursor (pageNum and hasMore) and one pageResult/totalCount pair, so
 * reset() has to run before a first page is loaded or before switching between list type or month.
 * Image uploads work as a batch: setImagePaths clears the three upload collections, records the
 * readable paths and starts one upload per path. Many calls report a failure only by leaving their
 * LiveData unchanged or by showing the server's message as a toast.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import app.api.RentalApiService
import com.quamedex.entity.AccountOwnerOrderStatusBean
import com.quamedex.entity.CheckGamePublishBean
import com.quamedex.entity.OrderDetailBean
import com.quamedex.entity.OrderListItem
import com.quamedex.entity.GameZone
import com.quamedex.entity.PublishGoodsEditBean
import com.quamedex.entity.PublishGoodsSubmitBean
import com.quamedex.entity.SelectGame
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libbase.utils.SingleLiveEvent
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.moduleuser.vo.AuthenticationBean
import com.quamedex.moduleuser.vo.SaveBankAccountBean
import network.JsonRequestBody
import java.io.File
import org.json.JSONObject

class UserShareVM : QuameDexBaseViewModel() {

    companion object

    /**
     * Last page requested from the server, 0 when none is loaded. It is raised before each list
     * request and lowered again on failure, so between calls it equals the last page actually
     * received.
     */
    private var pageNum = 0
    /**
     * Set to false once the server's page count equals pageNum. After that both list methods post
     * NO_MORE without any request until reset() runs.
     */
    private var hasMore: Boolean = true
    private val totalCount = MutableLiveData<String>()
    private val pageResult = MutableLiveData<PaginationDataWrapper<OrderListItem>>()
    /**
     * Filled by both status-count methods, so it holds whichever response was posted last, rental
     * or sale.
     */
    private val statusCount = MutableLiveData<AccountOwnerOrderStatusBean>()
    private val orderDetail = MutableLiveData<OrderDetailBean>()
    /**
     * Filled by loadAuthentication on a successful response only.
     */
    val authBeanData = MutableLiveData<AuthenticationBean>()
    /**
     * Receives Pair(i, response) from the three bank-account methods; i is passed through
     * unchanged so the observer can tell which request answered.
     */
    private val authenticateStatus = MutableLiveData<Any>()
    private val allImagesStatusResult = MutableLiveData<Any>()

    /**
     * Paths of the current batch. Its size is the count the upload callbacks wait for before
     * posting the combined result: each local path with its online url.
     */
    internal val uploadFiles: MutableList<String> = ArrayList()
    /**
     * Both are cleared together with uploadFiles at the start of every batch, so urls from an
     * earlier batch never mix with the new one.
     */
    internal val uploadedUrls: MutableList<String> = ArrayList()
    internal val uploadedUrlMap: MutableMap<String, String> = LinkedHashMap()

    private val listOfStateLiveRadio: LinkedHashMap<String, MutableLiveData<Any>> = LinkedHashMap()

    /**
     * 上传图片
     */
    fun uploadImage(imgFilePath: String) {
        // A missing path or a directory is skipped with no result posted. This method does not
        // touch the batch lists, so a call made on its own is counted against whatever batch
        // setImagePaths last recorded.
        val imgFile = File(imgFilePath)
        if (imgFile.exists() && !imgFile.isDirectory) {
            doUploadAction(imgFilePath)
        }
    }

    fun setImagePaths(imagePathList: List<String>) {
        uploadFiles.clear()
        uploadedUrls.clear()
        uploadedUrlMap.clear()
        // Filtering happens before anything is added, so the size of uploadFiles matches the
        // number of uploads started: three paths with one missing give a size of 2 and two
        // uploads.
        val uploadablePaths = imagePathList.filter { File(it).exists() && !File(it).isDirectory }
        uploadFiles.addAll(uploadablePaths)
        for (path in uploadablePaths) {
            uploadImage(path)
        }
    }

    /**
     * 配合接口实现，实际文件上传动作
     */
    private fun doUploadAction(imgFilePath: String) {
        // 执行文件上传的具体动作；UploadCallback 收齐整批后通知
        launchGo({ uploadFileToQiniu(File(imgFilePath), imgFilePath) })
    }

    fun getTotalCount(): MutableLiveData<String> {
        return totalCount
    }

    fun getStatusCount(): MutableLiveData<AccountOwnerOrderStatusBean> {
        return statusCount
    }

    fun getOrderDetail(): MutableLiveData<OrderDetailBean> {
        return orderDetail
    }

    fun getAuthenticateStatus(): MutableLiveData<Any> {
        return authenticateStatus
    }

    fun getAllImagesStatusResult(): MutableLiveData<Any> {
        return allImagesStatusResult
    }

    fun getPages(): MutableLiveData<PaginationDataWrapper<OrderListItem>> {
        return pageResult
    }

    /**
     * Must run before a first page is loaded, because the list methods only ever add one to
     * pageNum. Without it, a call after hasMore turned false keeps posting NO_MORE.
     */
    fun reset() {
        pageNum = 0
        hasMore = true
    }

    /**
     * 获取银行列表
     */
    private val bankNameList: MutableLiveData<Any> = MutableLiveData()
    fun getBankNameList() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // Sends empty params with the token header; only a successful response replaces
                // the list, and a failure changes nothing.
                val res = RentalApiService.instance().fetchBankInfoList(tokenHeader(), JsonRequestBody.ofParams())
                if (res.isSuccessful()) {
                    bankNameList.postValue(res.data)
                }
            }
            onFail {

            }
        }
    }

    fun getBankNameListData(): MutableLiveData<Any> {
        return bankNameList
    }

    /**
     * 保存银行信息
     */
    fun doSaveBankAccount(i: Int, saveBankAccountBean: SaveBankAccountBean) {
        // The response is posted whether or not it succeeded, so the observer has to check the
        // result inside the Pair.
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val requestBody =
                    JsonRequestBody.factory.ofParams(
                        mapOf(
                            "userNo" to saveBankAccountBean.userNo,
                            "tenantCode" to saveBankAccountBean.tenantCode,
                            "bankId" to saveBankAccountBean.bankId,
                            "accountNo" to saveBankAccountBean.accountNo,
                            "accountHolder" to saveBankAccountBean.accountHolder,
                            "accountConfirmed" to saveBankAccountBean.accountConfirmed
                        )
                    )
                val data = RentalApiService.instance().saveUserBankAudit(requestBody)
                authenticateStatus.postValue(Pair(i, data))
            }
            onFail {

            }
        }
    }

    /**
     * 保存Dana账户信息
     */
    fun doSaveDanaId(i: Int, saveBankAccountBean: SaveBankAccountBean) {
        // Sends only the three Dana fields to the same endpoint the bank-account save uses.
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val requestBody =
                    JsonRequestBody.factory.ofParams(
                        mapOf(
                            "danaId" to saveBankAccountBean.danaId,
                            "danaName" to saveBankAccountBean.danaName,
                            "danaNumber" to saveBankAccountBean.danaNumber
                        )
                    )
                val data = RentalApiService.instance().saveUserBankAudit(requestBody)
                authenticateStatus.postValue(Pair(i, data))
            }
            onFail {

            }
        }
    }

    /**
     * 提交账户账单状态
     */
    fun submitBillingInfo(i: Int, saveBankAccountBean: SaveBankAccountBean) {
        // Sends the same six fields to the same endpoint as doSaveBankAccount, so the observer can
        // tell the two apart only by i.
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val requestBody =
                    JsonRequestBody.factory.ofParams(
                        mapOf(
                            "userNo" to saveBankAccountBean.userNo,
                            "tenantCode" to saveBankAccountBean.tenantCode,
                            "bankId" to saveBankAccountBean.bankId,
                            "accountNo" to saveBankAccountBean.accountNo,
                            "accountHolder" to saveBankAccountBean.accountHolder,
                            "accountConfirmed" to saveBankAccountBean.accountConfirmed
                        )
                    )
                val data = RentalApiService.instance().saveUserBankAudit(requestBody)
                authenticateStatus.postValue(Pair(i, data))
            }
            onFail {

            }
        }
    }

    /**
     * 获取订单列表分页数据（租号）
     */
    fun getAccountOwnerOrderList(isShowDialog: Boolean, orderStatus: Int, isFirstPage: Boolean, startDate: String) {
        // Posts NO_MORE synchronously with isFirstPage false and the current page, and sends no
        // request.
        if (!hasMore) {
            pageResult.value = PaginationDataWrapper<OrderListItem>(
                isFirstPage = false,
                loadState = DataLoadState.NO_MORE,
                curPage = pageNum
            )
            return
        }
        // Trace with a server page count of 3: after reset the first call asks for page 1, the
        // third asks for page 3 and turns hasMore false, and a fourth returns NO_MORE at once with
        // curPage 3.
        pageNum ++
        launchGo({
            // Ten items per page; orderUserType is fixed at 1 and startDate is sent unchanged as
            // the month filter.
            val params = mutableMapOf<String,Any>(
                "pageSize" to 10,
                "pageNum" to pageNum,
                "orderUserType" to 1,
                "yearMonth" to startDate,
            )
            // 99 时不按状态筛选
            if (orderStatus != 99) {
                params["orderStatus"] = orderStatus
            }
            val requestBody =
                JsonRequestBody.factory.ofParams(params)

            RentalApiService.instance().fetchRentOrderPage(requestBody).let { res ->
                if (res.isSuccessful() && res.data != null) {
                    // An equality test: if the page count never equals pageNum, the loop ends only
                    // when a later empty page reaches the check below.
                    if (res.data!!.pages == pageNum) {
                        hasMore = false
                    }
                    val orderListBean = res.data!!

                    totalCount.postValue(orderListBean.total)
                    // The pageNum > 1 test lets an empty first page through as SUCCESS with its
                    // empty list; only later empty pages become NO_MORE.
                    if (pageNum > 1 && orderListBean.result.isEmpty()) {
                        pageResult.value = PaginationDataWrapper<OrderListItem>(
                            isFirstPage = isFirstPage,
                            loadState = DataLoadState.NO_MORE,
                            curPage = pageNum
                        )
                    } else {
                        pageResult.postValue(
                            PaginationDataWrapper(
                                orderListBean.result,
                                isFirstPage,
                                DataLoadState.SUCCESS,
                                pageNum
                            )
                        )
                    }
                } else {
                    // Rolls back the increment so the next call asks for the same page again: a
                    // failure while loading page 2 leaves pageNum at 1.
                    pageNum --
                    totalCount.postValue("0")
                    pageResult.postValue(
                        PaginationDataWrapper<OrderListItem>(
                            null,
                            isFirstPage,
                            DataLoadState.FAIL,
                            pageNum
                        )
                    )
                    // The server's message is shown only for an unsuccessful response; the
                    // exception path below shows no toast.
                    CommonUtils.showToastIfNotEmpty(res.message)
                }
            }
        },{
            // Failure block of launchGo: applies the same rollback and FAIL result as an
            // unsuccessful response.
            pageNum --
            totalCount.postValue("0")
            pageResult.postValue(
                PaginationDataWrapper<OrderListItem>(
                    null,
                    isFirstPage,
                    DataLoadState.FAIL,
                    pageNum
                )
            )
        }, isShowLoading = isShowDialog)
    }

    /**
     * 获取账号出售订单列表分页数据（账号出售）
     */
    fun getAccountOwnerSellAccountOrderList(
        isShowDialog: Boolean,
        orderStatus: Int,
        isFirstPage: Boolean,
        startDate: String
    ) {
        // Shares pageNum, hasMore, pageResult and totalCount with the rental list, so switching
        // between the two needs reset() first.
        if (!hasMore) {
            pageResult.value = PaginationDataWrapper<OrderListItem>(
                isFirstPage = false,
                loadState = DataLoadState.NO_MORE,
                curPage = pageNum
            )
            return
        }
        pageNum ++
        launchGo({
            val params = mutableMapOf<String,Any>(
                "pageSize" to 10,
                "pageNum" to pageNum,
                "orderUserType" to 1,
                "yearMonth" to startDate,
            )
            // 99 时不按状态筛选
            if (orderStatus != 99) {
                // The sale list filters on orderSaleStatus rather than orderStatus; 99 again sends
                // no filter.
                params["orderSaleStatus"] = orderStatus
            }
            val requestBody =
                JsonRequestBody.factory.ofParams(params)

            // Apart from the endpoint, the handling of the response matches the rental list step
            // for step.
            RentalApiService.instance().fetchRentOrderSalePage(requestBody).let { res ->
                if (res.isSuccessful() && res.data != null) {
                    if (res.data!!.pages == pageNum) {
                        hasMore = false
                    }
                    val orderListBean = res.data!!

                    totalCount.postValue(orderListBean.total)
                    if (pageNum > 1 && orderListBean.result.isEmpty()) {
                        pageResult.value = PaginationDataWrapper<OrderListItem>(
                            isFirstPage = isFirstPage,
                            loadState = DataLoadState.NO_MORE,
                            curPage = pageNum
                        )
                    } else {
                        pageResult.postValue(
                            PaginationDataWrapper(
                                orderListBean.result,
                                isFirstPage,
                                DataLoadState.SUCCESS,
                                pageNum
                            )
                        )
                    }
                } else {
                    pageNum --
                    totalCount.postValue("0")
                    pageResult.postValue(
                        PaginationDataWrapper<OrderListItem>(
                            null,
                            isFirstPage,
                            DataLoadState.FAIL,
                            pageNum
                        )
                    )
                    CommonUtils.showToastIfNotEmpty(res.message)
                }
            }
        },{
            pageNum --
            totalCount.postValue("0")
            pageResult.postValue(
                PaginationDataWrapper<OrderListItem>(
                    null,
                    isFirstPage,
                    DataLoadState.FAIL,
                    pageNum
                )
            )
        }, isShowLoading = isShowDialog)
    }

    /**
     * 获取订单详情
     */
    fun loadOrderDetailData(goodsId: String, orderId: String) {
        // Runs without the loading flag; a failed or unsuccessful call posts nothing, so
        // orderDetail keeps its previous value.
        launchGo({
            val requestBody =
                JsonRequestBody.factory.ofParams(mapOf("orderId" to orderId, "goodsId" to goodsId))
            val res = RentalApiService.instance().fetchRentOrderDetail(requestBody)
            if (res.isSuccessful()) {
                orderDetail.postValue(res.data)
            }
        })
    }

    /**
     * 获取租号订单列表不同状态的订单数量
     */
    fun getRentOrderListStatusCount(startDate: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val requestBody =
                    JsonRequestBody.factory.ofParams(mapOf("orderUserType" to 1, "yearMonth" to startDate))
                val res = RentalApiService.instance().fetchOrderStatusStatistics(requestBody)
                if (res.isSuccessful()) {
                    statusCount.postValue(res.data)
                }
            }
            onFail {

            }
        }
    }

    /**
     * 获取账号出售订单列表不同状态的订单数量
     */
    fun getSellAccountOrderListStatusCount(startDate: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val requestBody =
                    JsonRequestBody.factory.ofParams(mapOf("orderUserType" to 1, "yearMonth" to startDate))
                val res = RentalApiService.instance().fetchSaleOrderStatus(requestBody)
                if (res.isSuccessful()) {
                    statusCount.postValue(res.data)
                }
            }
            onFail {

            }
        }
    }

    /**
     * 获取认证详情状态
     */
    fun loadAuthentication(userIdParam: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // Combines the token header with userIdParam in the body.
                val res = RentalApiService.instance().fetchUserAuth(
                    tokenHeader(), JsonRequestBody.ofParams(mapOf("userIdParam" to userIdParam))
                )
                if (res.isSuccessful()) {
                    authBeanData.postValue(res.data)
                }
            }
            onFail {

            }
        }
    }

    /**
     * 认证接口调用
     */
    fun doAuthenticationAction(
        userName: String,
        userPhone: String,
        userZalo: String,
        userEmail: String,
        countryName: String
    ) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // The result, "" or the server's message, goes to authenticationResultData.
                submitAuthentication(userName, userPhone, countryName, userZalo, userEmail)
            }
            onFail {
                // Failures go to authenticationActionFailure rather than to an empty block as in
                // the other calls.
                authenticationActionFailure()
            }
        }
    }

    /**
     * 用户校验
     */
    private val verifyResult = MutableLiveData<Any>()
    fun verifyUserInfo(userName: String, idNumKey: String, idNum: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // idNumKey is used as the JSON key for idNum, so the caller chooses which identity
                // field is sent.
                val requestBody = JsonRequestBody.factory.ofParams(
                    mapOf("userName" to userName, idNumKey to idNum)
                )
                val res = RentalApiService.instance().checkUserBankInfo(requestBody)
                if (res.isSuccessful()) {
                    verifyResult.postValue(res.data)
                }
            }
            onFail {

            }
        }
    }

    fun getVerifyResult(): MutableLiveData<Any> {
        return verifyResult
    }

    /**
     * 检查发布游戏状态
     */
    private val publishStatus = MutableLiveData<CheckGamePublishBean?>()
    fun checkGamePublishStatus() {
        // Runs without the loading UI. Observers get null when the check fails.
        launchUI {
            safeCoroutine {
                checkGamePublishStatusRequest()
            }
            onFail {
                checkGamePublishStatusFailure()
            }
        }
    }

    fun getPublishStatus(): MutableLiveData<CheckGamePublishBean?> {
        return publishStatus
    }

    /** "" once the owner authentication is saved, else the server's message. */
    private val authenticationResult = MutableLiveData<String?>()

    fun authenticationResultData(): MutableLiveData<String?> = authenticationResult

    /**
     * The token is read from the cache on every call, so each request carries whatever token is
     * stored at that moment.
     */
    private fun tokenHeader() = mapOf("token" to userCache.string("user_token"))

    /* ---------- 发布账号 ---------- */

    val publishGames = SingleLiveEvent<List<SelectGame>>()
    val gameZones = SingleLiveEvent<List<GameZone>>()
    /**
     * A plain MutableLiveData, so an observer that attaches later receives the last loaded detail
     * again.
     */
    val accountDetail = MutableLiveData<PublishGoodsEditBean>()
    val publishResult = SingleLiveEvent<Boolean>()

    /** The games accounts may be published for, for the game picker. */
    fun loadPublishGames() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val res = RentalApiService.instance().fetchPublishGameList(JsonRequestBody.ofParams())
                // A successful response with no data yields an empty list; a failure shows the
                // message and posts nothing.
                if (res.isSuccessful) publishGames.value = res.data?.games.orEmpty() else CommonUtils.showToastIfNotEmpty(res.message)
            }
        }
    }

    /** The game's login types (its first-level zones), for the login type picker. */
    fun loadGameZones(gameId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val res = RentalApiService.instance().fetchGameZoneList(JsonRequestBody.ofParams(mapOf("gameId" to gameId)))
                // Same handling as the game list: null data becomes an empty list, a failure only
                // shows a toast.
                if (res.isSuccessful) gameZones.value = res.data?.list.orEmpty() else CommonUtils.showToastIfNotEmpty(res.message)
            }
        }
    }

    /**
     * Runs without the loading UI. A successful response with null data falls into the toast
     * branch and posts nothing.
     */
    fun loadAccountDetail(accountSeatId: Int) {
        launchUI {
            safeCoroutine {
                val res = RentalApiService.instance().fetchAccountSeatDetail(
                    JsonRequestBody.ofParams(mapOf("accountSeatId" to accountSeatId))
                )
                if (res.isSuccessful && res.data != null) accountDetail.value = res.data!! else CommonUtils.showToastIfNotEmpty(res.message)
            }
        }
    }

    /** Saves [bean] as a new account, or as the changes to [accountSeatId] when above 0. */
    fun publishAccount(bean: PublishGoodsSubmitBean, accountSeatId: Int) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // The bean goes through Gson into a JSONObject so the extra key can be added
                // without a field on the bean: 42 adds accountSeatId 42 for an edit, while 0 or
                // below leaves it out and the save creates a new account.
                val json = JSONObject(GsonUtils.toJson(bean))
                if (accountSeatId > 0) json.put("accountSeatId", accountSeatId)
                val res = RentalApiService.instance().saveAccountSeat(JsonRequestBody.ofJson(json.toString()))
                // publishResult is only ever set to true; a failed save shows the server's message
                // instead.
                if (res.isSuccessful) publishResult.value = true else CommonUtils.showToastIfNotEmpty(res.message)
            }
        }
    }
}
