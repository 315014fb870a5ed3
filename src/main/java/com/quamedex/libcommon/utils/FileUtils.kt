/*
 * Deletes files and directory trees, resolves a content URI to a file path through the MediaStore
 * data column, and writes a string to a file. deleteTree and deleteTreeContents call each other,
 * so each directory is emptied before it is removed. deleteRecursive does the same walk on its
 * own.
 */
package com.quamedex.libcommon.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException

object FileUtils {
    @JvmStatic
    fun deleteRecursive(file: File) {
        if (file.exists()) {
            if (file.isDirectory)
                for (child in file.listFiles().orEmpty())
                    deleteRecursive(child)

            file.delete()
        }
    }

    @JvmStatic
    fun getFilePathFromUri(context: Context, fileUriPath: String?): String? {
        // Stays "" when the cursor has no rows or anything inside the try throws, including a null
        // cursor. It becomes null only when the column value itself is null.
        var fileName: String? = ""
        val fileUri = Uri.parse(fileUriPath)
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = context.getContentResolver().query(fileUri, proj, null, null, null)
        try {
            if (cursor!!.moveToFirst()) {
                val column_index = cursor.getColumnIndex(proj[0])
                fileName = cursor.getString(column_index)
            }
        } catch (ignore: Exception) {

        } finally {
            cursor?.close()
        }
        return fileName
    }

    fun writeTextFile(destFile: String, nameFile: String, content: String) {
        val fileCheck = File(destFile)
        // Creates every missing parent directory before the file is opened.
        if (!fileCheck.exists())
            fileCheck.mkdirs()
        val destFileData = File(fileCheck, nameFile)
        var out: BufferedWriter? = null
        try {
            // FileWriter creates or truncates the file, so existing content is replaced. A write
            // failure propagates to the caller, while a failure on close is only printed.
            out = BufferedWriter(FileWriter(destFileData))
            out.write(content)
        } finally {
            if (out != null) {
                try {
                    out.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    @JvmStatic
    fun deleteTreeContents(rootFile: File?, deleteRoot: Boolean) {
        if (rootFile == null) return
        if (rootFile.exists()) {
            if (rootFile.isDirectory) {
                //首先删除文件夹下的所有文件
                val chidrenFiles = rootFile.listFiles()
                if (chidrenFiles != null && chidrenFiles.isNotEmpty()) {
                    for (i in chidrenFiles.indices) {
                        deleteTree(chidrenFiles[i])
                    }
                }
            }
            // With deleteRoot false, the root directory stays but is emptied, and a plain file
            // passed as root is left alone.
            if (deleteRoot) rootFile.delete()
        }
    }

    @JvmStatic
    fun deleteTree(rootFile: File?) {
        deleteTreeContents(rootFile, true)
    }

}
