/*
 * Plugs Gson into Retrofit for both directions. Request bodies are always written as plain JSON.
 * Response converters are handed the decoder and error handler that are set at the moment Retrofit
 * asks for them. Because of that, both setters must be called before the first call goes through
 * the Retrofit instance.
 */
package app.net.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class EncryptedGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {
    private var encryptor: ResponseBodyDecoder? = null
    private var responseListener: ResponseErrorHandler? = null

    fun setEncryptor(encryptor: ResponseBodyDecoder?) {
        this.encryptor = encryptor
    }

    fun setResponseListener(responseListener: ResponseErrorHandler?) {
        this.responseListener = responseListener
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody> {
        val typeAdapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>
        return GsonRequestBodyConverter(gson, typeAdapter, null)
    }

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val typeAdapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>
        // This captures the current field values, so a later setEncryptor or setResponseListener
        // does not reach converters that have already been created.
        return GsonResponseBodyConverter(gson, typeAdapter, encryptor, responseListener)
    }

    companion object {
        fun create(gson: Gson?): EncryptedGsonConverterFactory {
            // A null Gson fails fast here with IllegalArgumentException, before any factory is
            // built.
            requireNotNull(gson) { "GSON MUST BE NULL" }
            return EncryptedGsonConverterFactory(gson)
        }
    }
}
