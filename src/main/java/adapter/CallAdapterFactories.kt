package adapter

import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * 网络失败（IOException）时自动重试的 Call 适配器
 */
object CallAdapterFactories {

    /**
     * 失败后最多再试 [retryCount] 次
     */
    @JvmStatic
    fun create(retryCount: Int): CallAdapter.Factory = object : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != Call::class.java) return null
            val next = retrofit.nextCallAdapter(this, returnType, annotations)
            @Suppress("UNCHECKED_CAST")
            return RetryCallAdapter(next as CallAdapter<Any, Any>, retryCount)
        }
    }

    private class RetryCallAdapter(
        private val next: CallAdapter<Any, Any>,
        private val retryCount: Int,
    ) : CallAdapter<Any, Any> {
        override fun responseType(): Type = next.responseType()

        override fun adapt(call: Call<Any>): Any = next.adapt(RetryCall(call, retryCount))
    }

    private class RetryCall(@Volatile private var call: Call<Any>, private val retriesLeft: Int) : Call<Any> {
        override fun execute(): Response<Any> = try {
            call.execute()
        } catch (e: IOException) {
            if (retriesLeft <= 0 || call.isCanceled) throw e
            RetryCall(call.clone(), retriesLeft - 1).also { call = it }.execute()
        }

        override fun enqueue(callback: Callback<Any>) {
            call.enqueue(object : Callback<Any> {
                override fun onResponse(c: Call<Any>, response: Response<Any>) = callback.onResponse(this@RetryCall, response)

                override fun onFailure(c: Call<Any>, t: Throwable) {
                    if (t is IOException && retriesLeft > 0 && !call.isCanceled) {
                        val old = call
                        val retry = RetryCall(old.clone(), retriesLeft - 1)
                        call = retry
                        if (old.isCanceled) retry.cancel()
                        retry.enqueue(callback)
                    } else {
                        callback.onFailure(this@RetryCall, t)
                    }
                }
            })
        }

        override fun clone(): Call<Any> = RetryCall(call.clone(), retriesLeft)

        override fun isExecuted(): Boolean = call.isExecuted

        override fun cancel() = call.cancel()

        override fun isCanceled(): Boolean = call.isCanceled

        override fun request(): Request = call.request()

        override fun timeout(): Timeout = call.timeout()
    }
}
