/*
 * Bottom dialog that reports whether publishing a comment succeeded, built through newInstance
 * with the outcome and a seat id. The boolean picks the icon, the title and the action label. On
 * success it also posts order refresh events, and the action button opens the rent detail page for
 * that seat; on failure the button just closes the dialog.
 */
package com.quamedex.moduleorder.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import draratia.lazyFragmentBoolean
import draratia.lazyFragmentString
import draratia.setDebouncedClickListener
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogOrderCompletionCommentSuccessBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import router.RouterHelper

class CommentStateDialog : QuameDexAppDialogFragment<DialogOrderCompletionCommentSuccessBinding>() {

    private val succeeded by lazyFragmentBoolean("state")
    private val seatId by lazyFragmentString("seat_id")

    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogOrderCompletionCommentSuccessBinding.inflate(inflater, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {

        if (succeeded) {
            // Both events go to the same key with a 200 ms delay, one with an empty payload and
            // one with "2", so observers of that key get two deliveries.
            LiveEventBus.get<String>("order_refresh_for_status").postDelay("", 200)
            LiveEventBus.get<String>("order_refresh_for_status").postDelay("2", 200)
        }

        viewBinding.stateImage.setImageResource(if (succeeded) R.drawable.icon_state_succeed else R.drawable.icn_unsucceed)

        viewBinding.titleText.text = if (succeeded) {
            requireContext().resources.getString(R.string.str_comment_publish_succeed)
        } else {
            requireContext().resources.getString(R.string.str_comment_faild)
        }

        viewBinding.actionButton.text = if (succeeded) {
            requireContext().resources.getString(R.string.str_check_now)
        } else {
            requireContext().resources.getString(R.string.str_good)
        }

        viewBinding.closeButton.setDebouncedClickListener {
            dismiss()
        }

        viewBinding.actionButton.setOnClickListener {
            if (succeeded) {
                // Routes with the seat id, a source label, accountListPage false and orderSource 7
                // as extras.
                RouterHelper.getRouter()
                    .build("/rent/game_video_rent_detail")
                    .withString("id", seatId)
                    .withString("from_page", "点评弹窗")
                    .withBoolean("accountListPage", false)
                    .withInt("orderSource", 7)
                    .navigation(requireContext())
            }
            // Runs for both outcomes, after any navigation.
            dismiss()
        }

    }

    companion object {
        /**
         * Keys put here must match those read by the lazy delegates for state and seat_id.
         */
        fun newInstance(succeeded: Boolean,accountSeatId:String): CommentStateDialog {
            return CommentStateDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("state", succeeded)
                    putString("seat_id", accountSeatId)
                }
            }
        }
    }

}
