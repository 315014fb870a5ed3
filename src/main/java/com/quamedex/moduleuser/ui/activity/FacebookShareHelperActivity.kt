/*
 * Bridges an intent to the Facebook share dialog. Extras select the share type and supply the
 * title, quote and link, and onCreate registers a result callback before it dispatches on the
 * type. The dialog's result returns through onActivityResult, which forwards it to the
 * CallbackManager so the callback fires. Each outcome shows a toast and finishes; success also
 * posts true on the facebookShareSuccess bus channel. The activity never sets a content view of
 * its own.
 */
package com.quamedex.moduleuser.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import draratia.IntentExtras
import draratia.ResourceUtils
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.moduleuser.R
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * facebook分享辅助activity
 */
class FacebookShareHelperActivity : Activity() {
    /**
     * Each extra is read lazily from the launching intent on first access, which happens in the
     * when block of onCreate or later in shareLink.
     */
    private val shareType: String by IntentExtras.lazyActivityString(this, "shareType")
    private val title: String by IntentExtras.lazyActivityString(this, "title")
    private val quote: String by IntentExtras.lazyActivityString(this, "quote")
    private val linkUrl: String by IntentExtras.lazyActivityString(this, "linkUrl")
    private lateinit var callbackManager: CallbackManager
    private lateinit var facebookShareDialog: ShareDialog

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding the registered share callback is never invoked, so no toast
        // appears and finish is never called for the share result.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // It is lateinit, so it must be assigned here, before registerCallback and before any
        // onActivityResult can arrive.
        callbackManager = CallbackManager.Factory.create()
        // 创建分享对话框
        facebookShareDialog = ShareDialog(this)
        facebookShareDialog.registerCallback(callbackManager,
            object : FacebookCallback<Sharer.Result> {
                override fun onSuccess(result: Sharer.Result) {
                    CommonUtils.showToastIfNotEmpty(
                        ResourceUtils.getString(
                            this@FacebookShareHelperActivity,
                            R.string.str_share_success
                        )
                    )
                    LiveEventBus.get<Boolean>("facebookShareSuccess").post(true)
                    finish()
                }

                override fun onCancel() {
                    CommonUtils.showToastIfNotEmpty(
                        ResourceUtils.getString(
                            this@FacebookShareHelperActivity,
                            R.string.str_share_cancel
                        )
                    )
                    finish()
                }

                override fun onError(error: FacebookException) {
                    CommonUtils.showToastIfNotEmpty(
                        ResourceUtils.getString(
                            this@FacebookShareHelperActivity,
                            R.string.str_share_failure
                        )
                    )
                    finish()
                }
            })
        // A shareType that matches none of the three strings leads to no share call at all.
        when (shareType) {
            "shareVideo" -> {
                shareVideo()
            }
            "shareLink" -> {
                shareLink()
            }
            "sharePhoto" -> {
                sharePhoto()
            }
        }
    }

    /**
     * 分享链接内容
     */
    private fun shareLink() {
        // Each part is set only when its extra is non-empty, so an empty extra leaves that part
        // unset; the title is used as the post's hashtag, not as a heading.
        val builder: ShareLinkContent.Builder = ShareLinkContent.Builder()
        if (linkUrl.isNotEmpty()){
            builder.setContentUrl(Uri.parse(linkUrl))
        }
        if (quote.isNotEmpty()) {
            builder.setQuote(quote)
        }
        if (title.isNotEmpty()){
            builder.setShareHashtag(
                ShareHashtag.Builder()
                .setHashtag(title).build())
        }
        facebookShareDialog.show(builder.build())
    }

    /**
     * 分享视频功能
     */
    private fun shareVideo() {

    }
    /**
     * 分享照片功能
     */
    private fun sharePhoto() {

    }
}
