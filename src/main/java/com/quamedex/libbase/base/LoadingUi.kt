package com.quamedex.libbase.base

import com.quamedex.libbase.utils.SingleLiveEvent

/**
 * ViewModel 的加载框事件：显示 / 隐藏。调用方使用的几种名字都指向这两个事件
 */
class LoadingUi {
    private val showEvent = SingleLiveEvent<Void?>()
    private val hideEvent = SingleLiveEvent<Void?>()

    val showLoading: SingleLiveEvent<Void?> get() = showEvent
    val dismissLoading: SingleLiveEvent<Void?> get() = hideEvent
    val showDialog: SingleLiveEvent<Void?> get() = showEvent
    val dismissDialog: SingleLiveEvent<Void?> get() = hideEvent

    fun showLoadingEvent(): SingleLiveEvent<Void?> = showEvent

    fun hideLoadingEvent(): SingleLiveEvent<Void?> = hideEvent

    fun dismissLoadingEvent(): SingleLiveEvent<Void?> = hideEvent

    fun showLoading(): SingleLiveEvent<Void?> = showEvent

    fun dismissLoading(): SingleLiveEvent<Void?> = hideEvent
}
