/*
 * Serializes a value through the given Gson adapter into an in-memory okio buffer as UTF-8 text,
 * then wraps those bytes as an application/json request body. The value may be null, and the
 * adapter decides how null is written.
 */
package app.net.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

class GsonRequestBodyConverter(
    private val gson: Gson,
    private val adapter: TypeAdapter<Any?>,
    encryptor: RequestEncryptor?
) : Converter<Any?, RequestBody> {
    override fun convert(value: Any?): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing the JSON writer flushes the OutputStreamWriter into the buffer; reading the
        // buffer before this would lose characters still held by the writer.
        jsonWriter.close()
        return buffer.readByteString().toRequestBody(JSON_MEDIA_TYPE)
    }

    companion object {
        private val JSON_MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
        private val UTF_8 = Charset.forName("UTF-8")
    }
}
