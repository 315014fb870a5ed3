/*
 * Handles the profile screen's avatar change and identity-authentication lookup. Changing the
 * avatar takes two steps. doPicUpload gets an upload token, sends the local file to Qiniu storage
 * and, on success, passes the public URL to doEditHeadPic. doEditHeadPic saves that URL on the
 * server and publishes it through avatarLiveData. getAuthenticateDetail runs on its own: it stores
 * the authentication status in the user cache as 1 or 0 and publishes the details only when the
 * call succeeds.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import app.api.RentalApiService
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import com.quamedex.libcommon.qiniu.OssDir
import com.quamedex.libcommon.qiniu.QiniuUploader
import logging.LogUtils2
import network.ConfigApi
import network.JsonRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File

class MyProfileVM : QuameDexBaseViewModel() {

    /**
     * Holds only avatar URLs the server has accepted, so observers never see a URL that failed to
     * save.
     */
    private val avatarLiveData = MutableLiveData<String>()
    /**
     * Set only on a successful lookup. A failed lookup leaves any earlier value in place.
     */
    private val authenticateDetailLiveData = MutableLiveData<Any?>()

    fun getAvatarLiveData(): MutableLiveData<String> = avatarLiveData

    fun getAuthenticateDetailLiveData(): MutableLiveData<Any?> = authenticateDetailLiveData

    fun doEditHeadPic(imgUrl: String) {
        LogUtils2.info("new avatar : $imgUrl")
        launchGo({
            val params: MutableMap<String, String> = mutableMapOf()
            // The user id comes from the cache, so the request depends on a stored login.
            params["userId"] = getUserCache().string("user_id")
            params["avatar"] = imgUrl

            RentalApiService.instance().updateUserAvatar(JsonRequestBody.ofParams(params))
                .let {
                    // The server message is toasted whether or not the call succeeded.
                    showToastIfNotEmpty(it.message)
                    if (it.isSuccessful) avatarLiveData.postValue(imgUrl)
                }
        })
    }


    /**
     * A missing path or a directory path returns without any feedback.
     */
    fun doPicUpload(imgFilePath: String) {
        val uploadFile = File(imgFilePath)
        if (uploadFile.exists() && !uploadFile.isDirectory) {
            // The loading dialog is driven by the upload listener's callbacks, not by launchGo.
            launchGo({
                val qiNiuToken = ConfigApi.instance().getQiNiuToken(JsonRequestBody.ofParams())
                if (qiNiuToken.isSuccessful) {
                    // If the token request succeeds but returns no data, nothing is uploaded and
                    // no message is shown.
                    qiNiuToken.data?.let {
                        // The object key depends only on the avatar directory and the file name,
                        // so uploading a file with the same name reuses the same key.
                        val key = OssDir.avatar.objectDirName().fileKey(uploadFile.name)
                        QiniuUploader.instance.getUploader(
                            DFContextHolder.currentApplication
                        ).upload(
                            QiniuUploader.UploadRequest(
                                imgFilePath,
                                key,
                                "image/*",
                                it.accessToken
                            ), object : QiniuUploader.UploadListener {
                                override fun onStart() {
                                    defUI.showDialog.call()
                                }

                                override fun onCancelled() {
                                    defUI.dismissDialog.call()
                                }

                                override fun onError(key: String, errorInfo: String) {
                                }

                                override fun onSuccess(uploadFile: String, key: String) {
                                    // The public URL is a fixed host, then a slash, then the
                                    // upload key. This starts the second request.
                                    doEditHeadPic("https://files.example" + "/" + key)
                                }

                                override fun onProgress(key: String, percent: Double) {
                                }

                                override fun onComplete() {
                                    defUI.dismissDialog.call()
                                }
                            }
                        )
                    }
                } else
                    showToastIfNotEmpty(qiNiuToken.message)
            }, isShowLoading = false)

        }
    }

    fun getAuthenticateDetail(userIdParam: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // The session token travels in the params map, while the user id and country go in
                // the JSON body.
                val userToken = getUserCache().string("user_token")
                val params = mapOf("token" to userToken)

                val bodyJsonData = JSONObject()
                bodyJsonData.put("userIdParam", userIdParam)
                bodyJsonData.put(
                    "countryId",
                    ApiClientConfig.deviceInfo.countryId
                )
                val body =
                    bodyJsonData.toString().toRequestBody("application/json".toMediaTypeOrNull())

                //check user authentication status
                RentalApiService.instance().fetchUserAuth(params, body).let {
                    // A successful response with null data is still recorded as status 0.
                    if (it.isSuccessful && it.data != null) {
                        getUserCache().put("user_authentication_status", 1)
                        getAuthenticateDetailLiveData().postValue(it.data)
                    } else {
                        getUserCache().put("user_authentication_status", 0)
                    }
                }
            }
            // An exception is only logged, and the cached status keeps its previous value.
            onFail {
                LogUtils2.error("check user authentication status fail")
            }
        }
    }

}
