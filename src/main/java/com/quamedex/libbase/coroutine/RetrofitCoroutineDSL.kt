package com.quamedex.libbase.coroutine

import com.quamedex.libbase.base.LoadingUi
import com.quamedex.libbase.utils.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope

/**
 * launchUI / launchBackground 的 DSL：请求体、失败回调、完成回调与加载框事件
 */
class RetrofitCoroutineDSL {

    /**
     * 加载框的打开事件 [uiEvent] 和关闭事件 [event]
     */
    class UiChange(val uiEvent: SingleLiveEvent<Void?>?, val event: SingleLiveEvent<Void?>?)

    internal var apiBlock: suspend () -> Unit = {}
    internal var failBlock: (CoroutineScope.(AppInternalEx) -> Unit)? = null
    internal var completeBLock: (() -> Unit)? = null
    internal var uiChange: UiChange? = null

    fun safeCoroutine(block: suspend () -> Unit) {
        apiBlock = block
    }

    fun onFail(block: CoroutineScope.(AppInternalEx) -> Unit) {
        failBlock = block
    }

    /**
     * 请求期间显示 [ui] 的加载框；null 不显示
     */
    fun loadingUI(ui: LoadingUi?) {
        uiChange = ui?.let { UiChange(it.showLoadingEvent(), it.hideLoadingEvent()) }
    }
}
