/*
 * Bottom-anchored dialog that shows a reward count read from the fragment arguments and reports a
 * confirm tap through a callback. Callers must call setCallback before the user can press confirm,
 * because the callback is lateinit.
 */
package com.quamedex.modulerent.ui.widget

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import draratia.lazyFragmentInt
import draratia.lazyFragmentString
import draratia.setDebouncedClickListener
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.DialogTradeAccountProcessBinding

class TradeAccountProcessDialog : QuameDexAppDialogFragment<DialogTradeAccountProcessBinding>() {

    private val hid by lazyFragmentString("hid")
    private val count by lazyFragmentInt("count")
    private lateinit var callback: (Int) -> Unit
    private var secondaryCallback: ((Int) -> Unit)? = null

    fun setSecondaryCallback(myCallback: (Int) -> Unit): Unit {
        this.secondaryCallback = myCallback
    }

    /**
     * Passes bottom gravity and the bottom slide animation style to the base dialog.
     */
    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogTradeAccountProcessBinding {
        return DialogTradeAccountProcessBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog is created only by this point, hence the safe call. Afterwards, taps outside
        // do not close it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {
        val rewardText = "${getText(R.string.str_reward_count)} $count lượt"
        val spannable = SpannableString(rewardText)
        // The character at index 113 is colored only when the text is longer than 113 characters,
        // so shorter text gets no color.
        if (spannable.toString().length > 113) {
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_df_theme_primary)),
                113,
                114,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        viewBinding.tvRewardCount.text = spannable

        // Clicks are debounced. The callback receives 0, and then the dialog dismisses itself.
        viewBinding.confirmButton.setDebouncedClickListener {
            callback.invoke(0)
            dismiss()
        }
    }

    fun setCallback(myCallback: (Int) -> Unit): Unit {
        this.callback = myCallback
    }
}
