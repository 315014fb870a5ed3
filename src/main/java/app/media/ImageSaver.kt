/*
 * Writes a bitmap to a file as a fixed text marker followed by JPEG bytes. If anything fails it
 * deletes the file and rethrows as IOException.
 */
package app.media

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageSaver {
    /**
     * Seconds since the epoch as a decimal string.
     */
    fun timestamp(): String = (System.currentTimeMillis() / 1000).toString()

    @Throws(IOException::class)
    fun saveBitmap(sourceBitmap: Bitmap, destImageFile: File): Unit {
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(destImageFile)
            val baos = ByteArrayOutputStream()
            // The encode uses the bitmap and quality the compressor returns, not the source bitmap
            // and 100.
            val result = ImageCompressor.compress(sourceBitmap, 100)
            result.bitmap.compress(Bitmap.CompressFormat.JPEG, result.quality, baos)
            val bytes = baos.toByteArray()
            // 文件以 "MyPicByte" 标记开头，后跟 JPEG 数据
            fos.write("MyPicByte".toByteArray())
            fos.write(bytes)
            fos.flush()
            fos.close()
        } catch (e: Exception) {
            // 出错时关闭流并删除不完整的文件
            fos?.close()
            try {
                destImageFile.delete()
            } catch (ignored: Exception) {
            }
            // Non-IO failures are wrapped so callers only ever catch IOException.
            throw if (e is IOException) e else IOException(e)
        }
    }
}
