/*
 * Shows an app update prompt built from a CheckUpdateBean passed in the arguments, and drives its
 * confirm button from the download states of an ApkDownloadVM. The confirm tap routes by install
 * channel: the Play Store channel opens the market app, and the official channel either installs
 * an already downloaded APK or calls startUpdate. Observed download states relabel, enable or
 * disable the button and keep the downloadIdle flag current, which the back key handler reads
 * together with forceUpdate. The view model is registered with the dialog context when the view is
 * created and unregistered when the view is destroyed.
 */
package com.quamedex.moduleuser.ui.dialog

import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import draratia.ActivityHelper
import draratia.setDebouncedClickListener
import draratia.ResourceUtils
import app.update.permission.onRequestPermissionsResult
import app.update.permission.startUpdate
import com.quamedex.entity.CheckUpdateBean
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libbase.ui.ApkDownloadState
import com.quamedex.libbase.ui.ApkDownloadVM
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.utils.DeviceInfo
import com.quamedex.libcommon.utils.IntentUtils
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogAppUpdateBinding
import network.UrlConfig

class AppUpdateDialog : QuameDexAppDialogFragment<UserDialogAppUpdateBinding>() {

    companion object {
        /**
         * Stores the bean under the "data" key that initData reads back; a dialog created without
         * this factory has no arguments and dismisses itself in initData.
         */
        fun newInstance(appVersionVO: CheckUpdateBean): AppUpdateDialog {
            val args = Bundle()
            args.putParcelable("data", appVersionVO)
            val dialog = AppUpdateDialog()
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * 强制更新
     */
    private var forceUpdate = false

    /**
     * 空闲
     */
    private var downloadIdle = true

    /**
     * Scoped to this fragment's own viewModelStore through NewInstanceFactory, so ApkDownloadVM is
     * built with its no-argument constructor and is not shared with the hosting activity.
     */
    private val apkViewModel: ApkDownloadVM by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())[ApkDownloadVM::class.java]
    }

    /**
     * Stays empty until a Complete state arrives; once set, an official-channel confirm installs
     * this file instead of calling startUpdate again.
     */
    private var downloadedApkPath = ""

