/*
 * Dialog whose title is chosen by an integer type argument and whose body text comes from the
 * "content" argument. It has close and confirm buttons, both with debounced listeners. Close only
 * dismisses, while confirm first runs onConfirm if it is set and then dismisses.
 */
package com.quamedex.moduleuser.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogPublishTipBinding
import draratia.ClickDebounce
import draratia.IntentExtras
import draratia.ResourceUtils

/**
 * 发布提示文本
 */
class PublishTipDialog : QuameDexAppDialogFragment<UserDialogPublishTipBinding>() {

    /**
     * Read lazily from the "type" argument: 0 selects str_publish_title_hosting_tip, and any other
     * value selects publish_need_know.
     */
    private val type: Int by IntentExtras.lazyFragmentInt(this, "type")
    private val content: String? by IntentExtras.lazyFragmentString(this, "content")

    /**
     * Null unless it is assigned; the safe call in onConfirmClicked treats null as no action.
     */
    private var onConfirm: (() -> Unit)? = null

    override fun setupViews() {
        setGravity(Gravity.CENTER)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserDialogPublishTipBinding =
        UserDialogPublishTipBinding.inflate(inflater, container, false)

    override fun initData() {
        ClickDebounce.setDebouncedClickListener(viewBinding.ivPublishTipClose) {
            onCloseClicked()
        }
        ClickDebounce.setDebouncedClickListener(viewBinding.tvPublishTipConfirm) {
            onConfirmClicked()
        }
        // Both branches go through context?.let, so a fragment with no context gets a null title
        // instead of a crash.
        viewBinding.tvPublishTipTitle.text = if (type == 0) {
            /**
             * 托管提示信息
             */
            context?.let { ResourceUtils.getString(it, R.string.str_publish_title_hosting_tip) }
        } else {
            /**
             * 需要知道的提示信息
             */
            context?.let { ResourceUtils.getString(it, R.string.publish_need_know) }
        }
        viewBinding.tvPublishTipContent.text = content
    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun onConfirmClicked() {
        // Runs the action first, then dismisses; with no action set, confirm behaves like close.
        onConfirm?.invoke()
        dismiss()
    }

    companion object
}
