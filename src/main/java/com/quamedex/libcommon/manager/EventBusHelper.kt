/*
 * Thin wrapper over LiveEventBus: observers register on a key and type, bound to a lifecycle, and
 * any poster sends a value under that key.
 */
package com.quamedex.libcommon.manager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * EventBus工具类助手
 */
object EventBusHelper {


    fun <T : Any> observe(key: String, classType: Class<T>, lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
        LiveEventBus.get(key, classType).observe(lifecycleOwner, observer)
    }


    fun post(key: String, value: Any) {
        LiveEventBus.get<Any>(key).post(value)
    }
}
