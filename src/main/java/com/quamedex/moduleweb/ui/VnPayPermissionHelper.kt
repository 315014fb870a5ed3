/*
 * Routes storage-permission checks for the VnPay web activity's download and file-chooser actions.
 * Each action runs at once when the permission is already held; otherwise it asks with its own
 * request code. The activity must forward its results to onPermissionsResult. Only the download
 * flow keeps state: a single pendingRequest shared by the whole process, so a newer download
 * request replaces an older unanswered one.
 */
package com.quamedex.moduleweb.ui

import android.Manifest

import androidx.core.app.ActivityCompat

import permission.PermissionRequest
import permission.PermissionUtils

object VnPayPermissionHelper {
    private val chooserPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Set only when a download must wait for permission, and cleared after every download result.
     */
    private var pendingRequest: PermissionRequest? = null

    /**
     * 请求APK下载权限
     * @param activity VnPayWebViewUrlActivity实例
     * @param url 下载URL
     * @param contentDisposition Content-Disposition头
     */
    fun requestApkDownloadPermission(
        activity: VnPayWebViewUrlActivity,
        url: String,
        contentDisposition: String
    ) {
        if (PermissionUtils.hasSelfPermissions(activity, *storagePermissions)) {
            activity.downloadApkInSystemWebView(url, contentDisposition)
        } else {
            // Overwrites any earlier pending download, so only the latest URL is started if
            // permission is granted.
            pendingRequest = VnPayDownloadPermissionRequest(activity, url, contentDisposition)
            ActivityCompat.requestPermissions(
                activity,
                storagePermissions,
                REQ_CODE_DOWNLOAD_PERMISSION
            )
        }
    }

    /**
     * 处理权限请求结果
     * @param activity Activity实例
     * @param requestCode 请求码
     * @param grantResults 权限授予结果数组
     */
    fun onPermissionsResult(
        activity: VnPayWebViewUrlActivity,
        requestCode: Int,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQ_CODE_DOWNLOAD_PERMISSION -> {
                // 根据授予结果处理下载权限请求
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    pendingRequest?.proceed()
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, *storagePermissions)) {
                    activity.showStoragePermissionNeverAskAgain()
                } else {
                    activity.showStoragePermissionDenied()
                }
                // Cleared whatever the outcome, so a repeated or late result does nothing even on
                // a grant.
                pendingRequest = null
            }

            // The file chooser keeps no pending state; a grant calls the activity directly.
            REQ_CODE_FILE_CHOOSER_PERMISSION -> {
                // 根据授予结果处理文件选择权限请求
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    activity.openFileChooserInSystemWebView()
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, *chooserPermissions)) {
                    activity.showStoragePermissionNeverAskAgain()
                } else {
                    activity.showStoragePermissionDenied()
                }
            }
        }
    }

    /**
     * 请求文件选择权限
     * @param activity Activity实例
     */
    fun requestFileChooserPermission(activity: VnPayWebViewUrlActivity) {
        if (PermissionUtils.hasSelfPermissions(activity, *chooserPermissions)) {
            activity.openFileChooserInSystemWebView()
        } else {
            ActivityCompat.requestPermissions(
                activity,
                chooserPermissions,
                REQ_CODE_FILE_CHOOSER_PERMISSION
            )
        }
    }

    /**
     * These codes are how onPermissionsResult tells the two flows apart; results with any other
     * code are ignored.
     */
    const val REQ_CODE_DOWNLOAD_PERMISSION = 2
    const val REQ_CODE_FILE_CHOOSER_PERMISSION = 3
}
