/*
 * Builds the app's shared networking setup. The OkHttp clients made here add common headers to
 * each request and replace its parameters with a single signed, encoded and RC4-encrypted
 * "ug_encode" value. The Retrofit builders use those clients with Scalars and JSON converters, and
 * can also decrypt response bodies or post a "token_expired_event" for certain errcodes. Headers
 * and parameters read deviceInfo, the cached user token and app info when each request is sent, so
 * these must be filled before requests start. The object also holds a shared thread pool and a
 * hook that reports Gson type mismatches to Crashlytics.
 */
package com.quamedex.libcommon

import android.os.Build
import calladapter.ApiCallAdapterFactory
import com.coco.gson.power.PowerGson
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libbase.utils.HttpsUtils
import com.quamedex.libcommon.constant.DeviceInfoVO
import com.quamedex.libcommon.extension.toTimestamp
import com.quamedex.libcommon.manager.DebugSettings
import com.quamedex.libcommon.net.Api
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.utils.AppInfoUtils
import com.quamedex.libcommon.utils.CryptoUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken
import com.jeremyliao.liveeventbus.LiveEventBus
import converter.BodyDecoder
import converter.JsonConverterFactory
import converter.ResponseListener
import interceptor.LogInterceptor
import interceptor.ParamsInterceptor
import interceptor.ParamsProvider
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode
import logging.Logger
import okhttp3.OkHttpClient
import resultadapter.ResultCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import sign.RequestInterceptor
import sign.SignUtils

object AppComponent {

    var debugMode = false

