/*
 * Asks the user to grant permissions at startup. Tapping outside does not close it. On Android 10
 * and later, the legacy permission item and its hint are hidden. Each button dismisses the dialog,
 * then invokes the matching callback when one is set.
 */
package com.quamedex.modulehome.ui.dialog

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import draratia.ResourceUtils
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.DialogSplashApplyPermissionBinding

/**
 * 申请权限弹窗
 */
class SplashApplyPermissionDialog : QuameDexAppDialogFragment<DialogSplashApplyPermissionBinding>() {

    override fun setupViews() {
        setOutsideCancel(false)
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        DialogSplashApplyPermissionBinding.inflate(inflater)

    override fun initData() {
        // 标题文案
        viewBinding.tvTitle.text = getDialogContext()
            .getString(
                R.string.str_apply_permission_title,
                ResourceUtils.getString(getDialogContext(), R.string.shadow_app_name)
            )
        // Android 10 及以上隐藏这两项
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Build.VERSION_CODES.Q is API 29, so only devices below it see these two rows.
            viewBinding.legacyPermissionItem.visibility = View.GONE
            viewBinding.legacyPermissionHint.visibility = View.GONE
        }
        viewBinding.btnAgree.setOnClickListener {
            // The dialog is dismissed before the callback runs.
            this.dismiss()
            agreeCallback?.invoke()
        }
        viewBinding.btnDisagree.setOnClickListener {
            this.dismiss()
            disagreeCallback?.invoke()
        }
    }

    /**
     * These callbacks are read when a button is tapped. If a callback is left null, its button
     * only closes the dialog.
     */
    var agreeCallback: (() -> Unit)? = null
    var disagreeCallback: (() -> Unit)? = null
}
