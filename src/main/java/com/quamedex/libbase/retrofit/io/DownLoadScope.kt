/*
 * Downloads one url into a file under fileDir on an IO coroutine and reports each stage through
 * callbacks of a DownLoadConfig built from the dsl. start resolves the target path, creates parent
 * folders, runs the DownLoadApi call synchronously, then either reuses a same-sized existing file
 * or streams the body to disk. Callbacks switch to the main dispatcher: onStart, onPrepared, then
 * onProgress and onSuccess, or onError at any stage.
 */
package com.quamedex.libbase.retrofit.io

import android.text.TextUtils
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call

class DownLoadScope(
    private var url: String,
    private val fileDir: String,
    private val api: DownLoadApi,
    private val dsl: DownLoadConfig.() -> Unit
) : CoroutineScope by MainScope() {
    /**
     * Built once here, so every start call uses the same callbacks.
     */
    private val config: DownLoadConfig = DownLoadConfig().apply(dsl)
    /**
     * Stays empty when the url is rejected, and the emptiness check after path resolution turns
     * that into an error.
     */
    private var filePath = ""
    private var call: Call<ResponseBody>? = null
    fun start() {
        launch(Dispatchers.IO) {
            var inputStream: InputStream? = null
            var fos: OutputStream? = null
            var temp: File? = null
            try {
                withContext(Dispatchers.Main) { config.onStart?.invoke() }
                // The target file keeps the part of the url from the '/' on
                val index = url.indexOf('/')
                if (index != -1) {
                    val relative = url.substring(index)
                    filePath = if (hasParentSegment(relative)) "" else fileDir + relative
                }
                if (TextUtils.isEmpty(filePath)) {
                    withContext(Dispatchers.Main) { config.onError?.invoke("download error") }
                    return@launch
                }
                val file = File(filePath)
                // Remembered so the catch block can delete a partly written file.
                temp = file
                if (!file.parentFile.exists()) {
                    file.parentFile.mkdirs()
                }
                withContext(Dispatchers.Main) { config.onPrepared?.invoke() }
                call = api.download(url)
                // Blocking execute is allowed because this runs on Dispatchers.IO.
                val response = call?.execute()
                val body = response?.body()
                val fileSize = body?.contentLength()
                // A length of -1 means unknown and still proceeds, while zero is an error.
                if (body == null || fileSize != null && fileSize == 0L) {
                    withContext(Dispatchers.Main) {
                        config.onError?.invoke("response error")
                    }
                    return@launch
                }
                // An existing file of the same size counts as already downloaded
                val newFile = File(filePath)
                if (newFile.exists() && fileSize != null && newFile.length() == fileSize) {
                    // Closed here because the stream is never opened on this path.
                    body.close()
                    withContext(Dispatchers.Main) {
                        config.onSuccess?.invoke(filePath)
                    }
                    return@launch
                }
                // Removes a stale or differently sized file before rewriting it.
                newFile.delete()
                inputStream = body.byteStream()
                val fileOutputStream = FileOutputStream(file)
                fos = fileOutputStream
                val buf = ByteArray(2048)
                var current = 0L
                var len: Int
                while (inputStream!!.read(buf).also { len = it } != -1) {
                    fileOutputStream.write(buf, 0, len)
                    current += len
                    if (fileSize != null && fileSize > 0) {
                        // Integer percent, e.g. 1024 of 4096 bytes gives 25.
                        val progress = (100 * current / fileSize).toInt()
                        withContext(Dispatchers.Main){
                            config.onProgress?.invoke(progress)
                        }
                        // With a known length, success is reported from inside the loop once the
                        // last chunk arrives.
                        if (progress == 100 && current == fileSize) {
                            withContext(Dispatchers.Main){
                                config.onSuccess?.invoke(filePath)
                            }
                        }
                    }
                }
                // With unknown length there is no progress, so success is reported after the
                // stream ends.
                if (fileSize == null || fileSize < 0) {
                    withContext(Dispatchers.Main) {
                        config.onSuccess?.invoke(filePath)
                    }
                }
            } catch (e: Exception) {
                // Any exception, including IO failures, ends here with the stack trace in the
                // message.
                withContext(Dispatchers.Main) {
                    config.onError?.invoke("download error, ${Log.getStackTraceString(e)}")
                }
                temp?.delete()
            } finally {
                // Close failures are only printed and never reach the callbacks.
                try {
                    fos?.close()
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Splitting on both separators also catches segments like "a\..\b".
     */
    private fun hasParentSegment(path: String): Boolean =
        path.split('/', '\\').any { it == ".." }

}
