/*
 * Builds the app's OkHttp clients and Retrofit builders from settings held in this singleton. Each
 * client gets a RequestParamInterceptor whose provider supplies base params from buildHeaders and,
 * for signing, returns a map holding only one encrypted "ug_encode" value; SignInterceptor and, in
 * debug, LogInterceptor are added next to it. The three Retrofit builder methods share the base
 * URL, call adapters and converters, and differ in which client they use and in whether the
 * EncryptedGsonConverterFactory decrypts bodies or posts "token_expired_event" for certain errcode
 * values. PowerGson parse errors reach logging and Crashlytics only after
 * registerJsonParseCallback is called.
 */
package com.quamedex.libcommon

import adapter.CallAdapterFactories
import android.os.Build
import com.coco.gson.power.PowerGson
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libbase.utils.HttpsUtils
import com.quamedex.libcommon.constant.DeviceInfoVO
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.manager.LogUtil
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.utils.CryptoUtils
import com.quamedex.libcommon.utils.DeviceInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken
import com.jeremyliao.liveeventbus.LiveEventBus
import network.UrlConfig
import app.net.converter.EncryptedGsonConverterFactory
import app.net.converter.ResponseBodyDecoder
import app.net.converter.ResponseErrorHandler
import coroutine.CoroutineCallAdapters
import app.interceptor.LogInterceptor
import app.interceptor.ParamProvider
import app.interceptor.RequestParamInterceptor
import logging.LogUtils2
import sign.SignInterceptor
import sign.SignUtils
import java.net.URLDecoder
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * API 客户端配置
 *
 * 构建 OkHttpClient 和 Retrofit.Builder。
 */
object ApiClientConfig {

    // =========================================================
    // 公共依赖
    // =========================================================

    var channelName: String = ""

    var deviceId: String = ""

    var userToken: String = ""

    var deviceName: String = ""

    /** 设备信息 */
    @JvmStatic
    val deviceInfo: DeviceInfoVO = DeviceInfoVO()

    var debugEnabled: Boolean = false

    // =========================================================
    // 线程池
    // =========================================================

