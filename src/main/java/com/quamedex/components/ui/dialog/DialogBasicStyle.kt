package com.quamedex.components.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.databinding.DialogBasicStyleBinding

/**
 * 基础提示弹窗：标题（可无）、正文和至多两个按钮，由 [generate] 的 [DialogBuilder] 配置。
 * 点按钮先关闭弹窗，再执行按钮的动作
 */
class DialogBasicStyle : QuameDexAppDialogFragment<DialogBasicStyleBinding>() {

    companion object FACTORY {
        fun generate(block: DialogBuilder.() -> Unit): DialogBasicStyle {
            val dialog = DialogBasicStyle()
            dialog.builder = DialogBuilder().apply(block)
            return dialog
        }
    }

    /**
     * 按钮动作的参数是被点的弹窗。各组同义的方法（setMessage / message / setContent 等）写同一项
     */
    class DialogBuilder {
        internal var title: String = ""
        internal var content: String = ""
        internal var positiveText: String = ""
        internal var positiveAction: ((DialogFragment) -> Unit)? = null
        internal var negativeText: String = ""
        internal var negativeAction: ((DialogFragment) -> Unit)? = null

        // 点弹窗外或返回键能否关闭
        var isOutsideCanceled: Boolean = true

        fun setTitle(title: String) {
            this.title = title
        }

        fun setContent(content: String) {
            this.content = content
        }

        fun setMessage(message: String) = setContent(message)

        fun message(message: String) = setContent(message)

        fun setInputText(text: String) = setContent(text)

        fun setPositiveButton(text: String, action: ((DialogFragment) -> Unit)? = null) {
            positiveText = text
            positiveAction = action
        }

        fun positiveButton(text: String, action: ((DialogFragment) -> Unit)? = null) = setPositiveButton(text, action)

        fun positiveAction(text: String, action: ((DialogFragment) -> Unit)? = null) = setPositiveButton(text, action)

        fun setConfirmTextString(text: String, action: ((DialogFragment) -> Unit)? = null) = setPositiveButton(text, action)

        fun setNegativeButton(text: String, action: ((DialogFragment) -> Unit)? = null) {
            negativeText = text
            negativeAction = action
        }

        fun negativeButton(text: String, action: ((DialogFragment) -> Unit)? = null) = setNegativeButton(text, action)

        fun negativeAction(text: String, action: ((DialogFragment) -> Unit)? = null) = setNegativeButton(text, action)

        fun setCancelTextString(text: String, action: ((DialogFragment) -> Unit)? = null) = setNegativeButton(text, action)

        fun setCancelable(cancelable: Boolean) {
            isOutsideCanceled = cancelable
        }

        fun cancelable(cancelable: Boolean) = setCancelable(cancelable)
    }

    private var builder: DialogBuilder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setMargin((40 * context.resources.displayMetrics.density).toInt())
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBasicStyleBinding {
        return DialogBasicStyleBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // 重建后（如旋转屏幕）按钮动作已丢失，不再显示
        val config = builder
        if (config == null) {
            dismissAllowingStateLoss()
            return
        }
        applyOutsideCancel(config.isOutsideCanceled)
    }

    override fun setupViews() {
        val config = builder ?: return
        binding.tvTitle.showText(config.title)
        binding.tvContent.showText(config.content)
        binding.btnPositive.showText(config.positiveText)
        binding.btnNegative.showText(config.negativeText)
        binding.btnPositive.setOnClickListener { onButtonClick(config.positiveAction) }
        binding.btnNegative.setOnClickListener { onButtonClick(config.negativeAction) }
    }

    private fun TextView.showText(text: String) {
        this.text = text
        visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun onButtonClick(action: ((DialogFragment) -> Unit)?) {
        dismiss()
        action?.invoke(this)
    }

    fun showIn(fragmentManager: FragmentManager) {
        showWithTimestampTag(fragmentManager)
    }
}
