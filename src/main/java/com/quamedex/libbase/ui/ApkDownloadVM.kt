package com.quamedex.libbase.ui

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.URLUtil
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quamedex.libbase.R
import com.quamedex.libbase.retrofit.io.DownLoadApi
import com.quamedex.libbase.retrofit.io.DownLoadScope

/**
 * APK 下载的状态
 */
sealed class ApkDownloadState {
    object Waiting : ApkDownloadState()
    object Running : ApkDownloadState()
    object Paused : ApkDownloadState()
    data class Progress(val percent: Int) : ApkDownloadState()
    data class Complete(val path: String) : ApkDownloadState()
    object Failed : ApkDownloadState()
}

/**
 * APK 下载：[download] 由 [DownLoadScope] 下载到给定目录（应用更新），[startDownload] 交给系统
 * DownloadManager 下载到公共 Download 目录（网页里的下载）；两者的进展都发到 [downloadState]。
 * DownloadManager 的完成广播在 [register] 与 [unregister] 之间接收。
 */
class ApkDownloadVM : ViewModel() {

    companion object {
        private const val APK_MIME_TYPE = "application/vnd.android.package-archive"
        private const val REQUEST_CODE_STORAGE = 10
        private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        /**
         * Android 10 起 DownloadManager 写公共 Download 目录不需要存储权限
         */
        fun hasStoragePermission(context: Context): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(context, storagePermissions[0]) == PackageManager.PERMISSION_GRANTED

        /**
         * 只有 Activity 能弹出权限申请
         */
        fun requestStoragePermission(context: Context) {
            if (context is Activity) {
                ActivityCompat.requestPermissions(context, storagePermissions, REQUEST_CODE_STORAGE)
            }
        }

        fun isUrlValid(context: Context, url: String): Boolean {
            val valid = URLUtil.isValidUrl(url)
            if (!valid) {
                Toast.makeText(context, R.string.str_invalid_apk_download_url, Toast.LENGTH_SHORT).show()
            }
            return valid
        }
    }

    val downloadState: MutableLiveData<ApkDownloadState> = MutableLiveData<ApkDownloadState>()

    /** 正在由 DownloadManager 下载的任务，-1 表示没有 */
    private var downloadId = -1L

    private var receiver: BroadcastReceiver? = null

    fun download(url: String, fileDir: String, api: DownLoadApi) {
        DownLoadScope(url, fileDir, api) {
            onStart = { downloadState.postValue(ApkDownloadState.Waiting) }
            onPrepared = { downloadState.postValue(ApkDownloadState.Running) }
            onProgress = { downloadState.postValue(ApkDownloadState.Progress(it)) }
            onSuccess = { downloadState.postValue(ApkDownloadState.Complete(it)) }
            onError = { downloadState.postValue(ApkDownloadState.Failed) }
        }.start()
    }

    /**
     * @param networkTypes DownloadManager.Request 允许的网络，如 NETWORK_WIFI (2)，或再加上 NETWORK_MOBILE (3)
     */
    fun startDownload(context: Context, url: String, contentDisposition: String, networkTypes: Int) {
        val fileName = URLUtil.guessFileName(url, contentDisposition, APK_MIME_TYPE)
        val request = DownloadManager.Request(Uri.parse(url))
            .setAllowedNetworkTypes(networkTypes)
            .setMimeType(APK_MIME_TYPE)
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadId = manager.enqueue(request)
        downloadState.postValue(ApkDownloadState.Waiting)
    }

    fun register(context: Context) {
        if (receiver != null) return
        val completeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                if (id == -1L || id != downloadId) return
                downloadId = -1L
                downloadState.postValue(queryFinished(context, id))
            }
        }
        ContextCompat.registerReceiver(
            context, completeReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED
        )
        receiver = completeReceiver
    }

    fun unregister(context: Context) {
        receiver?.let { context.unregisterReceiver(it) }
        receiver = null
    }

    private fun queryFinished(context: Context, id: Long): ApkDownloadState {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
            if (cursor.moveToFirst() &&
                cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
            ) {
                val localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                return ApkDownloadState.Complete(Uri.parse(localUri).path ?: localUri)
            }
        }
        return ApkDownloadState.Failed
    }
}