    /** App 统一线程池 */
    @JvmStatic
    val executorService: ExecutorService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // A cached pool creates threads on demand and reuses idle ones, with no upper bound.
        // SYNCHRONIZED lazy init means concurrent first callers all get the same single instance.
        Executors.newCachedThreadPool()
    }


    //region 全局变量，注意不要用来存储敏感信息
    var appChannel: String = ""
    var languageId: String = ""
    var countryId: String = ""
    @JvmStatic
    var deviceInfo: DeviceInfoVO = DeviceInfoVO()
        /**
         * Only this object can replace the instance. Until it is filled, headers and parameters
         * carry the default DeviceInfoVO values.
         */
        private set
    //endregion

    private fun buildHeaders(): Map<String, String> {
        // A new map is built for every request and the token is read from userCache each time, so
        // a login or logout takes effect on the next request without rebuilding the client.
        return hashMapOf<String, String>().apply {
            put("token", userCache.string("user_token"))
            put("i-languageId", deviceInfo.languageId)
            put("i-countryId", deviceInfo.countryId)
            put("i-osVersion", Build.VERSION.SDK_INT.toString())
            put("i-appVersion", "343")
            put("i-reqEndPoint", "androidApp")
            put("User-Agent", AppInfoUtils.getUserAgent())
        }
    }

    /**
     * Each call builds a separate client with 30-second connect and read timeouts, the signing
     * interceptor and TLS set from a bundled raw certificate resource.
     */
    @JvmStatic
    fun createSignedClient(): OkHttpClient {
        val signedParamsInterceptor = ParamsInterceptor().apply {
            setParamsProvider(object : ParamsProvider {
                override fun getHeaders(requestUrl: String): Map<String, String> {
                    // 公共请求头
                    return buildHeaders()
                }

                override fun getParams(
                    sourceParams: Map<String, String>,
                    requestUrl: String
                ): Map<String, String> {
                    // 签名后加密的请求参数
                    val resultMap = HashMap(sourceParams)
                    resultMap["android_app_id"] = deviceInfo.androidAppId
                    resultMap["timestamp"] = System.currentTimeMillis().toTimestamp().toString()
                    resultMap["token"] = userCache.string("user_token")

                    resultMap["i-reqEndPoint"] = "androidApp"
                    resultMap["app_version_code"] = "343"
                    resultMap["app_version_name"] = QuameDexApplication.getVersionName()
                    resultMap["app_channel"] = AppInfoUtils.getChannel()
                    val pow = 9
                    // Passes 9 to SignUtils.getRandomString to get a per-request nonce. This is
                    // added before signing so the signature covers it.
                    val nonce = SignUtils.getRandomString(pow)
                    resultMap["signature_nonce"] = nonce

                    resultMap["l"] = deviceInfo.languageId
                    resultMap["add_from"] = deviceInfo.addFrom
                    resultMap["country_id"] = deviceInfo.countryId
                    resultMap["i-countryId"] = deviceInfo.countryId

                    // The signature is computed over every entry added so far. The signature
                    // itself is added afterwards, so any key inserted after this line would not be
                    // signed.
                    val sign = SignUtils.getSign(resultMap)
                    resultMap["signature"] = sign
                    // Pipeline order: the map including the signature becomes a query string,
                    // which is encoded, RC4-encrypted and then uppercased. The provider returns
                    // only "ug_encode", so no individual parameter is returned in plain form.
                    val queryParamsString = SignUtils.toQueryString(
                        resultMap,
                        true
                    )
                    val encodeParams = SignUtils.encode(queryParamsString)
                    val encryptParam = CryptoUtils.encry_RC4_string(encodeParams, "RC4_KEY_PLACEHOLDER").uppercase()
                    return mapOf("ug_encode" to encryptParam)
                }
            })
        }

        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(signedParamsInterceptor)
            .addInterceptor(RequestInterceptor())
            .apply {
                val sslParams =
                    HttpsUtils.getSslSocketFactory(DFContextHolder.currentContext.resources.openRawResource(R.raw.garronia))
                sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                // OkHttp runs application interceptors in the order they were added, so the log
                // interceptor sees the request after the params and request interceptors have
                // changed it.
                if (DebugSettings.isLogEnabled()) {
                    addInterceptor(LogInterceptor())
                }
            }
        return builder.build()
    }
    /**
     * 创建一个短超时的客户端
     */
    @JvmStatic
    fun createSignedClientShortTimeout(): OkHttpClient {
        // Builds the same parameter provider as createSignedClient, so any change to the signed
        // fields must be made in both places.
        val signedParamsInterceptor = ParamsInterceptor().apply {
            setParamsProvider(object : ParamsProvider {
                override fun getHeaders(requestUrl: String): Map<String, String> {
                    // 公共请求头
                    return buildHeaders()
                }

                override fun getParams(
                    sourceParams: Map<String, String>,
                    requestUrl: String
                ): Map<String, String> {
                    // 签名后加密的请求参数
                    val resultMap = HashMap(sourceParams)
                    resultMap["android_app_id"] = deviceInfo.androidAppId
                    resultMap["timestamp"] = System.currentTimeMillis().toTimestamp().toString()
                    resultMap["token"] = userCache.string("user_token")

                    resultMap["i-reqEndPoint"] = "androidApp"
                    resultMap["app_version_code"] = "343"
                    resultMap["app_version_name"] = QuameDexApplication.getVersionName()
                    resultMap["app_channel"] = AppInfoUtils.getChannel()
                    val pow = 9
                    val nonce = SignUtils.getRandomString(pow)
                    resultMap["signature_nonce"] = nonce

                    resultMap["l"] = deviceInfo.languageId
                    resultMap["add_from"] = deviceInfo.addFrom
                    resultMap["country_id"] = deviceInfo.countryId
                    resultMap["i-countryId"] = deviceInfo.countryId

                    val sign = SignUtils.getSign(resultMap)
                    resultMap["signature"] = sign
                    val queryParamsString = SignUtils.toQueryString(
                        resultMap,
                        true
                    )
                    val encodeParams = SignUtils.encode(queryParamsString)
                    val encryptParam = CryptoUtils.encry_RC4_string(encodeParams, "RC4_KEY_PLACEHOLDER").uppercase()
                    return mapOf("ug_encode" to encryptParam)
                }
            })
        }

        // Timeouts are 10 seconds. Here RequestInterceptor is added before the params interceptor,
        // the reverse of createSignedClient, and no custom socket factory is set.
        val builder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(RequestInterceptor())
            .addInterceptor(signedParamsInterceptor)
            .apply {
                if (DebugSettings.isLogEnabled()) {
                    addInterceptor(LogInterceptor())
                }
            }
        return builder.build()
    }

    @JvmStatic
    fun createRetrofitBuilder(): Retrofit.Builder {
        val converterFactory = JsonConverterFactory.create(GsonUtils.getGson())
        // Retrofit asks call adapter and converter factories in the order they were added. Scalars
        // therefore handles String and primitive bodies, and everything else falls through to the
        // JSON converter. The builder is returned unbuilt so callers can add more settings.
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(Api.getBaseUrl())
            .client(createSignedClientShortTimeout())//设置client
            .addCallAdapterFactory(ApiCallAdapterFactory.create(1))
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(converterFactory)

        return retrofitBuilder
    }
    /**
     * 创建带响应解密的 Retrofit Builder
     * errcode 为 1002 时发送 token 过期事件
     */
    @JvmStatic
    fun createRetrofitBuilderWithDecrypt(): Retrofit.Builder {
        // Each call makes its own converter factory, so the decoder and listener set below apply
        // only to Retrofit instances built from this builder.
        val converterFactory = JsonConverterFactory.create(GsonUtils.getGson())
        // 响应体解密，解密失败时返回空字符串
        converterFactory.setBodyDecoder(object : BodyDecoder {
            override fun decode(responseBody: String): String {
                // When decryptString returns null, decode yields an empty string rather than
                // throwing. Otherwise the decrypted text is URL-decoded as UTF-8 and logged in
                // full.
                val encryptFromBase64 = CryptoUtils.decryptString(responseBody, "RC4_KEY_PLACEHOLDER") ?:return ""
                val result = URLDecoder.decode(encryptFromBase64, "UTF-8")
                Logger.log(result)
                return result
            }
        })
        // 全局错误处理：根据 errcode 发送 token 过期事件
        converterFactory.setResponseListener(object : ResponseListener {
            // Only ApiResponse results are checked. Every response with errcode 1002 posts true
            // again, so several failing calls in flight post several events.
            override fun onResponse(response: Any?) {
                if (response is ApiResponse<*>) {
                    if (response.errcode == 1002) {
                        LiveEventBus.get("token_expired_event").post(true)
                    }
                }
            }
        })
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(Api.getBaseUrl())
            .client(createSignedClient())
            .addCallAdapterFactory(ApiCallAdapterFactory.create(1))
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(converterFactory)
        return retrofitBuilder
    }
    /**
     * 创建带 TokenCheck 的 Retrofit Builder
     * errcode 为 1002、1000 或 1004 时发送 token 过期事件
     */
    @JvmStatic
    fun createRetrofitBuilderWithTokenCheck(): Retrofit.Builder {
        // No body decoder is set here, so response bodies reach the JSON converter as received. It
        // uses the 30-second client.
        val converterFactory = JsonConverterFactory.create(GsonUtils.getGson())
        // 全局错误处理：根据 errcode 发送 token 过期事件
        converterFactory.setResponseListener(object : ResponseListener {
            override fun onResponse(response: Any?) {
                if(response is ApiResponse<*>){
                    // This listener treats three errcodes as token expiry, compared with 1002
                    // alone in createRetrofitBuilderWithDecrypt.
                    if (response.errcode == 1002 ||response.errcode==1000  || response.errcode==1004) {
                        LiveEventBus.get("token_expired_event").post(true)
                    }
                }
            }
        })
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(Api.getBaseUrl())
            .client(createSignedClient())
            .addCallAdapterFactory(ApiCallAdapterFactory.create(1))
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(converterFactory)
        return retrofitBuilder
    }

    /**
     * 处理JSON解析异常
     * 记录日志并上报到 Firebase Crashlytics
     */
    private fun reportJsonParseError(typeToken: TypeToken<*>, fieldName: String, jsonToken: JsonToken) {
        // The message names the expected type, the field and the JSON token actually received, for
        // example a field expected as a number where the backend sent STRING.
        val errorMessage = "Json类型解析异常：${typeToken}#${fieldName}，后台返回的类型为：${jsonToken}"

        // The exception is created only to carry a stack trace. It is logged and recorded as a
        // non-fatal, never thrown.
        val throwable = IllegalArgumentException(errorMessage)
        Logger.tag("json_parse").error(throwable, "")

        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * 注册Json解析异常回调
     */
    fun registerJsonParseCallback() {
        // Nothing is reported until this runs, so it needs to be called during startup, before
        // JSON parsing begins.
        PowerGson.setJsonParseExceptionCallback {  typeToken, fieldName, jsonToken ->
            reportJsonParseError(typeToken, fieldName, jsonToken)
        }
    }
}
