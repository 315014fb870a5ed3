/*
 * Shows the startup privacy prompt. The body text mixes plain strings with two tapped links, one
 * for the user agreement and one for the privacy policy. Tapping outside does not close it. Both
 * buttons close the dialog first, then invoke agreeCallback or disagreeCallback if the host has
 * set one. The dialog itself stores no answer.
 */
package com.quamedex.modulehome.ui.dialog

import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import draratia.ResourceUtils
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.utils.IntentUtils
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.DialogSplashAppPrivacyBinding
import network.UrlConfig

/**
 * 启动页隐私协议弹窗
 */
class SplashAppPrivacyDialog : QuameDexAppDialogFragment<DialogSplashAppPrivacyBinding>() {

    override fun setupViews() {
        setOutsideCancel(false)
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        DialogSplashAppPrivacyBinding.inflate(inflater)

    /**
     * The title and first sentence both insert the app name into a format string.
     */
    override fun initData() {
        // 标题文案
        viewBinding.tvTitle.text = getDialogContext()
            .getString(
                R.string.str_apply_permission_title,
                ResourceUtils.getString(getDialogContext(), R.string.shadow_app_name)
            )
        // 协议文案配置
        viewBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        // SpanUtils gathers the segments in order, and create() at the end produces the styled
        // text that run returns.
        viewBinding.tvContent.text = SpanUtils().run {
            append(
                getDialogContext().getString(
                    R.string.str_app_privacy_body_1,
                    ResourceUtils.getString(getDialogContext(), R.string.shadow_app_name)
                )
            )
            // The agreement title is wrapped in book-title brackets. The click span chained after
            // it makes it open the agreement URL.
            append(
                "《" + ResourceUtils.getString(getDialogContext(), R.string.shadow_app_name) +
                    ResourceUtils.getString(getDialogContext(), R.string.str_login_dialog_tip2) + "》"
            ).setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    IntentUtils.openUrl(getDialogContext(), UrlConfig.getAgreementUrl())
                }

                // super sets the default link style first, then the underline is removed and the
                // link color is replaced.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ResourceUtils.getColor(getDialogContext(), R.color.color_fe3f6d)
                }
            })
            append(ResourceUtils.getString(getDialogContext(), R.string.str_login_dialog_tip3))
            // The privacy policy title is built the same way, but opens the privacy URL.
            append("《" + ResourceUtils.getString(getDialogContext(), R.string.str_login_dialog_tip4) + "》").setClickSpan(object :
                ClickableSpan() {
                override fun onClick(widget: View) {
                    IntentUtils.openUrl(getDialogContext(), UrlConfig.getPrivacyUrl())
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ResourceUtils.getColor(getDialogContext(), R.color.color_fe3f6d)
                }
            })
            append(ResourceUtils.getString(getDialogContext(), R.string.str_app_privacy_body_2))
            append("\n")
            append(ResourceUtils.getString(getDialogContext(), R.string.str_app_privacy_body_4))
            append("\n")
            append("\n")
            // The final paragraph is styled smaller and grayer than the rest, after a blank line.
            append(ResourceUtils.getString(getDialogContext(), R.string.str_app_privacy_body_5)).setFontSize(12, true)
                .setForegroundColor(ResourceUtils.getColor(getDialogContext(), R.color.color_df_gray_level1))
            create()
        }
        // 同意授权
        viewBinding.btnAgree.setOnClickListener {
            // The dialog is dismissed before the callback runs, so the callback never sees it
            // still on screen.
            this.dismiss()
            agreeCallback?.invoke()
        }
        // 拒绝授权
        viewBinding.btnDisagree.setOnClickListener {
            this.dismiss()
            disagreeCallback?.invoke()
        }
    }

    /**
     * Both callbacks are read at tap time, so the host may assign them any time before the user
     * taps. If a callback is null, the button only closes the dialog.
     */
    var agreeCallback: (() -> Unit)? = null
    var disagreeCallback: (() -> Unit)? = null
}
