package com.quamedex.libbase.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quamedex.libbase.coroutine.AppInternalErrorHandle
import com.quamedex.libbase.coroutine.AppInternalEx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.LogUtils2

/**
 * ViewModel 基类：持有加载框事件 [defUI]，并在 viewModelScope 中执行请求
 */
open class QuameDexBaseViewModel : ViewModel(), DefaultLifecycleObserver {

    val defUI: LoadingUi = LoadingUi()

    /**
     * 执行 [block]；出错时转换为 [AppInternalEx] 交给 [error]。[isShowLoading] 为 true 时期间显示加载框
     */
    fun launchGo(
        block: suspend CoroutineScope.() -> Unit,
        error: (AppInternalEx) -> Unit = {},
        isShowLoading: Boolean = false,
    ) {
        viewModelScope.launch {
            if (isShowLoading) defUI.showLoadingEvent().call()
            try {
                block()
            } catch (e: Throwable) {
                val ex = AppInternalErrorHandle.handleException(e)
                LogUtils2.tag("QuameDexBaseViewModel").e(ex, "")
                error(ex)
            } finally {
                if (isShowLoading) defUI.hideLoadingEvent().call()
            }
        }
    }
}
