package com.garronia.box.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import okhttp3.internal.closeQuietly

object ZipUtils {

    /**
     * Creates missing parent directories and an empty file. A path with no parent makes the !!
     * throw.
     */
    private fun ensureFile(target: String): File {
        val file = File(target)
        val parentFile = file.parentFile!!
        if (!parentFile.exists()) {
            parentFile.mkdirs()
        }
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }

    // True when the file resolves to a path below the given directory
    private fun isInside(dir: String, file: File): Boolean =
        file.canonicalPath.startsWith(File(dir).canonicalPath + File.separator)

    /**
     * Any existing file at an entry's target is overwritten.
     */
    fun unzipFile(zipFile: String, descDir: String) {
        val buffer = ByteArray(1024)
        var entryInput: InputStream? = null
        var entryOutput: FileOutputStream? = null
        var file: File? = null
        try {
            val zip = ZipFile(File(zipFile))
            zip.entries().iterator().forEach {
                val zipPathName = it.name
                // Example: descDir "/d" with entry "../x" gives "/d/../x", which resolves to "/x"
                // and is skipped.
                val target = descDir + File.separator + zipPathName
                // Entries whose path would leave the target directory are skipped
                if (!isInside(descDir, File(target))) return@forEach
                entryInput = zip.getInputStream(it)
                file = ensureFile(target)
                entryOutput = file!!.outputStream()
                var length: Int
                do {
                    length = entryInput!!.read(buffer)
                    // read returns -1 at the end of the entry; either that or 0 ends the copy.
                    if (length <= 0) {
                        break
                    }
                    entryOutput!!.write(buffer, 0, length)
                } while (true)
                // Each entry's streams are closed after its copy, so finally only handles the pair
                // open when an error occurs.
                entryInput!!.closeQuietly()
                entryOutput!!.closeQuietly()
            }
        } finally {
            entryInput?.closeQuietly()
            entryOutput?.closeQuietly()
        }
    }

    fun unzipStream(zipFilePath: String, outputFolder: String) {
        val dir = File(outputFolder)
        if (!dir.exists()) {
            dir.mkdirs();
        }
        val buffer = ByteArray(1024)
        var length: Int
        val zipInputStream = ZipInputStream(FileInputStream(zipFilePath))
        var nextEntry = zipInputStream.nextEntry
        while (null != nextEntry) {
            val file = File(outputFolder, nextEntry.name)
            // Entries whose path would leave the output folder are skipped
            if (isInside(outputFolder, file)) {
                if (nextEntry.isDirectory) {
                    val folder = File(file.absolutePath)
                    folder.mkdirs();
                } else {
                    // The parent directory is not created here; it must already exist, e.g. from
                    // an earlier directory entry.
                    val fileOutputStream = FileOutputStream(file)
                    while (zipInputStream.read(buffer).also { length = it } > 0) {
                        fileOutputStream.write(buffer, 0, length)
                    }
                    fileOutputStream.close();
                }
            }
            // Moves past any unread data of this entry, including skipped ones, before reading the
            // next header.
            zipInputStream.closeEntry();
            nextEntry = zipInputStream.nextEntry
        }
        zipInputStream.close()
        println("解压完成")
    }
}
