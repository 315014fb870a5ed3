/*
 * Launches an ARouter route from a given FragmentActivity with startActivityForResult, so the
 * result comes back to that activity. The with* methods fill the shared postcard and must come
 * before navigate. navigate completes the postcard and sends unknown routes to the callback or the
 * global DegradeService. It then runs the interceptors unless the route is a green channel.
 * navigateNow finally builds the Intent and starts it on the main thread.
 */
package com.quamedex.libcommon.utils

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.facade.service.InterceptorService
import router.RouterHelper

class RouteNavigator(private val activity: FragmentActivity, val postcard: Postcard) {

    companion object {
        fun create(activity: FragmentActivity, path: String): RouteNavigator {
            val postcard = RouterHelper.router.build(path)
            return RouteNavigator(activity, postcard)
        }

        private fun startTargetActivity(
            navigator: RouteNavigator,
            intent: Intent,
            requestCode: Int,
        ) {
            navigator.activity.startActivityForResult(
                intent,
                requestCode,
                navigator.postcard.optionsBundle
            )
            // -1 means no animation was set; the transition is overridden only when both are
            // given.
            if (-1 != navigator.postcard.enterAnim && -1 != navigator.postcard.exitAnim) {
                navigator.activity.overridePendingTransition(
                    navigator.postcard.enterAnim,
                    navigator.postcard.exitAnim
                )
            }
        }
    }

    /**
     * Navigate to the route with path
     *
     * @param requestCode startActivityForResult's param
     */
    @SuppressLint("RestrictedApi")
    private fun navigateNow(requestCode: Int, callback: NavigationCallback?) {
        val intent = Intent(activity, postcard.destination)
        intent.putExtras(postcard.extras)
        // Set flags.
        val flags: Int = postcard.flags
        // -1 leaves the Intent's default flags untouched.
        if (-1 != flags) {
            intent.flags = flags
        }

        val action = postcard.action
        if (!TextUtils.isEmpty(action)) {
            intent.action = action
        }

        // Navigation in main looper.
        val navigator = this;
        // Interceptor callbacks can run off the main thread, so the start is routed through
        // runOnMain. When posted, onArrival below fires before the activity actually starts.
        MainThreadHandler.getInstance().runOnMain {
                startTargetActivity(navigator, intent, requestCode)
        }
        callback?.onArrival(postcard)
    }

    /**
     * With no callback, a lost route is handled by the global DegradeService.
     */
    fun navigateForResult(requestCode: Int) = navigate(requestCode, null)

    fun navigate(requestCode: Int, callback: NavigationCallback?) {
        try {
            // Fills destination, extras and green-channel state from the route table, and throws
            // NoRouteFoundException for an unknown path.
            LogisticsCenter.completion(postcard)
        } catch (ex: NoRouteFoundException) {
            if (null != callback) {
                callback.onLost(postcard)
            } else {
                // No callback for this invoke, then we use the global degrade service.
                val degradeService = RouterHelper.router.navigation(DegradeService::class.java)
                degradeService?.onLost(activity, postcard)
            }
            return
        }

        callback?.onFound(postcard)
        if (!postcard.isGreenChannel) {
            // The interceptor service is fetched by its route path. Navigation proceeds only
            // through onContinue.
            val interceptorService =
                RouterHelper.router.build("/arouter/service/interceptor").navigation()
            (interceptorService as InterceptorService).doInterceptions(
                postcard,
                object : InterceptorCallback {
                    override fun onContinue(postcard: Postcard) {
                        navigateNow(requestCode, callback)
                    }

                    override fun onInterrupt(exception: Throwable) {
                        callback?.onInterrupt(this@RouteNavigator.postcard)
                    }
                })
        } else {
            navigateNow(requestCode, callback)
        }
    }


    /**
     * Add param to postcard
     *
     * @param key param name
     * @param value boolean param
     * @return current navigator
     */
    fun withBoolean(key: String, value: Boolean): RouteNavigator {
        postcard.withBoolean(key, value)
        return this
    }

    /**
     * Add param to postcard
     *
     * @param key param name
     * @param value String param
     * @return current navigator
     */
    fun withString(key: String, value: String?): RouteNavigator {
        postcard.withString(key, value)
        return this
    }


}
