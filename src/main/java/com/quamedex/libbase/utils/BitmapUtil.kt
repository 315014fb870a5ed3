package com.quamedex.libbase.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtil {

    /**
     * 把图片以 JPEG 保存到系统相册（Pictures 目录）
     *
     * @return 保存位置（Android 10 起为 content:// 地址，之前为文件路径），失败时为 null
     *
     * The bitmap is only read while this runs, so the caller may recycle it afterwards.
     */
    @JvmStatic
    fun copyImageBitmapToLocal(context: Context, bitmap: Bitmap, fileName: String): String? {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveToMediaStore(context, bitmap, fileName)
            } else {
                saveToPicturesDir(context, bitmap, fileName)
            }
        } catch (e: IOException) {
            null
        } catch (e: SecurityException) {
            null
        }
    }

    private fun saveToMediaStore(context: Context, bitmap: Bitmap, fileName: String): String? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        val written = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } ?: false
        if (!written) {
            // A half-written entry would show up in the album as a broken image.
            resolver.delete(uri, null, null)
            return null
        }
        return uri.toString()
    }

    @Suppress("DEPRECATION")
    private fun saveToPicturesDir(context: Context, bitmap: Bitmap, fileName: String): String? {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (!dir.exists() && !dir.mkdirs()) return null
        val file = File(dir, fileName)
        val written = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        if (!written) {
            file.delete()
            return null
        }
        // The scan makes the new file appear in the album.
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
        return file.absolutePath
    }
}
