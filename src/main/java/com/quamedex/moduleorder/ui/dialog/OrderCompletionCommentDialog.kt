package com.quamedex.moduleorder.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.order.net.OrderApi
import com.quamedex.entity.CommentParamBean
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.extension.toastRes
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogOrderCompletionCommentBinding
import draratia.setDebouncedClickListener
import network.JsonRequestBody

/**
 * Bottom sheet for reviewing a finished rent order: shows the rented account, takes a 1-5 rating and
 * an optional text, and submits them to account-rate/submit. The listener hears exactly once: true
 * when the review is stored, false when the submit fails, null when the sheet is closed without
 * submitting.
 */
class OrderCompletionCommentDialog : QuameDexAppDialogFragment<DialogOrderCompletionCommentBinding>() {

    private val commentParam by lazy {
        @Suppress("DEPRECATION")
        requireArguments().getSerializable("comment_param") as CommentParamBean
    }

    private var resultListener: ((Boolean?) -> Unit)? = null
    private var resultReported = false

    fun setOnCommentResultListener(listener: (Boolean?) -> Unit) {
        resultListener = listener
    }

    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogOrderCompletionCommentBinding.inflate(inflater, container, false)

    override fun onStart() {
        super.onStart()
        // Outside taps are ignored, so a half-written review is not lost by accident.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {
        viewBinding.accountLogo.loadImage(
            dialogContext,
            commentParam.logoUrl,
            8,
            R.color.color_df_transparent,
            R.color.color_df_transparent
        )
        viewBinding.accountTitle.text = commentParam.accountTitle
        viewBinding.accountZone.text = commentParam.firstGameZoneName

        viewBinding.closeButton.setDebouncedClickListener {
            dismiss()
        }

        viewBinding.submitButton.setDebouncedClickListener {
            val score = viewBinding.ratingBar.rating.toInt()
            if (score < 1) {
                R.string.str_order_comment_choose_score.toastRes()
                return@setDebouncedClickListener
            }
            submitComment(score, viewBinding.commentInput.text.toString().trim())
        }
    }

    private fun submitComment(score: Int, content: String) {
        // Disabled while the request runs, so one tap sends one review.
        viewBinding.submitButton.isEnabled = false
        // Closing is held off until the request answers, so the result is never lost.
        viewBinding.closeButton.isEnabled = false
        applyOutsideCancel(false)
        isCancelable = false
        launchUI {
            safeCoroutine {
                val params = mutableMapOf<String, Any>(
                    "orderId" to commentParam.orderId,
                    "accountSeatId" to commentParam.accountSeatId,
                    "score" to score,
                    "content" to content
                )
                val res = OrderApi.holder.service()
                    .submitAccountRateStatus(JsonRequestBody.factory.ofParams(params))
                reportResult(res.isSuccessful)
            }
            onFail {
                reportResult(false)
            }
        }
    }

    /** Hands the result to the listener once and closes the sheet. */
    private fun reportResult(result: Boolean?) {
        if (resultReported) return
        resultReported = true
        resultListener?.invoke(result)
        if (result != null) {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closed before any submit answered: the caller hears null.
        reportResult(null)
    }

    companion object {
        fun newInstance(bean: CommentParamBean): OrderCompletionCommentDialog {
            return OrderCompletionCommentDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("comment_param", bean)
                }
            }
        }
    }
}
