/*
 * Backs the web module's screens with three jobs: refreshing the logged-in user's profile into
 * userCache, gating APK downloads behind permission, URL and network checks, and saving a web
 * image to the gallery. doPhoneLogin runs launchPhoneLogin in a UI coroutine. A successful fetch
 * writes the cache, posts refresh_person_info_event and sets loginLiveData. downloadApk starts the
 * download directly on Wi-Fi. On other networks it shows a confirmation dialog whose OK button
 * calls startApkDownload.
 */
package com.quamedex.moduleweb.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import draratia.ResourceUtils

import app.network.ApiService.ServiceHolder

import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.entity.UserInfoBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libbase.ui.ApkDownloadVM
import com.quamedex.libbase.utils.BitmapUtil
import com.quamedex.libbase.utils.NetUtil
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.moduleweb.R
import com.jeremyliao.liveeventbus.LiveEventBus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import network.JsonRequestBody

import java.io.IOException
import java.io.InputStream
import java.net.URL

import kotlin.math.floor

class WebViewModel : QuameDexBaseViewModel() {
    /**用户信息保存完毕*/
    val loginLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    companion object {

        /**网络登录*/
        private fun launchPhoneLogin(model: WebViewModel, dsl: RetrofitCoroutineDSL) {
            // Shows and hides loading through the model's defUI while the request runs.
            dsl.loadingUI(model.defUI)
            dsl.safeCoroutine {
                val response = ServiceHolder.api.getUserInfoByUserId(JsonRequestBody.Factory.ofParams())
                if (response.isSuccessful) {
                    // true is posted only after saveUserInfo has written a non-null response.data.
                    val data = response.data
                    model.saveUserInfo(data)
                    if (data != null) {
                        model.loginLiveData.postValue(true)
                    }
                }
            }
            // Any failure of the safe coroutine ends in a toast asking the user to log in again,
            // with no value posted to loginLiveData.
            dsl.onFail {
                CommonUtils.showToast(R.string.str_please_login_again)
            }
        }

        /**
         * 显示下载确认对话框
         * @param activity Activity上下文
         * @param vm ApkDownloadVM实例
         * @param context 应用上下文
         * @param url 下载URL
         * @param contentDisposition Content-Disposition头
         * @param builder 对话框构建器
         */
        private fun showDownloadConfirmDialog(
            activity: Activity,
            vm: ApkDownloadVM,
            context: Context,
            url: String,
            contentDisposition: String,
            builder: DialogBasicStyle.DialogBuilder
        ) {
            // The dialog text warns that the download will use the mobile network; it is shown
            // only from the non-Wi-Fi branch of downloadApk.
            builder.setTitle(ResourceUtils.getString(activity, R.string.str_dialog_nicely_title_notice))
            builder.setMessage(ResourceUtils.getString(activity, R.string.web_download_tips_in_mobile_network))
            builder.setPositiveButton(ResourceUtils.getString(activity, R.string.str_ok)) { dialog ->
                startApkDownload(vm, context, url, contentDisposition, dialog)
            }
            builder.setNegativeButton(ResourceUtils.getString(activity, R.string.str_cancel))
        }

        /**
         * 启动APK下载
         * @param vm ApkDownloadVM实例
         * @param context 应用上下文
         * @param url 下载URL
         * @param contentDisposition Content-Disposition头
         * @param dialog 对话框
         */
        private fun startApkDownload(
            vm: ApkDownloadVM,
            context: Context,
            url: String,
            contentDisposition: String,
            dialog: DialogFragment
        ) {
            // Passes 3 as the last argument, where the Wi-Fi path passes 2, so the two paths reach
            // startDownload with different values.
            vm.startDownload(context, url, contentDisposition, 3)
            CommonUtils.showToast(R.string.str_download_started_please_wait)
        }
    }

    fun doPhoneLogin() {
        launchUI {
            launchPhoneLogin(this@WebViewModel, this)
        }
    }

    /**
     * A null bean writes nothing and posts no refresh event. usableMoney is floored before
     * caching, so 12.7 is stored as 12.0. user_has_phone is true only for a non-empty phone.
     */
    private fun saveUserInfo(bean: UserInfoBean?) {
        bean?.let {
            userCache.put("user_id", bean.userId)
                .put("user_name", bean.nickName)
                .put("user_phone", bean.phone)
                .put("user_has_phone", !TextUtils.isEmpty(bean.phone))
                .put("user_money", floor(bean.usableMoney))//平台币
                .put("user_jmoney", bean.freezeMoney)//金币
                .put("user_photo_img", bean.avatar)
            // 刷新个人信息
            LiveEventBus.get<Boolean>("refresh_person_info_event").post(true)
        }
    }

