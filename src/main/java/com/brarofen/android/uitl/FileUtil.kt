/*
 * Filesystem helpers for creating and deleting folders, choosing a cache directory, copying files
 * and whole folder trees, Base64-encoding a file, making random file names and reading internal
 * storage space. The copy methods share the same checks and 1 KB buffered loop, and copyFolder
 * calls itself for each subfolder. Failures are reported through a false or null return, log lines
 * or printed stack traces instead of exceptions, and some methods return nothing at all.
 */
package com.brarofen.android.uitl

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Calendar
import java.util.Random

import kotlin.jvm.JvmStatic

object FileUtil {

    @JvmStatic
    fun createFolder(folderPath: String?): Boolean {
        // A null or empty path returns false without touching the disk.
        return if (!TextUtils.isEmpty(folderPath)) {
            createFolder(File(folderPath))
        } else false
    }

    @JvmStatic
    fun createFolder(targetFolder: File): Boolean {
        // A plain file already at the path is deleted so a directory can take its name; mkdirs
        // then creates any missing parents and returns false if it cannot.
        if (targetFolder.exists()) {
            if (targetFolder.isDirectory) {
                return true
            } else {
                targetFolder.delete()
            }
        }
        return targetFolder.mkdirs()
    }

    @JvmStatic
    fun getCacheDir(context: Context): File {
        // Prefers the app's external cache when storage is mounted and that directory exists or
        // can be made; otherwise falls back to the internal cache.
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val externalCacheDir = context.externalCacheDir
            if (externalCacheDir != null && (externalCacheDir.exists() || externalCacheDir.mkdir())) externalCacheDir else context.cacheDir
        } else context.cacheDir
    }


    @JvmStatic
    fun deleteDir(pPath: String?) {
        if (pPath != null) {
            val dir = File(pPath)
            deleteDirWithFile(dir)
        }
    }

    /**
     * Works depth-first: deletes the files, recurses into subdirectories, then deletes the
     * directory itself, which only succeeds once it is empty. Failed deletes are ignored.
     */
    @JvmStatic
    private fun deleteDirWithFile(dir: File?) {
        if (dir == null || !dir.exists() || !dir.isDirectory) return
        for (file in dir.listFiles()) {
            if (file.isFile) file.delete() // 删除所有文件

            else if (file.isDirectory) deleteDirWithFile(file) // 递规的方式删除文件夹
        }
        dir.delete() // 删除目录本身
    }

    @JvmStatic
    fun deleteFile(file: File?) {
        if (file != null && file.exists() && file.isFile) {
            file.delete()
        }
    }


    //根据本地图片地址获得Base64字符串
    fun imageToBase64(path: String?): String? {
        // A null or empty path returns null at once.
        if (TextUtils.isEmpty(path)) {
            return null
        }
        var `is`: InputStream? = null
        var data: ByteArray? = null
        var result: String? = null
        try {
            // Reads once into a buffer sized by available(); if opening or reading throws, result
            // stays null and null is returned.
            `is` = FileInputStream(path)
            //创建一个字符流大小的数组。
            data = ByteArray(`is`.available())
            //写入数组
            `is`.read(data)
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (null != `is`) {
                try {
                    `is`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }


    @JvmStatic
    fun generateRandomFilename(fileSuffix: String): String {
        val rand = Random()
        val randomNum = rand.nextInt()
        val cal = Calendar.getInstance()

        // Calendar.MONTH counts from 0, hence the +1; the name is year_month_day_ followed by the
        // random number and the suffix.
        val newName = (cal[Calendar.YEAR].toString() + "_"
                + (cal[Calendar.MONTH] + 1) + "_"
                + cal[Calendar.DATE] + "_")
        // Negative random numbers have their sign flipped before being appended.
        return newName + (if (randomNum <= 0) randomNum * -1 else randomNum) + fileSuffix
    }

    @JvmStatic
    fun getAvailableInternalMemorySize(): Long {
        val path: File = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        // Bytes free to the app are available blocks times block size, computed as Long.
        return availableBlocks * blockSize
    }

    @JvmStatic
    fun getTotalInternalMemorySize(): Long {
        val path: File = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        return totalBlocks * blockSize
    }

    @JvmStatic
    fun isAvailableInternalMemory(tagSize: Int): Boolean {
        val available = getAvailableInternalMemorySize()
        // tagSize is in megabytes (1048576 = 1024 × 1024 bytes); the Long literal keeps the
        // product in Long, so tagSize 3000 gives 3,145,728,000 bytes without Int overflow.
        return available > tagSize * 1048576L
    }

    /**
     * Returns true only after the whole copy finishes. The source must exist, be a file and be
     * readable; the destination is created or overwritten. A null source path throws inside the
     * try and returns false.
     */
    @JvmStatic
    fun copyFile(oldPathName: String?, newPathName: String?): Boolean {
        try {
            val file = File(oldPathName)
            if (!file.exists()) {
                Log.e("--Method--", "copyFile:  oldFile not exist.")
                return false
            } else if (!file.isFile) {
                Log.e("--Method--", "copyFile:  oldFile not file.")
                return false
            } else if (!file.canRead()) {
                Log.e("--Method--", "copyFile:  oldFile cannot read.")
                return false
            }
            FileInputStream(oldPathName).use { fileInputStream ->    //读入原文件
            FileOutputStream(newPathName).use { fileOutputStream ->
            val buffer = ByteArray(1024)
            var byteRead: Int
            // read returns the count filled or -1 at end, and only that count is written, so the
            // last partial chunk is not padded.
            while (-1 != fileInputStream.read(buffer).also { byteRead = it }) {
                fileOutputStream.write(buffer, 0, byteRead)
            }
            fileInputStream.close()
            fileOutputStream.flush()
            fileOutputStream.close()
            } }
            return true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun copyFolder(oldPath: String, newPath: String): Boolean {
        try {
            File(newPath).run {
                if (!exists() && !mkdirs()) {
                    Log.e("--Method--", "copyFolder: cannot create directory.")
                    return false
                }
            }

            val file = File(oldPath)
            val fileList = file.list()
            var oldFile: File
            for (i in fileList.indices) {
                oldFile = if (oldPath.endsWith(File.separator)) {
                    File(oldPath + fileList[i])
                } else {
                    File(oldPath + File.separator + fileList[i])
                }
                if (oldFile.isDirectory) {         //如果是子文件夹
                    // Subfolder paths are joined with "/" whatever File.separator is.
                    if (!copyFolder("$oldPath/${fileList[i]}", "$newPath/${fileList[i]}")) return false
                } else {
                    if (!oldFile.exists()) {
                        Log.e("--Method--", "copyFolder:  oldFile not exist.")
                        return false
                    } else if (!oldFile.isFile) {
                        Log.e("--Method--", "copyFolder:  oldFile not file.")
                        return false
                    } else if (!oldFile.canRead()) {
                        Log.e("--Method--", "copyFolder:  oldFile cannot read.")
                        return false
                    }

                    FileInputStream(oldFile).use { fileInputStream ->    //读入原文件
                    FileOutputStream("$newPath/${oldFile.name}").use { fileOutputStream ->
                    val buffer = ByteArray(1024)
                    var byteRead: Int
                    while (-1 != fileInputStream.read(buffer).also { byteRead = it }) {
                        fileOutputStream.write(buffer, 0, byteRead)
                    }
                    fileInputStream.close()
                    fileOutputStream.flush()
                    fileOutputStream.close()
                    } }
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun makeDirs(file: File): File {
        if (!file.exists()) {
            // The result of mkdirs is ignored; the same File comes back whether or not the
            // directories were created.
            file.mkdirs()
        }
        return file
    }

    @JvmStatic
    fun isExists(filePath: String): Boolean {
        val file = File(filePath)
        // True for a directory as well as a file.
        return file.exists()
    }
}
