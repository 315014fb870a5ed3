package com.quamedex.libcommon.qiniu

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Qiniu's form upload: a multipart POST of token, key and file to the upload host, which answers
 * with the key it stored the file under.
 */
class QiniuUploader private constructor() {

    companion object {
        /** Qiniu's form-upload host; the system property app.uploadUrl (e.g. a local stand-in) wins. */
        private const val QINIU_UPLOAD_URL = "https://upload.qiniup.com/"

        @JvmStatic
        val instance: QiniuUploader by lazy { QiniuUploader() }

        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        }

        /**
         * Sends [file] under [key] with [token] and waits for the answer; returns the key the host
         * stored it under, or throws when the upload was refused or the answer is unreadable.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun post(file: File, key: String, token: String, mimeType: String): String {
            if (!file.isFile) throw IOException("no file at ${file.path}")
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.name, file.asRequestBody(mimeType.toMediaTypeOrNull()))
                .build()
            val url = System.getProperty("app.uploadUrl") ?: QINIU_UPLOAD_URL
            client.newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (!response.isSuccessful) {
                    throw IOException("upload refused: HTTP ${response.code} $text")
                }
                return JSONObject(text).optString("key", key)
            }
        }
    }

    /** One file to upload: its local path, the key to store it under, its type and the token. */
    data class UploadRequest(
        val filePath: String,
        val key: String,
        val mimeType: String,
        val token: String
    )

    /** Called on the main thread: onStart, then onSuccess or onError, then onComplete. */
    interface UploadListener {
        fun onStart()
        fun onCancelled()
        fun onError(key: String, errorInfo: String)
        fun onSuccess(uploadFile: String, key: String)
        fun onProgress(key: String, percent: Double)
        fun onComplete()
    }

    private val executor = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun getUploader(context: Context): QiniuUploader = this

    fun upload(request: UploadRequest, listener: UploadListener) {
        listener.onStart()
        executor.execute {
            val result = try {
                Result.success(post(File(request.filePath), request.key, request.token, request.mimeType))
            } catch (e: IOException) {
                Result.failure(e)
            } catch (e: JSONException) {
                Result.failure(e)
            }
            mainHandler.post {
                result.onSuccess { storedKey -> listener.onSuccess(request.filePath, storedKey) }
                    .onFailure { listener.onError(request.key, it.message.orEmpty()) }
                listener.onComplete()
            }
        }
    }
}
