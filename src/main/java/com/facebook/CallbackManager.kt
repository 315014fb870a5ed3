package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

/**
 * A Facebook callback manager represents an object that can handle callbacks received by the Facebook SDK.
 *
 * 回调管理器 用于获取 onActivityResult() 统一回调处理
 *
 * <p/>
 * See [CallbackManager.Factory.create].
 */
interface CallbackManager {

    /**
     * Handles the CallbackManager-related results from an ActivityForResult event or Activity result event.
     *
     * @param requestCode The Activity request code
     * @param resultCode  The Activity result code
     * @param data        The Activity result data
     * @return True if the callback was handled.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /**
     * Groups the three onActivityResult arguments into one value-compared object. data stays
     * nullable, as in onActivityResult.
     */
    data class ActivityResultParameters(val requestCode: Int, val resultCode: Int, val data: Intent?)

    /**
     * Object for creating concrete instance of [CallbackManager]
     */
    object Factory {

        /**
         * Invoked to create a concrete instance of [CallbackManager]
         *
         * @return A concrete instance of `CallbackManager`
         */
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }
}
