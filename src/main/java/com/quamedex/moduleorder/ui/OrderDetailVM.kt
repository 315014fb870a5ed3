package com.quamedex.moduleorder.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.order.net.OrderApi
import com.quamedex.entity.ComplaintReason
import com.quamedex.entity.ComplaintReasonListBean
import com.quamedex.entity.OrderComplaintBean
import com.quamedex.entity.OrderDetailBean
import com.quamedex.entity.SaleOrderDetailBean
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libbase.utils.SingleLiveEvent
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.qiniu.QiniuUploader
import com.quamedex.libcommon.vo.PhotoBean
import com.quamedex.moduleorder.ui.dialog.OrderParentVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogUtils2
import network.ConfigApi
import network.JsonRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * The order detail pages' orders (a rent, a purchase), and the complaint form of an order: its reasons, the
 * pre-complaint check, the pictures' upload to Qiniu and the complaint itself.
 */
class OrderDetailVM : OrderParentVM() {

    companion object {
        private const val TAG = "OrderDetailVM"

        /** The CDN host the uploaded keys are served from. */
        private const val FILE_HOST = "https://files.example"
    }

    private val complaintReasons = MutableLiveData<List<ComplaintReason>?>()
    private val imageUploadFailed = MutableLiveData<PhotoBean>()
    private val imageUploadSucceeded = MutableLiveData<PhotoBean>()
    private val imagesUploaded = SingleLiveEvent<Boolean>()
    private val complaintSubmitted = SingleLiveEvent<Boolean>()
    private val orderDetail = MutableLiveData<OrderDetailBean>()
    private val saleOrderDetail = MutableLiveData<SaleOrderDetailBean>()

    /**
     * The pictures of the last uploadImages call, in their order. The batch is done once each has an
     * online url.
     */
    private val uploadBatch = mutableListOf<PhotoBean>()

    fun complaintReasons(): LiveData<List<ComplaintReason>?> = complaintReasons

    fun checkBeforeComplaintResult(): LiveData<Boolean> = cancelable

    fun imageUploadFailed(): LiveData<PhotoBean> = imageUploadFailed

    fun imageUploadSucceeded(): LiveData<PhotoBean> = imageUploadSucceeded

    /**
     * Fires once every picture of the batch is online; [uploadedImages] then holds them.
     */
    fun imagesUploaded(): LiveData<Boolean> = imagesUploaded

    fun uploadedImages(): List<PhotoBean> = uploadBatch.filter { it.imgOnlineUrl.isNotEmpty() }

    fun complaintSubmitted(): LiveData<Boolean> = complaintSubmitted

    fun orderDetail(): LiveData<OrderDetailBean> = orderDetail

    fun saleOrderDetail(): LiveData<SaleOrderDetailBean> = saleOrderDetail

    /**
     * 租号订单详情（订单详情页）
     */
    fun loadOrderDetail(orderId: String) {
        launchGo({
            val res = OrderApi.holder.service().getRentOrderDetail(JsonRequestBody.factory.ofParams(mapOf("orderId" to orderId)))
            val detail = res.data
            if (res.isSuccessful && detail != null) orderDetail.value = detail else CommonUtils.showToastIfNotEmpty(res.message)
        })
    }

    /**
     * 购买订单详情
     */
    fun loadSaleOrderDetail(orderSaleId: String) = saleOrderRequest(orderSaleId) { OrderApi.getInstance().getSaleOrderDetail(it) }

    /**
     * 确认换绑完成，返回更新后的订单
     */
    fun confirmChangedBinding(orderSaleId: String) = saleOrderRequest(orderSaleId) { OrderApi.getInstance().confirmChangedBinding(it) }

    private fun saleOrderRequest(orderSaleId: String, request: suspend (JsonRequestBody) -> ApiResponse<SaleOrderDetailBean>) {
        launchGo({
            val res = request(JsonRequestBody.ofParams(mapOf("orderSaleId" to orderSaleId)))
            val detail = res.data
            if (res.isSuccessful && detail != null) saleOrderDetail.value = detail else CommonUtils.showToastIfNotEmpty(res.message)
        }, isShowLoading = true)
    }

    /**
     * 获取投诉原因列表（租号订单）
     */
    fun loadComplaintReasons(orderId: String) =
        loadReasons(orderId) { OrderApi.holder.service().listComplaintReasons(it) }

    /**
     * 获取售后投诉原因列表（购买订单）
     */
    fun loadSaleComplaintReasons(orderId: String) =
        loadReasons(orderId) { OrderApi.holder.service().listSaleComplaintReasons(it) }

