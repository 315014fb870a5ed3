/*
 * Loads two independent paged order lists, rent orders and sale orders, ten items per request.
 * Each page goes to its own LiveData, wrapped with a load state, a first-page flag and the page
 * number. Each list keeps its own page counter and has-more flag. A load checks connectivity and
 * the has-more flag first, then advances the counter before the request and moves it back if the
 * request fails or throws. The server's total page count ends paging once the counter reaches it.
 * To start over, callers use the matching reset method, since only the reset methods set a
 * has-more flag back to true.
 */
package com.quamedex.moduleorder.ui.center

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.order.net.OrderApi
import com.quamedex.entity.OrderListItem
import com.quamedex.entity.OrderSaleListItem
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import network.JsonRequestBody

class OrderPageSliceVM : QuameDexBaseViewModel() {
    //上拉加载页码
    private var rentPageNum = 0
    /**
     * Same role as rentPageNum for the sale list: the last page requested, 0 before any load.
     */
    private var salePageNum = 0
    private val pendingLiveData = MutableLiveData<PaginationDataWrapper<Any>>()
    /**
     * Observers get null data for the NO_NETWORK, NO_MORE and FAIL states, and the page's result
     * list only with SUCCESS.
     */
    val rentLiveData = MutableLiveData<PaginationDataWrapper<OrderListItem>>()
    val saleLiveData = MutableLiveData<PaginationDataWrapper<OrderSaleListItem>>()

    //是否有更多
    private var rentHasMore = true
    private var saleHasMore = true
    /**
     * Sent as the orderStatus filter with every rent-list request; the sale list does not use it.
     */
    var orderStatus: String = ""


    /**
     * Requests the next rent page. isFirstPage is passed into each posted wrapper, except the
     * early NO_MORE one, which always carries false. It does not reset paging itself.
     */
    fun loadRentList(context: Context, showLoading: Boolean, isFirstPage: Boolean) {
        // With no network the counter is left untouched, so the same page is requested on the next
        // try.
        if (!NetworkUtils.isAvailable(context)) {
            rentLiveData.postValue(
                PaginationDataWrapper(
                    null, isFirstPage,
                    DataLoadState.NO_NETWORK, rentPageNum
                )
            )
            return
        }
        // After the last page, answers NO_MORE without a request. This branch assigns value, so it
        // must run on the main thread.
        if (!rentHasMore) {
            rentLiveData.value = PaginationDataWrapper(
                null, false, DataLoadState.NO_MORE,
                rentPageNum
            )
            return
        }
        // Advanced before the request so the params carry the page being fetched; after page 2 has
        // loaded, this makes it 3.
        rentPageNum++
        launchGo(
            {
                val params = mutableMapOf(
                    "orderStatus" to orderStatus,
                    "pageSize" to 10,
                    "pageNum" to rentPageNum,
                    "orderUserType" to 0
                )

                val res =
                    OrderApi.holder.service().rentOrderPage(
                        JsonRequestBody.factory.ofParams(
                            params
                        )
                    )
                if (res.isSuccessful && res.data != null) {
                    val baseListEntity = res.data
                    // With pages = 3, loading page 3 sets rentHasMore to false, so the next call
                    // stops at the NO_MORE check above without a network request.
                    if (baseListEntity.pages == rentPageNum) {
                        rentHasMore = false
                    }
                    // An empty page after the first is reported as NO_MORE. An empty first page
                    // still goes out as SUCCESS with an empty list.
                    if (rentPageNum > 1 && baseListEntity.result.isEmpty()) {
                        rentLiveData.value = PaginationDataWrapper(
                            null, isFirstPage,
                            DataLoadState.NO_MORE, rentPageNum
                        )

                    } else {
                        rentLiveData.postValue(
                            PaginationDataWrapper(
                                baseListEntity.result, isFirstPage, DataLoadState.SUCCESS,
                                rentPageNum
                            )
                        )
                    }

                } else {
                    // Rolls back the advance so a retry requests the same page again.
                    rentPageNum--
                    rentLiveData.postValue(
                        PaginationDataWrapper(
                            null, isFirstPage, DataLoadState.FAIL,
                            rentPageNum
                        )
                    )
                    CommonUtils.showToastIfNotEmpty(res.message)
                }


            },
            { e ->
                rentLiveData.postValue(
                    PaginationDataWrapper(
                        null, isFirstPage, DataLoadState.FAIL,
                        --rentPageNum
                    )
                )
            },
            isShowLoading = showLoading
        )
    }

    /**
     * Mirrors loadRentList for the sale list with its own counter and flag, calling saleRentPage
     * without an orderStatus filter.
     */
    fun loadSaleList(context: Context, showLoading: Boolean, isFirstPage: Boolean) {
        if (!NetworkUtils.isAvailable(context)) {
            saleLiveData.postValue(
                PaginationDataWrapper(
                    null, isFirstPage,
                    DataLoadState.NO_NETWORK, salePageNum
                )
            )
            return
        }
        if (!saleHasMore) {
            saleLiveData.value = PaginationDataWrapper(
                null, false, DataLoadState.NO_MORE,
                salePageNum
            )
            return
        }
        salePageNum++
        launchGo(
            {
                val params = mutableMapOf(
                    "pageSize" to 10,
                    "pageNum" to salePageNum,
                    "orderUserType" to 0
                )

                val res =
                    OrderApi.holder.service().saleRentPage(
                        JsonRequestBody.factory.ofParams(
                            params
                        )
                    )
                if (res.isSuccessful && res.data != null) {
                    val baseListEntity = res.data
                    // Same stop rule as the rent list: reaching the reported page count ends
                    // further sale requests.
                    if (baseListEntity.pages == salePageNum) {
                        saleHasMore = false
                    }
                    if (salePageNum > 1 && baseListEntity.result.isEmpty()) {
                        saleLiveData.value = PaginationDataWrapper(
                            null, isFirstPage,
                            DataLoadState.NO_MORE, salePageNum
                        )

                    } else {
                        saleLiveData.postValue(
                            PaginationDataWrapper(
                                baseListEntity.result, isFirstPage, DataLoadState.SUCCESS,
                                salePageNum
                            )
                        )
                    }

                } else {
                    // Undoes the increment at the top so the failed page is requested again next
                    // time.
                    salePageNum--
                    saleLiveData.postValue(
                        PaginationDataWrapper(
                            null, isFirstPage, DataLoadState.FAIL,
                            salePageNum
                        )
                    )
                    CommonUtils.showToastIfNotEmpty(res.message)
                }


            },
            { e ->
                saleLiveData.postValue(
                    PaginationDataWrapper(
                        null, isFirstPage, DataLoadState.FAIL,
                        --salePageNum
                    )
                )
            },
            isShowLoading = showLoading
        )
    }

    /**
     * After this the next loadRentList requests page 1 and reaches the server again, even after
     * NO_MORE.
     */
    fun resetRentPaging() {
        rentPageNum = 0
        rentHasMore = true
    }

    /**
     * Same as resetRentPaging, for the sale counter and flag.
     */
    fun resetSalePaging() {
        salePageNum = 0
        saleHasMore = true
    }

}
