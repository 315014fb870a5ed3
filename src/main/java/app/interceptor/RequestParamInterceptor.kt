/*
 * Rewrites outgoing GET and POST requests before they continue down the OkHttp chain, using a
 * provider supplied through setParamProvider. applyParams reads the current parameters, from the
 * query string for GET or from a FormBody for POST, and decodes them with the companion helpers.
 * It then replaces them with the map the provider returns. Independently of the method, the
 * provider's base params are set as headers. With no provider set, the request is rebuilt
 * unchanged.
 */
package app.interceptor

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 请求参数添加拦截器，同时支持header和param（可对同一个请求做）
 */
class RequestParamInterceptor : Interceptor {
    /**
     * Null until setParamProvider is called; while null, applyParams adds neither parameters nor
     * headers.
     */
    private var paramProvider: ParamProvider? = null

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(applyParams(chain.request()))
    }

    private fun applyParams(request: Request): Request {
        val url = request.url
        val builder = request.newBuilder()
        if ("GET" == request.method || "POST" == request.method) { //满足添加参数的请求类型
            val paramsMap: MutableMap<String, String>? = if ("GET" == request.method) {
                ParamHelper.readQuery(url) // get请求的参数在url里面
            } else if (request.body is FormBody) { //post请求即存在formbody
                val formBody = request.body as FormBody
                ParamHelper.readFormBody(formBody) // post参数
            } else null
            if (paramsMap != null && paramProvider != null) {
                // Both readers return URL-encoded values, so decoding here hands the provider
                // plain text. For example, a query value a b is read as a+b and passed on as a b.
                val decodeMap = ParamHelper.urlDecodeAll(paramsMap)
                // A null result from signParams leaves the query or body as it was.
                paramProvider?.signParams(decodeMap, url.toUrl().toString())?.let {
                    //寻找参数提供者
                    if ("GET" == request.method) {
                        // 构建url的builder
                        val urlBuilder = url.newBuilder()
                        // 添加参数
                        val entrySet = it.entries
                        for ((key, value) in entrySet) {
                            // setQueryParameter replaces every existing value of the key, so a
                            // returned key overwrites the old parameter instead of duplicating it.
                            urlBuilder.setQueryParameter(key, value)
                        }
                        builder.url(urlBuilder.build())
                    } else {
                        // The new body holds only the returned entries; form fields that the
                        // provider does not return are dropped from the request.
                        val formBodyBuilder = FormBody.Builder()
                        // 添加参数
                        val entrySet = it.entries
                        for ((key, value) in entrySet) {
                            formBodyBuilder.add(key, value)
                        }
                        builder.post(formBodyBuilder.build())

                    }
                }
            }
        }
        // header() replaces any header with the same name, and this block runs for every method,
        // not only GET and POST.
        paramProvider?.getBaseParams(url.toUrl().toString())?.let { //header数据添加
            val entrySet = it.entries
            for ((key, value) in entrySet) {
                builder.header(key, value)
            }
        }
        return builder.build()
    }


    fun setParamProvider(provider: ParamProvider?) {
        paramProvider = provider
    }


    companion object ParamHelper {

        /**
         * 将url的属性提取出来，转换为key-value的Map
         *
         * @param httpUrl
         * @return
         */
        private fun readQuery(httpUrl: HttpUrl): MutableMap<String, String> {
            // 属性集合
            val indexs: MutableMap<String, String> = LinkedHashMap()

            // 获取属性名的集合
            val names = httpUrl.queryParameterNames
            // 遍历属性名集合
            for (key in names) {
                // 获取该属性名的属性值
                val values = httpUrl.queryParameter(key)
                // 添加该属性
                indexs[key] = if (values != null) URLEncoder.encode(values, "UTF-8") else ""
            }
            // queryParameter gives only the first value of a repeated key, so a=1&a=2 becomes a=1
            // here. LinkedHashMap keeps the URL's parameter order.
            return indexs
        }

        /**
         * 将FormBody中的属性提取出来，转换为key-value的Map
         *
         * @param formBody
         * @return
         */
        private fun readFormBody(formBody: FormBody?): MutableMap<String, String> {
            // 属性集合
            val indexs: MutableMap<String, String> = LinkedHashMap()
            // 属性集的size，也就是属性总数
            if (formBody == null) return indexs
            val size = formBody.size
            // 遍历表单字段
            for (i in 0 until size) {
                // encodedName and encodedValue keep the form encoding, which urlDecodeAll later
                // undoes.
                indexs[formBody.encodedName(i)] = formBody.encodedValue(i)
            }
            return indexs
        }
        /**
         * UrlDeCode
         *
         * @param paramMap
         * @return
         */
        private fun urlDecodeAll(paramMap: MutableMap<String, String>?): MutableMap<String, String> {
            val decodeParamMap: MutableMap<String, String> = LinkedHashMap()
            // An empty map is returned as the same instance, not as a new copy.
            if (paramMap == null || paramMap.isEmpty()) return paramMap!!
            try {
                val entrySet = paramMap.entries
                for ((key, value) in entrySet) {
                    decodeParamMap[key] = URLDecoder.decode(value, "UTF-8")
                }
            } catch (e: UnsupportedEncodingException) {
                // If decoding fails, the entries decoded so far are returned and the rest are
                // missing.
                e.printStackTrace()
            }
            return decodeParamMap
        }

    }
}