    /** 延迟创建的线程池 */
    @JvmStatic
    val executor: ExecutorService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Created on first access under a lock, so concurrent first reads share one pool; a cached
        // pool starts threads on demand and reuses idle ones.
        Executors.newCachedThreadPool()
    }

    // =========================================================
    // OkHttpClient 构建
    // =========================================================

    /**
     * 标准 OkHttpClient（带 SSL、日志、签名、参数注入）
     */
    @JvmStatic
    fun createHttpClient(): OkHttpClient {
        // Base params come from buildHeaders, which is built fresh for each call, so a token saved
        // to the user cache is picked up on the next request.
        val paramInterceptor = RequestParamInterceptor().apply {
            setParamProvider(object : ParamProvider {
                override fun getBaseParams(requestUrl: String): Map<String, String> = buildHeaders()
                override fun signParams(sourceParams: Map<String, String>, requestUrl: String): Map<String, String> {
                    // Copying into a new HashMap leaves the caller's map untouched; any key in
                    // sourceParams with the same name as a field put below is overwritten.
                    val mutableParams = HashMap(sourceParams).apply {
                        put("android_app_id", deviceInfo.deviceInstanceId)
                        put("timestamp", CommonUtils.millisToSeconds(System.currentTimeMillis()).toString())
                        put("token", getUserCache().string("user_token"))
                        put("i-reqEndPoint", "androidApp")
                        put("app_version_code", "445")
                        put("app_version_name", QuameDexApplication.getVersionName())
                        put("app_channel", DeviceInfo.getChannel())
                        // The nonce and timestamp are put before the signature so that both are
                        // covered by it.
                        put("signature_nonce", SignUtils.generateNonce(9))
                        put("l", deviceInfo.paramApiLang)
                        put("add_from", deviceInfo.paramApiAdFrom)
                        put("country_id", deviceInfo.countryId)
                        put("i-countryId", deviceInfo.countryId)
                        // The signature must stay the last put: generateSignature reads this map,
                        // so any field added after it would not be signed.
                        put("signature", SignUtils.generateSignature(this))
                    }
                    // The params, including the signature, are sorted, joined into one query
                    // string, encrypted to hex and uppercased with Locale.ROOT so the result does
                    // not depend on the device locale.
                    val encrypt = CryptoUtils.encryptToHex(SignUtils.buildQuery(SignUtils.sortParams(mutableParams, true)), "RC4_KEY_PLACEHOLDER")
                    return mapOf("ug_encode" to encrypt.uppercase(Locale.ROOT))
                }
            })
        }

        // Connect and read time out after 30 seconds; interceptors run in the order they are
        // added, so parameter encryption happens before SignInterceptor sees the request.
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(paramInterceptor)
            .addInterceptor(SignInterceptor())
        // HttpsUtils supplies the socket factory and its trust manager as a pair, and OkHttp takes
        // both together.
        val sslParams = HttpsUtils.getSslSocketFactory()

        builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)

        // The logger is added last and only in debug, so it sees the request after the parameter
        // and signature changes.
        if (LogUtil.isDebug()) {
            builder.addInterceptor(LogInterceptor())
        }

        return builder.build()
    }

    /**
     * 短超时的 OkHttpClient（签名、参数注入）
     */
    @JvmStatic
    fun createLenientHttpClient(): OkHttpClient {
        // The provider matches createHttpClient's field for field, so any change to the signed
        // fields must be made in both places.
        val paramInterceptor = RequestParamInterceptor().apply {
            setParamProvider(object : ParamProvider {
                override fun getBaseParams(requestUrl: String): Map<String, String> = buildHeaders()

                override fun signParams(sourceParams: Map<String, String>, requestUrl: String): Map<String, String> {
                    val mutableParams = HashMap(sourceParams).apply {
                        put("android_app_id", deviceInfo.deviceInstanceId)
                        put("timestamp", CommonUtils.millisToSeconds(System.currentTimeMillis()).toString())
                        put("token", getUserCache().string("user_token"))
                        put("i-reqEndPoint", "androidApp")
                        put("app_version_code", "445")
                        put("app_version_name", QuameDexApplication.getVersionName())
                        put("app_channel", DeviceInfo.getChannel())
                        put("signature_nonce", SignUtils.generateNonce(9))
                        put("l", deviceInfo.paramApiLang)
                        put("add_from", deviceInfo.paramApiAdFrom)
                        put("country_id", deviceInfo.countryId)
                        put("i-countryId", deviceInfo.countryId)
                        put("signature", SignUtils.generateSignature(this))
                    }
                    val encrypt = CryptoUtils.encryptToHex(
                        SignUtils.buildQuery(
                            SignUtils.sortParams(mutableParams, true)
                        ), "RC4_KEY_PLACEHOLDER"
                    )
                    return mapOf("ug_encode" to encrypt.uppercase(Locale.ROOT))
                }
            })
        }
        // Timeouts are 10 seconds; here SignInterceptor is added before the parameter interceptor,
        // so it runs on the request before params are encrypted, and no SSL factory is set, so
        // OkHttp's default is used.
        val builder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(SignInterceptor())
            .addInterceptor(paramInterceptor)

        if (LogUtil.isDebug()) {
            builder.addInterceptor(LogInterceptor())
        }

        return builder.build()
    }

    // =========================================================
    // Retrofit.Builder 构建
    // =========================================================

    /**
     * 标准 Retrofit.Builder（适用于普通 API）
     */
    @JvmStatic
    fun createRetrofitBuilder(): Retrofit.Builder {
        // Uses the short-timeout client with no decoder or error listener; the scalars converter
        // comes first so String and primitive return types are handled before the Gson-based
        // factory.
        val converterFactory = EncryptedGsonConverterFactory.create(GsonUtils.getGson())
        return Retrofit.Builder()
            .baseUrl(UrlConfig.getBaseUrl())
            .client(createLenientHttpClient())
            .addCallAdapterFactory(CallAdapterFactories.create(1))
            .addCallAdapterFactory(CoroutineCallAdapters.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(converterFactory)
    }

    /**
     * 带响应解密和 Token 过期事件的 Retrofit.Builder
     */
    @JvmStatic
    fun createRetrofitBuilderWithErrorHandler(): Retrofit.Builder {
        val converterFactory = EncryptedGsonConverterFactory.create(GsonUtils.getGson())
        // Bodies are decrypted with the same key used for request encryption, then URL-decoded as
        // UTF-8 and logged; a null decrypt result hands an empty string to the converter.
        converterFactory.setEncryptor(object : ResponseBodyDecoder {
            override fun decode(responseBody: String): String {
                val decrypted =
                    CryptoUtils.decrypt(responseBody, "RC4_KEY_PLACEHOLDER") ?: return ""
                val decoded = URLDecoder.decode(decrypted, "UTF-8")
                LogUtils2.logInfo(decoded)
                return decoded
            }
        })
        // Only errcode 1002 posts true on "token_expired_event"; every other response passes
        // without an event.
        converterFactory.setResponseListener(object : ResponseErrorHandler {
            override fun handleError(response: Any?) {
                if (response is ApiResponse<*> && response.errcode == 1002) {
                    LiveEventBus.get<Boolean>("token_expired_event").post(true)
                }
            }
        })
        // Uses the 30-second client that has the HttpsUtils SSL setup.
        return Retrofit.Builder()
            .baseUrl(UrlConfig.getBaseUrl())
            .client(createHttpClient())
            .addCallAdapterFactory(CallAdapterFactories.create(1))
            .addCallAdapterFactory(CoroutineCallAdapters.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(converterFactory)
    }

    /**
     * 带 Token 过期检查的 Retrofit.Builder（适用于需要 Token 过期检查的 API）
     */
    @JvmStatic
    fun createRetrofitBuilderWithTokenCheck(): Retrofit.Builder {
        val converterFactory = EncryptedGsonConverterFactory.create(GsonUtils.getGson())
        // Any of errcode 1002, 1000 or 1004 posts the event; no decoder is set here, so bodies
        // reach Gson as received.
        converterFactory.setResponseListener(object : ResponseErrorHandler {
            override fun handleError(response: Any?) {
                if (response is ApiResponse<*> && (response.errcode == 1002 || response.errcode == 1000 || response.errcode == 1004)) {
                    LiveEventBus.get<Boolean>("token_expired_event").post(true)
                }
            }
        })
        return Retrofit.Builder()
            .baseUrl(UrlConfig.getBaseUrl())
            .client(createHttpClient())
            .addCallAdapterFactory(CallAdapterFactories.create(1))
            .addCallAdapterFactory(CoroutineCallAdapters.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(converterFactory)
    }

    // =========================================================
    // 私有方法：构建 Headers
    // =========================================================

    private fun buildHeaders(): Map<String, String> {
        // The OS version is SDK_INT as text, for example "33" on API 33; the token is read from
        // the user cache under "user_token" on every call.
        val headers = HashMap<String, String>()
        headers["token"] = getUserCache().string("user_token")
        headers["i-languageId"] = deviceInfo.paramApiLang
        headers["i-countryId"] = deviceInfo.countryId
        headers["i-osVersion"] = Build.VERSION.SDK_INT.toString()
        headers["i-appVersion"] = "445"
        headers["i-reqEndPoint"] = "androidApp"
        headers["User-Agent"] = DeviceInfo.getUserAgent()
        return headers
    }

    /**
     * Json 类型解析出错时，把出错的类型、字段和后台返回的类型记录到日志，
     * 并上报给 Crashlytics。
     */
    private fun reportJsonParseError(token: TypeToken<*>, json: String, tokenType: JsonToken) {
        // The message joins the target type, the raw json and the token type the backend actually
        // sent.
        val exception = IllegalArgumentException(
            "Json类型解析异常：" + token + "#" +
                    json + "，后台返回的类型为：" + tokenType
        )
        LogUtils2.tag("json_parse").error(exception, "")
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    // 注册 Json 解析异常回调
    fun registerJsonParseCallback() {
        // Each type mismatch PowerGson reports is forwarded to reportJsonParseError.
        PowerGson.setJsonParseExceptionCallback { token, json, tokenType ->
            reportJsonParseError(token, json, tokenType)
        }
    }
}
