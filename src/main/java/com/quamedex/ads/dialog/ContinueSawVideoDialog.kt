/*
 * Shows a bottom dialog that tells the user how many videos to watch for a reward and reports
 * their choice. newInstance stores the count in the arguments bundle, which the videoNum delegate
 * reads back, and keeps the callback in a field. initData then builds the message with the number
 * highlighted and wires both buttons; each button reports a Boolean and then dismisses the dialog.
 */
package com.quamedex.ads.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import draratia.intentExtra
import draratia.setDebouncedClickListener
import androidx.core.content.ContextCompat
import com.quamedex.ads.R
import com.quamedex.ads.databinding.DialogContinueSawVideoBinding
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment

class ContinueSawVideoDialog : QuameDexAppDialogFragment<DialogContinueSawVideoBinding>() {

    /**
     * The key must match the one newInstance writes with putInt.
     */
    val videoNum: Int by intentExtra("videoNum")

    companion object {

        fun newInstance(
            videoNum: Int,
            callback: ((any: Any) -> Unit)?
        ): ContinueSawVideoDialog {
            return ContinueSawVideoDialog().apply {
                arguments = Bundle().apply {
                    putInt("videoNum", videoNum)
                }
                setCallback(callback)
            }
        }
    }

    /**
     * The callback is held only in this field and not in the arguments, so an instance re-created
     * from its arguments has no callback, and its buttons then only dismiss.
     */
    private var callback: ((any: Any) -> Unit)? = null

    fun setCallback(callback: ((any: Any) -> Unit)?) {
        this.callback = callback
    }


    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogContinueSawVideoBinding {
        return DialogContinueSawVideoBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
        // Outside touches and back presses cannot close the dialog, so the only ways out are the
        // two buttons, and each reports a result first.
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
        setOutsideCancel(false)
    }

    override fun initData() {
        val seeVideoStr = context?.resources?.getString(R.string.str_see_x_get_reward)
        var seeVideo = ""

        if (seeVideoStr?.isNotEmpty() == true) {
            // Every X is replaced; for example a template "watch X" with videoNum 12 becomes
            // "watch 12".
            seeVideo = seeVideoStr.replace("X", "${videoNum}")
        }
        val spannable = SpannableString(seeVideo)
        if (spannable.toString().isNotEmpty() && seeVideoStr.orEmpty().contains("X")) {
            // The index of the first X in the template equals the start of the number in the
            // result, because the text before it is unchanged; with "watch X" and 12 the span
            // covers 6 to 8.
            val numberStart = seeVideoStr.orEmpty().indexOf("X")
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(), R.color.color_df_theme_primary
                    )
                ),
                numberStart, numberStart + "${videoNum}".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.content.text = spannable
        binding.goOnSee.setDebouncedClickListener {
            callback?.invoke(true)
            dismiss()
        }

        binding.giveUp.setDebouncedClickListener {
            callback?.invoke(false)
            dismiss()
        }
    }


}
