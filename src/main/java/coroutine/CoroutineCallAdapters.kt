package coroutine

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * 接口方法返回 Deferred<T> 时的 Call 适配器：请求成功完成为响应体，失败以异常完成；取消 Deferred 会取消请求
 */
object CoroutineCallAdapters {

    @JvmStatic
    fun create(): CallAdapter.Factory = object : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != Deferred::class.java || returnType !is ParameterizedType) return null
            val bodyType = getParameterUpperBound(0, returnType)
            return object : CallAdapter<Any, Deferred<Any?>> {
                override fun responseType(): Type = bodyType

                override fun adapt(call: Call<Any>): Deferred<Any?> {
                    val deferred = CompletableDeferred<Any?>()
                    deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
                    call.enqueue(object : Callback<Any> {
                        override fun onResponse(call: Call<Any>, response: Response<Any>) {
                            if (response.isSuccessful) deferred.complete(response.body())
                            else deferred.completeExceptionally(HttpException(response))
                        }

                        override fun onFailure(call: Call<Any>, t: Throwable) {
                            deferred.completeExceptionally(t)
                        }
                    })
                    return deferred
                }
            }
        }
    }
}
