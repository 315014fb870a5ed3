package com.quamedex.moduleactive.zero.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleactive.R
import com.quamedex.moduleactive.databinding.ActiveDialogStayTipBinding
import draratia.setDebouncedClickListener

/**
 * 0元活动页的提示框：type 1 挽留（离开 / 留下），type 2 活动已结束（无按钮，由页面关闭）
 */
class StayTipDialog : QuameDexAppDialogFragment<ActiveDialogStayTipBinding>() {

    companion object {
        fun newInstance(type: Int): StayTipDialog = StayTipDialog().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }

    private var onLeave: (() -> Unit)? = null

    fun setOnLeaveListener(listener: () -> Unit) {
        onLeave = listener
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ActiveDialogStayTipBinding =
        ActiveDialogStayTipBinding.inflate(inflater, container, false)

    override fun setupViews() {
    }

    override fun initData() {
        val leaveTip = requireArguments().getInt("type") == 1
        binding.tvTipContent.setText(if (leaveTip) R.string.str_zero_stay_tip else R.string.str_zero_ended)
        binding.llButtons.visibility = if (leaveTip) View.VISIBLE else View.GONE
        binding.tvStay.setDebouncedClickListener { dismiss() }
        binding.tvLeave.setDebouncedClickListener {
            dismiss()
            onLeave?.invoke()
        }
    }
}
