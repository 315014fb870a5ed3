package com.quamedex.libcommon.qiniu

/**
 * Folders of the upload bucket; a file is stored under its folder with a time prefix, so two
 * uploads of one file name get two keys.
 */
enum class OssDir(private val dirName: String) {
    avatar("avatar");

    fun objectDirName(): ObjectDir = ObjectDir(dirName)

    class ObjectDir(private val dirName: String) {
        fun fileKey(fileName: String): String = "$dirName/${System.currentTimeMillis()}_$fileName"
    }
}
