/*
 * Dialog that shows a text passed in through its arguments and closes on a debounced tap.
 * newInstance stores the text under the "content" key, and the lazy content delegate reads that
 * same key back, so the two keys must stay identical. initData then puts the text on the view.
 */
package com.quamedex.moduleuser.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleuser.databinding.UserDialogPublishStateTipBinding
import draratia.ClickDebounce
import draratia.IntentExtras

/**
 * 发布提示文本
 */
class PublishStateTipDialog : QuameDexAppDialogFragment<UserDialogPublishStateTipBinding>() {

    /**
     * Resolved from the fragment arguments on first access. Because it is nullable, the text view
     * can receive null and then shows nothing.
     */
    private val content: String? by IntentExtras.lazyFragmentString(this, "content")

    /**
     * Unlike the other dialogs, it sets no gravity or animation here.
     */
    override fun setupViews() {

    }

    /**
     * Inflates with the fragment's own layoutInflater and ignores the container, so the root view
     * gets no parent layout params.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserDialogPublishStateTipBinding =
        UserDialogPublishStateTipBinding.inflate(layoutInflater)

    override fun initData() {
        ClickDebounce.setDebouncedClickListener(viewBinding.tvPublishStateTipClose) {
            onCloseClicked()
        }
        viewBinding.tvPublishStateTip.text = content
    }

    private fun onCloseClicked() {
        dismiss()
    }


    companion object {
        /**
         * The only shown way to supply content; the argument key must match the one read by the
         * delegate.
         */
        fun newInstance(
            content: String
        ): PublishStateTipDialog {
            val dialog = PublishStateTipDialog()
            val arguments = Bundle()
            arguments.putString("content", content)
            dialog.arguments = arguments
            return dialog
        }
    }
}