    /**
     * 下载APK文件
     * @param context 应用上下文
     * @param url 下载URL，必须以http开头
     * @param contentDisposition Content-Disposition头
     * @param apkDownloadVM APK下载ViewModel实例
     */
    fun downloadApk(
        context: Context,
        url: String,
        contentDisposition: String,
        apkDownloadVM: ApkDownloadVM
    ) {
        // 检查存储权限
        if (!ApkDownloadVM.hasStoragePermission(context)) {
            // Missing permission triggers a request and returns. The download is not resumed from
            // here, so the caller has to call downloadApk again after a grant.
            ApkDownloadVM.requestStoragePermission(context)
            return
        }

        // 验证URL有效性
        if (!ApkDownloadVM.isUrlValid(context, url)) {
            // An invalid URL ends the call here without any toast from this method.
            return
        }

        // URL格式检查
        if (url.isNotEmpty() && url.startsWith("http")) {
            // 网络可用性检查
            if (!NetUtil.isNetworkAvailable(context)) {
                // With no network the user only gets a toast; neither the dialog nor the download
                // starts.
                CommonUtils.showToast(R.string.str_here_no_network_please_check)
                return
            }

            if (!NetUtil.isWifi(context)) {
                // 非WiFi环境提示用户
                val curActivity = DFContextHolder.currentActivity()
                // If the current activity is absent or not a FragmentActivity, nothing is shown
                // and nothing downloads.
                if (curActivity != null && curActivity is FragmentActivity) {
                    // generate runs the lambda with the dialog builder as receiver, which is why
                    // "this" is passed as builder.
                    val dialog = DialogBasicStyle.generate {
                        showDownloadConfirmDialog(
                            activity = curActivity,
                            vm = apkDownloadVM,
                            context = context,
                            url = url,
                            contentDisposition = contentDisposition,
                            builder = this
                        )
                    }
                    val supportFragmentManager = curActivity.supportFragmentManager
                    // The dialog is attached to the current activity's fragment manager, not to
                    // the caller's context.
                    dialog.showWithTimestampTag(supportFragmentManager)
                }
            } else {
                // WiFi环境直接下载
                apkDownloadVM.startDownload(context, url, contentDisposition, 2)
                // The toast follows the startDownload call directly, so it appears whatever the
                // download's later outcome.
                CommonUtils.showToast(R.string.str_download_started_please_wait)
            }
        } else {
            // URL格式无效
            CommonUtils.showToast(R.string.str_invalid_apk_download_url)
        }
    }

    /**
     * 下载图片, 保存到图库
     * @param bitmapUrl 图片的 http(s) 地址或 base64 字符串
     */
    fun saveWebBitmap(bitmapUrl: String) {
        // Runs on the IO dispatcher because both the network read and the file copy block.
        viewModelScope.launch(Dispatchers.IO) {
            var inputStream: InputStream? = null
            var bitmap: Bitmap? = null
            try {
                // http and https URLs are read through a plain URLConnection and decoded straight
                // from the stream.
                if (bitmapUrl.startsWith("http://") || bitmapUrl.startsWith("https://")) {// url
                    val url = URL(bitmapUrl)
                    val conn = url.openConnection()
                    conn.doInput = true
                    conn.connect()
                    inputStream = conn.getInputStream()
                    bitmap = BitmapFactory.decodeStream(inputStream)
                } else if (bitmapUrl.startsWith("data")) {// base64
                    // Takes the text after the first comma of a data URI, so
                    // "data:image/png;base64,AAAA" gives "AAAA". A string with no comma throws
                    // here and ends in the failure toast. Input matching neither prefix leaves
                    // bitmap null and shows no toast.
                    val base64 = bitmapUrl.split(",")[1]
                    val decodedBytes = Base64.decode(base64, Base64.DEFAULT)
                    bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
                }
                if (bitmap != null) {
                    val timestamp = System.currentTimeMillis().toString()
                    // The file name is the current time in milliseconds plus ".jpg".
                    val picPath = BitmapUtil.copyImageBitmapToLocal(DFContextHolder.getCurrentApplication(), bitmap, timestamp + ".jpg")
                    // A null path means the copy did not produce a file, and no toast is shown in
                    // that case.
                    if (null != picPath) {
                        CommonUtils.showToast(R.string.str_save_success)
                    }
                }
            } catch (e: Exception) {
                // Connection, decoding and index errors all land here and produce the same failure
                // toast.
                CommonUtils.showToast(R.string.str_save_failure)
            } finally {
                // 释放IO及Bitmap资源
                try {
                    inputStream?.close()
                } catch (ignored: IOException) {
                }
                // The bitmap is recycled even after a successful save, so copyImageBitmapToLocal
                // must finish with it before returning.
                bitmap?.recycle()
            }
        }
    }
}
