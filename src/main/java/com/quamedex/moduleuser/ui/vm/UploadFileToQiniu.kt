/*
 * Uploads a local image or video to Qiniu. It first gets an upload token from the config API, then
 * builds a key under the avatar directory and passes the request to the Qiniu uploader, which
 * reports to UploadCallback.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.qiniu.OssDir
import com.quamedex.libcommon.qiniu.QiniuUploader
import network.ConfigApi
import network.JsonRequestBody
import java.io.File

internal suspend fun UserShareVM.uploadFileToQiniu(
    uploadFile: File,
    imgFilePath: String
) {
    val body = JsonRequestBody.create()
    val result = ConfigApi.get().getQiNiuToken(body)
    if (result.isSuccessful) {
        val qiNiuTokenBean = result.data
        // A successful response with null data returns without uploading and without any message.
        if (qiNiuTokenBean != null) {
            val fileName = uploadFile.name
            // The key uses the File's name, but the upload reads imgFilePath, so both must name
            // the same file.
            val qiniuKey = OssDir.avatar.objectDirName().fileKey(fileName)
            val type = if (imgFilePath.endsWith("mp4")) "video" else "image"
            QiniuUploader.instance.getUploader(DFContextHolder.currentApplication).upload(
                QiniuUploader.UploadRequest(
                    filePath = imgFilePath,
                    key = qiniuKey,
                    mimeType = "$type/*",
                    token = qiNiuTokenBean.accessToken
                ),
                UploadCallback(
                    this@uploadFileToQiniu,
                    "https://file.upload-cdn.example",
                    imgFilePath
                )
            )
        }
    } else {
        CommonUtils.showToastIfNotEmpty(result.message)
    }
}
