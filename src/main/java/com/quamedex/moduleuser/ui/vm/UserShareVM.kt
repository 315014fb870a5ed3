package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import app.api.RentalApiService
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.moduleuser.vo.SaveBankAccountBean
import network.JsonRequestBody
import java.io.File

/**
 * Holds the user-side screens' state: batch image upload, bank and Dana account saving, order list
 * paging and status counts, authentication and publish checks. Both order list loaders share
 * pageNum, hasMore, pageResult and totalCount.
 */
class UserShareVM : QuameDexBaseViewModel() {

    companion object

    /**
     * Number of the last page requested. It is raised before each request and lowered again on
     * failure, so a retry asks for the same page.
     */
    private var pageNum = 0
    /**
     * Once false, both list loaders stop calling the server and only report NO_MORE until reset()
     * is called.
     */
    private var hasMore: Boolean = true
    private val totalCount = MutableLiveData<String>()
    private val pageResult = MutableLiveData<Any>()
    private val statusCount = MutableLiveData<Any>()
    private val orderDetail = MutableLiveData<Any>()
    private val authenticateList = MutableLiveData<Any>()
    private val authenticateStatus = MutableLiveData<Any>()
    private val allImagesStatusResult = MutableLiveData<Any>()

    /**
     * Paths of the current batch. Its size is the count the upload callbacks wait for before
     * posting the combined result.
     */
    private val imgList: MutableList<String> = ArrayList()
    private val uploadedPaths: MutableList<String> = ArrayList()

    private val listOfStateLiveRadio: LinkedHashMap<String, MutableLiveData<Any>> = LinkedHashMap()

    /**
     * 上传图片
     */
    fun uploadImage(imgFilePath: String) {
        val imgFile = File(imgFilePath)
        // A missing file or a directory is skipped without any notice to observers.
        if (imgFile.exists() && !imgFile.isDirectory) {
            doUploadAction(imgFilePath)
        }
    }

    fun setImagePaths(imagePathList: List<String>) {
        // Both lists are cleared before new uploads start, so results from an earlier batch are
        // not counted toward this one. An empty list starts no upload and posts nothing.
        imgList.clear()
        uploadedPaths.clear()
        imgList.addAll(imagePathList)
        for (i in imagePathList) {
            uploadImage(i)
        }
    }

    /**
     * 配合接口实现，实际文件上传动作
     */
    private fun doUploadAction(imgFilePath: String) {
        // 执行文件上传的具体动作
        val imgFile = File(imgFilePath)
        launchGo({
            val res = RentalApiService.instance().uploadImage(imgFile)
            if (res.isSuccessful() && res.data != null) {
                // Only successful uploads with a non-null path are counted toward the batch.
                uploadedPaths.add(res.data!!)
            }
            // 全部图片上传完成后统一通知
            if (uploadedPaths.size == imgList.size) {
                // A copy is posted because uploadedPaths is cleared right after. Observers get one
                // list of server paths per batch, e.g. three paths once the third of three uploads
                // succeeds.
                allImagesStatusResult.postValue(ArrayList(uploadedPaths))
                uploadedPaths.clear()
            }
        }, isShowDialog = false)
    }

    fun getTotalCount(): MutableLiveData<String> {
        return totalCount
    }

    fun getStatusCount(): MutableLiveData<Any> {
        return statusCount
    }

    fun getOrderDetail(): MutableLiveData<Any> {
        return orderDetail
    }

    fun getAuthenticateList(): MutableLiveData<Any> {
        return authenticateList
    }

    fun getAuthenticateStatus(): MutableLiveData<Any> {
        return authenticateStatus
    }

    fun getAllImagesStatusResult(): MutableLiveData<Any> {
        return allImagesStatusResult
    }

    fun getPages(): MutableLiveData<Any> {
        return pageResult
    }

    /**
     * Call this before loading a first page again, or the earlier hasMore=false keeps blocking
     * requests.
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
                val res = RentalApiService.instance().getBankList()
                if (res.isSuccessful()) {
                    bankNameList.postValue(res.data)
                }
            }
            onFail {

            }
        }
    }

    /**
     * Returns the bank list filled by getBankNameList().
     */
    fun getFirstLiveData2(): MutableLiveData<Any> {
        return bankNameList
    }

