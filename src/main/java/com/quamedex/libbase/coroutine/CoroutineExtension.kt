/*
 * Launches coroutines that run caller code inside try/catch/finally, so failures are logged and
 * handed to a callback and a completion hook still runs. launchBackground and both launchUI
 * variants build a RetrofitCoroutineDSL from the caller's builder lambda and run its apiBlock. On
 * failure they pass the error through AppInternalErrorHandle.handleException, log the result and
 * give it to failBlock. They call completeBLock last. The launchUI variants also fire the uiChange
 * events before the work and in finally. safetyLaunch takes plain callbacks instead and catches
 * only Exception.
 */
package com.quamedex.libbase.coroutine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogUtils2

/**
 * @param dsl 高阶函数表达式
 * @return Job
 *
 */
fun GlobalScope.launchBackground(dsl: RetrofitCoroutineDSL.() -> Unit) : Job{
    // The DSL is built on the calling thread before launch, whereas launchUI builds it inside the
    // coroutine.
    val coroutineDsl = RetrofitCoroutineDSL().also(dsl)
    return launch(Dispatchers.Main) {
        try {
            coroutineScope {
                // Only apiBlock runs on the IO dispatcher; catch and finally run back on Main, so
                // failBlock and completeBLock execute on the main thread.
                withContext(Dispatchers.IO){
                    coroutineDsl.apiBlock()
                }
            }
        }catch (e:Throwable){
            AppInternalErrorHandle.handleException(e).apply {
                LogUtils2.tag("CoroutineExtension").e(this, "")
                // Receives the launched coroutine's scope plus the handled error.
                coroutineDsl.failBlock?.invoke(this@launch,this)
            }

        }finally {
            coroutineDsl.completeBLock?.invoke()
        }
    }
}

/**
 * @param dsl 高阶函数表达式
 *
 */
fun ViewModel.launchUI(dsl: RetrofitCoroutineDSL.() -> Unit) {
    viewModelScope.launch {
        //创建 RetrofitCoroutineDSL 对象，即  apiBlock、failBlock、completeBLock 实际参数都在这里
        val coroutineDsl = RetrofitCoroutineDSL().also(dsl)
        // Throwable is caught, so cancelling viewModelScope also flows through handleException and
        // failBlock.
        try {
            coroutineScope {
                //打开请求对话框
                coroutineDsl.uiChange?.uiEvent?.call()
                //进行耗时操作
                coroutineDsl.apiBlock()
            }
        } catch (e: Throwable) {
           //处理异常
            AppInternalErrorHandle.handleException(e).apply {
                LogUtils2.tag("CoroutineExtension").e(this, "")
                coroutineDsl.failBlock?.invoke(this@launch,this)
            }
        } finally {
           //关闭请求对话框
            coroutineDsl.uiChange?.event?.call()
            //执行请求完成函数
            coroutineDsl.completeBLock?.invoke()
        }
    }
}

/**
 * 在协程中执行 [block] 的工作。
 *
 * ```col
 *  1、[onError]发生异常时，该函数被调用
 *  2、[block]执行完成（不一定成功）之后，[onFinally]函数块都必将会执行
 * ```
 *
 * 生命的协同程序体是 [CoroutineScope.block] 参数。
 * 协程上下文继承自 [CoroutineScope],附加的 [context] 可以使用
 * [CoroutineName] 或其他元素。 [CoroutineName] 使用的值可以用来识别调试模式下的协程。
 *
 * @see CoroutineScope.launch
 */
fun CoroutineScope.safetyLaunch(
    context: CoroutineContext = EmptyCoroutineContext,
    onError: ((e: Throwable) -> Unit)? = null,
    onFinally: (() -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit?
) {
    launch(context) {
        try {
            // The outer try exists only for finally, so onFinally runs whether block succeeds or
            // fails, and even when an Error, which the inner catch skips, propagates.
            try {
                coroutineScope {
                    block.invoke(this)
                }
            } catch (e: Exception) {
                LogUtils2.tag("CoroutineExtension").e(e, "occurs exception in ")
                // Exceptions thrown by onError are printed and dropped rather than failing the
                // coroutine.
                try {
                    onError?.invoke(e)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
            }
        } finally {
            onFinally?.invoke()
        }
    }
}

/**
 * 功能和[ViewModel.launchUI]一样，使用场景是Activity和Fragment之类的
 * @param dsl 高阶函数表达式
 *
 */
fun LifecycleOwner.launchUI(dsl: RetrofitCoroutineDSL.() -> Unit) {
    // Same flow as ViewModel.launchUI, but tied to the owner's lifecycleScope.
    lifecycleScope.launch {
        //创建 RetrofitCoroutineDSL 对象，即  apiBlock、failBlock、completeBLock 实际参数都在这里
        val coroutineDsl = RetrofitCoroutineDSL().also(dsl)
        try {
            coroutineScope {
                //打开请求对话框
                coroutineDsl.uiChange?.uiEvent?.call()
                //进行耗时操作
                coroutineDsl.apiBlock()
            }
        } catch (e: Throwable) {
            //处理异常
            AppInternalErrorHandle.handleException(e).apply {
                LogUtils2.tag("CoroutineExtension").e(this, "")
                coroutineDsl.failBlock?.invoke(this@launch, this)
            }
        } finally {
            //关闭请求对话框
            coroutineDsl.uiChange?.event?.call()
            //执行请求完成函数
            coroutineDsl.completeBLock?.invoke()
        }
    }
}