    private fun loadReasons(orderId: String, request: suspend (JsonRequestBody) -> ApiResponse<ComplaintReasonListBean>) {
        launchUI {
            safeCoroutine {
                val res = request(JsonRequestBody.factory.ofParams(mapOf("orderId" to orderId)))
                if (res.isSuccessful) {
                    complaintReasons.value = res.data?.list
                } else {
                    CommonUtils.showToastIfNotEmpty(res.message)
                }
            }
        }
    }

    /**
     * Asks whether the order may be complained about (business type 2); the answer arrives through
     * [checkBeforeComplaintResult], and a refusal shows its own toast.
     */
    fun checkBeforeComplaint(businessType: Int, orderId: String, context: Context) {
        orderCancelCheck(businessType, orderId, context)
    }

    /**
     * Uploads every picture of a complaint with one upload token. Pictures already online from an
     * earlier attempt are not sent again; each result is reported through [imageUploadSucceeded]
     * or [imageUploadFailed].
     */
    fun uploadImages(images: List<PhotoBean>) {
        uploadBatch.clear()
        uploadBatch.addAll(images)
        launchGo({
            val token = fetchUploadToken()
            if (token == null) {
                uploadBatch.filter { it.imgOnlineUrl.isEmpty() }.forEach { imageUploadFailed.value = it }
                return@launchGo
            }
            for (image in images) {
                if (image.imgOnlineUrl.isEmpty()) {
                    upload(image, token)
                }
            }
            notifyIfBatchUploaded()
        }, {
            uploadBatch.filter { it.imgOnlineUrl.isEmpty() }.forEach { imageUploadFailed.value = it }
        }, isShowLoading = true)
    }

    /**
     * Uploads one picture with a fresh token. [retry] marks a picture of the current batch whose
     * upload failed: once it is online the batch may be complete.
     */
    fun uploadImage(item: PhotoBean, retry: Boolean) {
        launchGo({
            val token = fetchUploadToken()
            if (token == null) {
                imageUploadFailed.value = item
                return@launchGo
            }
            upload(item, token)
            if (retry) {
                notifyIfBatchUploaded()
            }
        }, {
            imageUploadFailed.value = item
        }, isShowLoading = true)
    }

    /**
     * 提交投诉
     */
    fun submitComplaint(bean: OrderComplaintBean) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val json = JSONObject()
                json.put("orderId", bean.orderId)
                json.put("complainType", bean.complainType)
                json.put("complainMemo", bean.complaintContent)
                json.put("complainContent", bean.complaintRemark)
                json.put("complainContentConfigId", bean.complaintContentId)
                json.put("complainImgUrl", bean.reasonPics)
                json.put("tradeType", bean.tradeType)
                json.put("deviceCode", ApiClientConfig.deviceInfo.deviceInstanceId)
                val res = OrderApi.holder.service().complainOrder(JsonRequestBody.ofJson(json.toString()))
                if (res.isSuccessful) {
                    complaintSubmitted.value = true
                } else {
                    CommonUtils.showToastIfNotEmpty(res.message)
                }
            }
        }
    }

    private fun notifyIfBatchUploaded() {
        if (uploadBatch.isNotEmpty() && uploadBatch.all { it.imgOnlineUrl.isNotEmpty() }) {
            imagesUploaded.value = true
        }
    }

    /**
     * 获取七牛云上传 token；失败时提示并返回 null
     */
    private suspend fun fetchUploadToken(): String? {
        val res = ConfigApi.instance().getQiNiuToken(JsonRequestBody.ofParams())
        val token = res.data?.accessToken
        if (!res.isSuccessful || token.isNullOrEmpty()) {
            CommonUtils.showToastIfNotEmpty(res.message)
            return null
        }
        return token
    }

    /**
     * Sends one picture to Qiniu's form upload (fields token, key, file). On success the picture's
     * online url is the file host joined to the stored key.
     */
    private suspend fun upload(image: PhotoBean, token: String) {
        val file = File(image.imgPath)
        val storedKey = try {
            withContext(Dispatchers.IO) {
                QiniuUploader.post(file, "complaint/${System.currentTimeMillis()}_${file.name}", token, "image/*")
            }
        } catch (e: IOException) {
            LogUtils2.tag(TAG).e(e, "upload of ${image.imgPath} failed")
            null
        } catch (e: JSONException) {
            LogUtils2.tag(TAG).e(e, "upload of ${image.imgPath}: unreadable answer")
            null
        }
        if (storedKey == null) {
            imageUploadFailed.value = image
        } else {
            image.imgOnlineUrl = "$FILE_HOST/$storedKey"
            imageUploadSucceeded.value = image
        }
    }
}
