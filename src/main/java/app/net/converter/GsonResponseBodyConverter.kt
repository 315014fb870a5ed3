/*
 * Turns a Retrofit response body into the target type. It buffers the whole body and reads it as a
 * string in the response's charset. If a decoder is set, the text is decoded first, and the listed
 * crypto failures are rethrown as EncryptionException. The text is then parsed with the adapter,
 * any content left after the value is rejected, and the parsed result is passed to the error
 * handler before it is returned.
 */
package app.net.converter

import com.quamedex.libbase.retrofit.converter.EncryptionException
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.IOException
import java.io.StringReader
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import okhttp3.ResponseBody
import retrofit2.Converter

class GsonResponseBodyConverter(private val gson: Gson, private val adapter: TypeAdapter<Any?>,
                                private val encryptor: ResponseBodyDecoder?,
                                private val responseListener: ResponseErrorHandler?) : Converter<ResponseBody, Any?> {
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): Any? {
        return read(value)
    }

    @Throws(IOException::class)
    fun read(value: ResponseBody) : Any? {
        val source = value.source()
        source.request(Long.MAX_VALUE) // request the entire response body.
        val buffer = source.buffer

        val contentType = value.contentType()
        // The charset parameter of the Content-Type is used when present: "application/json;
        // charset=ISO-8859-1" decodes as ISO-8859-1, while a bare "application/json" or a missing
        // header falls back to UTF-8.
        var charset = contentType?.charset(null) ?: UTF_8

        // Reading from a clone leaves the source buffer itself unconsumed.
        val clone = buffer.clone()

        val data = clone.readString(charset)
        var jsonReader: JsonReader
        if (encryptor != null)  {
            // Only the seven checked crypto exceptions below are wrapped; anything else thrown by
            // decode propagates unchanged. The finally closes the body whether decoding succeeds
            // or not, since the text is already held in memory.
            val decryptedData : String = try {
                encryptor.decode(data)
            } catch (e: NoSuchAlgorithmException) {
                throw EncryptionException(e.message)
            } catch (e: InvalidKeySpecException) {
                throw EncryptionException(e.message)
            } catch (e: NoSuchPaddingException) {
                throw EncryptionException(e.message)
            } catch (e: InvalidAlgorithmParameterException) {
                throw EncryptionException(e.message)
            } catch (e: InvalidKeyException) {
                throw EncryptionException(e.message)
            } catch (e: BadPaddingException) {
                throw EncryptionException(e.message)
            } catch (e: IllegalBlockSizeException) {
                throw EncryptionException(e.message)
            } finally {
                value.close()
            }
            jsonReader = gson.newJsonReader(StringReader(decryptedData))
        } else {
            jsonReader = gson.newJsonReader(StringReader(data))
        }
        try {
            val result = adapter.read(jsonReader)
            // Any token after the first complete value, for example a second object in "{}{}",
            // makes the conversion fail instead of silently ignoring the rest.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            // The handler runs only after a complete, fully consumed parse, so it never sees a
            // partial result.
            responseListener?.handleError(result)
            return result
        } finally {
            // The response body is closed on every path, including failures.
            value.close()
        }
    }

    companion object {
        private val UTF_8 = Charset.forName("UTF-8")
    }
}