    override fun setupViews() {
        // Outside touches never close the prompt; the back key is handled separately by the key
        // listener set in initData.
        setOutsideCancel(false)
        setAnimStyle(R.style.QuameDex_Dialog_Center_Anim)
    }

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): UserDialogAppUpdateBinding {
        return UserDialogAppUpdateBinding.inflate(layoutInflater, container, false)
    }

    fun startDownload(appVersionVO: CheckUpdateBean) {
        val downloadUrl = appVersionVO.downloadUrl
        // An empty URL ends here with a toast, and no download is requested.
        if (downloadUrl.isEmpty()) {
            showToast(R.string.str_apk_upgrade_link_is_invalid)
            return
        }

        // Files go to the app-specific external Downloads directory, with
        // UrlConfig.secondaryService as the third argument.
        apkViewModel.download(
            downloadUrl,
            DFContextHolder.currentContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath.toString(),
            UrlConfig.secondaryService
        )

    }

    /**
     * Closes the underlying Dialog object directly, and does nothing if there is none.
     */
    fun dismissSelf() {
        dialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the register call made in onViewCreated, using the same dialogContext.
        apkViewModel.unregister(dialogContext)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Also hands the result to the imported handler, which takes only the request code and
        // grant results.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        apkViewModel.register(dialogContext)
    }

    override fun initData() {
        // Missing arguments, or a "data" value that is not a CheckUpdateBean, dismiss the dialog
        // and return before any text or listener is set.
        val appVersionVO: CheckUpdateBean = arguments?.let {
            it["data"] as? CheckUpdateBean
        } ?: run {
            dismiss()
            return
        }

        // For example, version "2.3.1" is displayed as "v2.3.1".
        viewBinding.tvAppVersion.setText("v" + appVersionVO.version)
        // A null or empty memo falls back to the default no-description text.
        if (TextUtils.isEmpty(appVersionVO.memo)) {
            viewBinding.tvUpgradeContents.setText(R.string.str_no_app_upgrade_desc)
        } else {
            viewBinding.tvUpgradeContents.setText(appVersionVO.memo)
        }

        // Status 1 marks a forced update: cancel is hidden, and forceUpdate makes the back key
        // always consumed. Any other status shows cancel.
        if (appVersionVO.versionStatus == 1) {
            forceUpdate = true
            viewBinding.upgradeCancel.visibility = View.GONE
        } else {
            viewBinding.upgradeCancel.visibility = View.VISIBLE
        }


        viewBinding.upgradeCancel.setOnClickListener {
            dialog?.dismiss()
        }

        // Every tap first records the upgrade event; a channel other than the two matched below
        // does nothing further.
        viewBinding.upgradeConfirm.setDebouncedClickListener {
            EventTracking.eventUpgrade()
            val channel = DeviceInfo.getChannel()
            when (channel) {
                "googlePlay" -> { // 谷歌市场
                    showToast(R.string.str_please_open_gp_to_upgrade)
                    IntentUtils.openMarketApp(
                        dialogContext,
                        dialogContext.packageName,
                        "com.android.vending"
                    )
                }

                "offical" -> {      // 官方渠道
                    // A finished download is reused, so tapping again re-runs the install on the
                    // stored path rather than downloading a second time.
                    if (downloadedApkPath.isNotEmpty()) {
                        activity?.let { ActivityHelper.installApk(it, downloadedApkPath, 17) }
                    } else {
                        startUpdate(appVersionVO)
                    }
                }
            }
        }

        // Waiting, Running, Paused and Progress mark the download busy and disable the button;
        // Complete and Failed mark it idle and enable it again.
        apkViewModel.downloadState.observe(this) { state ->
            when (state) {
                is ApkDownloadState.Waiting -> {
                    downloadIdle = false
                    viewBinding.upgradeConfirm.setText(R.string.str_download_waiting)
                    viewBinding.upgradeConfirm.setEnabled(false)
                }

                is ApkDownloadState.Running -> {
                    downloadIdle = false
                    viewBinding.upgradeConfirm.setText(R.string.str_upgrade_running)
                    viewBinding.upgradeConfirm.setEnabled(false)
                }

                is ApkDownloadState.Paused -> {
                    downloadIdle = false
                    viewBinding.upgradeConfirm.setText(R.string.str_download_paused)
                    viewBinding.upgradeConfirm.setEnabled(false)
                }

                is ApkDownloadState.Progress -> {
                    downloadIdle = false
                    viewBinding.upgradeConfirm.setEnabled(false)
                    // For example, a percent of 42 fills the format string with "42%".
                    viewBinding.upgradeConfirm.text = ResourceUtils.getFormattedString(
                        dialogContext,
                        R.string.str_download_running,
                        "${state.percent}%"
                    )
                }

                is ApkDownloadState.Complete -> {
                    downloadIdle = true
                    viewBinding.upgradeConfirm.setText(R.string.str_download_complete)
                    viewBinding.upgradeConfirm.setEnabled(true)
                    downloadedApkPath = state.path
                    // The install starts as soon as the download completes, but only while the
                    // fragment is attached to an activity.
                    activity?.let { ActivityHelper.installApk(it, state.path, 17) }
                }

                is ApkDownloadState.Failed -> {
                    downloadIdle = true
                    viewBinding.upgradeConfirm.setEnabled(true)
                    viewBinding.upgradeConfirm.setText(R.string.str_download_again)
                    // The button now reads as a retry, and a tap goes back through the channel
                    // routing, which calls startUpdate again.
                    showToast(R.string.str_download_failure)
                }
            }
        }

        dialog?.apply {
            // Returning true consumes the back press and false lets the dialog close. Forced
            // updates always consume it. Otherwise it returns downloadIdle: with a download
            // running the flag is false, so back closes the dialog, and once idle it is true, so
            // back is ignored. Key events other than a back ACTION_DOWN always return false.
            setOnKeyListener { _, keyCode, event ->
                return@setOnKeyListener if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    //取消下载
                    if (forceUpdate) {
                        true
                    } else {
                        downloadIdle
                    }
                } else {
                    false
                }
            }
        }
    }
}
