/*
 * When the copy-progress animation ends, stores 2 under mlbbCopyGameResState, posts
 * gameResourceCopySuccess with true, and dismisses the held loading dialog, throwing if none is
 * held.
 */
package com.garronia.box

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.quamedex.libbase.cache.appCache
import com.quamedex.libcommon.manager.EventBusHelper

class LoadingAnimEndListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        appCache.put("mlbbCopyGameResState", 2)
        EventBusHelper.post("gameResourceCopySuccess", true)
        val loadingDialog = SandboxDialogs.getLoadingDialog()!!
        loadingDialog.dismiss()
    }
}
