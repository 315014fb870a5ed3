/*
 * Turns a JSON string or a parameter map into an OkHttp request body. On the way it adds country,
 * app version, endpoint and OS level fields. ofParams converts the map to a JSONObject and passes
 * its text to ofJson, which adds the fields and wraps the result. writeTo then sends that fixed
 * text.
 */
package network

import android.content.Context
import android.os.Build
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libcommon.utils.AppConfig
import kotlin.reflect.full.isSubclassOf
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import org.json.JSONArray
import org.json.JSONObject

/**
 * [RequestBody] for JSON. The [Context] given to [ofJson] or [ofParams] is used for [AppConfig];
 * when omitted, [DFContextHolder.currentContext] is used.
 */
class JsonRequestBody(private val content: String) : RequestBody() {
    companion object Factory {
        fun ofJson(
            content: String,
            context: Context = DFContextHolder.currentContext,
        ): JsonRequestBody {
            // Text that does not parse as a JSON object, such as an array, throws JSONException
            // here.
            val json = JSONObject(content)
            // put replaces existing keys, so caller fields with these names are overwritten:
            // {"appVersion":1} goes out with appVersion 445.
            json.put("countryId", AppConfig.getMetaData(context, "COUNTRY_ID").toString())
            json.put("appVersion", 445)
            json.put("reqEndPoint", "androidApp")
            json.put("i-osVersion", Build.VERSION.SDK_INT)
            json.put("i-countryId", AppConfig.getMetaData(context, "COUNTRY_ID").toString())
            return JsonRequestBody(json.toString())
        }

        fun ofParams(
            params: Map<String, Any?> = LinkedHashMap(),
            context: Context = DFContextHolder.currentContext,
        ): JsonRequestBody {
            val json = JSONObject()
            for (entry in params) {
                // Only List values become JSONArray, with their elements added as-is.
                // A null value leaves the key out (JSONObject.put removes it).
                if (entry.value?.javaClass?.kotlin?.isSubclassOf(List::class) == true) {
                    val array = JSONArray()
                    (entry.value as List<*>).forEach { element ->
                        array.put(element)
                    }
                    json.put(entry.key, array)
                } else {
                    json.put(entry.key, entry.value)
                }
            }
            // Passing the text through ofJson means the extra fields are added in one place for
            // both factories.
            return ofJson(json.toString(), context)
        }

        val factory: Factory get() = this

        /**
         * This accepts only non-null values and always uses the default context.
         */
        fun create(params: Map<String, Any> = LinkedHashMap()): JsonRequestBody = ofParams(params)
    }

    override fun contentType(): MediaType? {
        return "application/json; charset=utf-8".toMediaType()
    }

    override fun writeTo(sink: BufferedSink) {
        // toByteArray encodes as UTF-8, matching the charset in contentType. contentLength keeps
        // the RequestBody default of -1.
        sink.write(content.toByteArray())
    }
}
