package app.interceptor

/**
 * 给 [RequestParamInterceptor] 提供每个请求的公共 header 与签名后的参数
 */
interface ParamProvider {
    fun getBaseParams(requestUrl: String): Map<String, String>

    fun signParams(sourceParams: Map<String, String>, requestUrl: String): Map<String, String>
}
