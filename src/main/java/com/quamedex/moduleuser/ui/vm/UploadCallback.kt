/*
 * Receives upload events for one file, toggling the view model's loading UI and recording each
 * uploaded file's url as prefix/key.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libcommon.qiniu.QiniuUploader

class UploadCallback(
    private val vm: UserShareVM,
    private val prefix: String,
    private val mapKey: String
) : QiniuUploader.UploadListener {
    override fun onStart() {
        vm.defUI.showLoadingEvent().call()
    }

    override fun onCancelled() {
        vm.defUI.dismissLoadingEvent().call()
    }

    override fun onError(key: String, err: String) {
    }

    override fun onSuccess(uploadFile: String, key: String) {
        vm.uploadedUrls.add("$prefix/$key")
        vm.uploadedUrlMap[mapKey] = "$prefix/$key"
        // all files uploaded: publish the collected urls
        if (vm.uploadedUrls.size == vm.uploadFiles.size) {
            vm.getAllImagesStatusResult().postValue(vm.uploadedUrlMap)
        }
    }

    override fun onProgress(key: String, progress: Double) {
    }

    override fun onComplete() {
        vm.defUI.dismissLoadingEvent().call()
    }
}
