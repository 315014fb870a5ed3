package com.quamedex.modulerent.ui.rent.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.quamedex.entity.ActivitiesDialogConfigBean
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.modulerent.databinding.DialogActivitiesBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import draratia.setDebouncedClickListener

/**
 * 活动弹窗：显示活动图片。显示时回调 callback，点击图片回调 secondCallback；
 * 收到 "close_activities_dialog" 或点击关闭时关闭
 */
class ActivitiesDialog : QuameDexAppDialogFragment<DialogActivitiesBinding>() {
    private var callback: ((ActivitiesDialogConfigBean) -> Unit)? = null
    private var secondCallback: ((ActivitiesDialogConfigBean) -> Unit)? = null

    private val bean: ActivitiesDialogConfigBean by lazy {
        requireArguments().getParcelable<ActivitiesDialogConfigBean>("bean")!!
    }

    fun setCallback(callback: ((ActivitiesDialogConfigBean) -> Unit)?) {
        this.callback = callback
    }

    fun setSecondCallback(secondCallback: ((ActivitiesDialogConfigBean) -> Unit)?) {
        this.secondCallback = secondCallback
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogActivitiesBinding =
        DialogActivitiesBinding.inflate(inflater, container, false)

    override fun setupViews() {}

    override fun initData() {
        val url = bean.pageImageUrl?.firstOrNull()
        val res = bean.pageImageRes ?: 0
        if (url.isNullOrEmpty() && res != 0) binding.ivActivities.setImageResource(res)
        else binding.ivActivities.loadImage(mContext, url)
        binding.ivActivities.setDebouncedClickListener { secondCallback?.invoke(bean) }
        binding.ivClose.setDebouncedClickListener { dismiss() }
        LiveEventBus.get("close_activities_dialog", Boolean::class.java).observe(this) { dismiss() }
        callback?.invoke(bean)
    }

    companion object {
        fun newInstance(bean: ActivitiesDialogConfigBean): ActivitiesDialog =
            ActivitiesDialog().apply { arguments = bundleOf("bean" to bean) }
    }
}