    /**
     * 保存银行信息
     */
    fun doSaveBankAccount(i: Int, saveBankAccountBean: SaveBankAccountBean) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val userAtatusof =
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
                val data = RentalApiService.instance().doSaveBankAccount(userAtatusof)
                // Posted as a pair so observers can tell which entry, given by i, the result
                // belongs to.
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
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val userAtatusof =
                    JsonRequestBody.factory.ofParams(
                        mapOf(
                            "danaId" to saveBankAccountBean.danaId,
                            "danaName" to saveBankAccountBean.danaName,
                            "danaNumber" to saveBankAccountBean.danaNumber
                        )
                    )
                val data = RentalApiService.instance().doSaveDanaId(userAtatusof)
                // Uses the same LiveData as the bank account save and is also keyed by i.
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
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val userAtatusof =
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
                val data = RentalApiService.instance().submitBillingInfo(userAtatusof)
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
        // No request is made here. NO_MORE is set directly, with isFirstPage always false.
        if (!hasMore) {
            pageResult.value = PaginationDataWrapper<Any>(
                isFirstPage = false,
                loadState = DataLoadState.NO_MORE,
                pageNum = pageNum
            )
            return
        }
        // The page is raised before the request, e.g. after page 2 loaded, the next call asks for
        // 3.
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
                params["orderStatus"] = orderStatus
            }
            val userAtatusof =
                JsonRequestBody.factory.ofParams(params)

            RentalApiService.instance().fetchRentOrderPage(userAtatusof).let { res ->
                if (res.isSuccessful() && res.data != null) {
                    // The last page is reached when the server's page count equals the page just
                    // requested, e.g. pages=3 after page 3 loaded.
                    if (res.data!!.pages == pageNum) {
                        hasMore = false
                    }
                    val orderListBean = res.data!!

                    totalCount.postValue(orderListBean.total)
                    // An empty page after the first becomes NO_MORE. An empty first page is still
                    // delivered as SUCCESS with an empty list.
                    if (pageNum > 1 && orderListBean.result.isEmpty()) {
                        pageResult.value = PaginationDataWrapper<Any>(
                            isFirstPage = isFirstPage,
                            loadState = DataLoadState.NO_MORE,
                            pageNum = pageNum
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
                    // Undo the raise so the next call retries this page. The total shown is also
                    // reset to "0".
                    pageNum --
                    totalCount.postValue("0")
                    pageResult.postValue(
                        PaginationDataWrapper<Any>(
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
            // Same rollback as an unsuccessful response when the request itself throws, but
            // without a toast.
            pageNum --
            totalCount.postValue("0")
            pageResult.postValue(
                PaginationDataWrapper<Any>(
                    null,
                    isFirstPage,
                    DataLoadState.FAIL,
                    pageNum
                )
            )
        }, isShowDialog = isShowDialog)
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
        // Same paging rules as the rental order list, using a different endpoint and the
        // orderSaleStatus filter key.
        if (!hasMore) {
            pageResult.value = PaginationDataWrapper<Any>(
                isFirstPage = false,
                loadState = DataLoadState.NO_MORE,
                pageNum = pageNum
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
                params["orderSaleStatus"] = orderStatus
            }
            val userAtatusof =
                JsonRequestBody.factory.ofParams(params)

            RentalApiService.instance().fetchRentOrderSalePage(userAtatusof).let { res ->
                if (res.isSuccessful() && res.data != null) {
                    if (res.data!!.pages == pageNum) {
                        hasMore = false
                    }
                    val orderListBean = res.data!!

                    totalCount.postValue(orderListBean.total)
                    if (pageNum > 1 && orderListBean.result.isEmpty()) {
                        pageResult.value = PaginationDataWrapper<Any>(
                            isFirstPage = isFirstPage,
                            loadState = DataLoadState.NO_MORE,
                            pageNum = pageNum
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
                        PaginationDataWrapper<Any>(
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
                PaginationDataWrapper<Any>(
                    null,
                    isFirstPage,
                    DataLoadState.FAIL,
                    pageNum
                )
            )
        }, isShowDialog = isShowDialog)
    }

    /**
     * 获取订单详情
     */
    fun loadOrderDetailData(goodsId: String, orderId: String) {
        launchGo({
            val userAtatusof =
                JsonRequestBody.factory.ofParams(mapOf("orderId" to orderId, "goodsId" to goodsId))
            val res = RentalApiService.instance().getOrderSaleInfo(userAtatusof)
            // Nothing is posted on an unsuccessful response, so observers keep the previous
            // detail.
            if (res.isSuccessful()) {
                orderDetail.postValue(res.data)
            }
        })
    }

    /**
     * 获取租号订单列表不同状态的订单数量
     */
    fun getRentOrderListStatusCount(startDate: String) {
        // Writes the same statusCount as the sell-account variant, so only the latest call's
        // counts remain.
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val userAtatusof =
                    JsonRequestBody.factory.ofParams(mapOf("orderUserType" to 1, "yearMonth" to startDate))
                val res = RentalApiService.instance().statisticProtectRent(userAtatusof)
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
                val userAtatusof =
                    JsonRequestBody.factory.ofParams(mapOf("orderUserType" to 1, "yearMonth" to startDate))
                val res = RentalApiService.instance().statisticSellAccount(userAtatusof)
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
    fun getAuthenticateDetail(userIdParam: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val res = RentalApiService.instance().getAuthenticateDetail(userIdParam)
                if (res.isSuccessful()) {
                    authenticateList.postValue(res.data)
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
                val data = RentalApiService.instance().doAuthenticationApplication(
                    JsonRequestBody.factory.ofParams(
                        mapOf(
                            "userName" to userName,
                            "userPhone" to userPhone,
                            "countryName" to countryName,
                            "userZalo" to userZalo,
                            "userEmail" to userEmail
                        )
                    )
                )
                // Unlike the account save methods, the raw response is posted here, not a Pair.
                // Observers of authenticateStatus must handle both shapes.
                authenticateStatus.postValue(data)
            }
            onFail {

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
                val userAtatusof = JsonRequestBody.factory.ofParams(
                    mapOf("userName" to userName, idNumKey to idNum)
                )
                val res = RentalApiService.instance().verifyUserInfo(userAtatusof)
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
    private val publishStatus = MutableLiveData<Any>()
    fun checkGamePublishStatus() {
        // Runs without the loading UI.
        launchUI {
            safeCoroutine {
                val res = RentalApiService.instance().checkGamePublishStatus()
                if (res.isSuccessful()) {
                    publishStatus.postValue(res.data)
                }
            }
            onFail {
                // On failure null is posted so observers still get a result. An unsuccessful
                // response that does not throw posts nothing.
                publishStatus.postValue(null)
            }
        }
    }

    fun getPublishStatus(): MutableLiveData<Any> {
        return publishStatus
    }
}
