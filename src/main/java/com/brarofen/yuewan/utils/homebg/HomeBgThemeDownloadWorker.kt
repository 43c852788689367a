/*
 * Downloads, checks, unpacks and registers home background themes as a WorkManager coroutine job.
 * The job's input holds a JSON list of theme items. Items are handled one at a time, because
 * download suspends until its listener reports a result. Each zip is saved into an app-specific
 * downloads subfolder, its MD5 is compared, and it is unpacked into a folder named after that MD5.
 * The unpacked files are classified, the folder is renamed to "<type ordinal>_<md5>", video types
 * get a cover image, and the new name is added to an MMKV string set. Items that unpack empty, are
 * unsupported or can't be renamed are skipped, but any exception ends the whole run as a failure.
 */
package com.brarofen.yuewan.utils.homebg

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.Md5Util
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.yuewan.entity.HomeBgThemeItemRes
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.zip.ZipFile
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class HomeBgThemeDownloadWorker(context: Context, workParams: WorkerParameters) :
    CoroutineWorker(context, workParams) {
    companion object {
        /**
         * Input-data key whose value is the JSON array parsed in doWork.
         */
        const val DOWNLOAD_DATA = "DOWNLOAD_DATA"
        /**
         * MMKV key of the string set that collects the renamed folder names of finished items.
         */
        const val DOWNLOAD_INFO_KEY = "DOWNLOAD_INFO_KEY"
        /**
         * Subfolder of the app's external downloads directory that holds the zips and the unpacked
         * theme folders.
         */
        const val HOME_BG_THEME_DIR = "home_bg_theme_file"

        /**
         * Writes one frame of a video as a compressed image. It returns true only when a frame was
         * obtained and written without an exception.
         */
        fun saveVideoFirstFrame(
            context: Context,
            videoUri: Uri,
            outputImageFile: File,
            format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG, // 图片格式
            quality: Int = 30 // 如果是JPEG或WEBP，质量0-100
        ): Boolean {
            val retriever = MediaMetadataRetriever()
            var successful = false
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // From Android P on, only the URI's path is used, so the URI must point at a
                    // local file path; doWork passes such a path.
                    retriever.setDataSource(videoUri.path)
                } else {
                    retriever.setDataSource(context, videoUri)
                }

                // Calling frameAtTime without a time lets the retriever choose the frame; it
                // returns null when none can be decoded.
                val frame: Bitmap? = retriever.frameAtTime

                // 创建输出文件（如果它不存在）
                if (!outputImageFile.exists()) {
                    // The output file is created before the null check, so an empty image file
                    // remains when no frame is available.
                    outputImageFile.createNewFile()
                }
                if (frame == null) {
                    return false
                }
                FileOutputStream(outputImageFile).use { fos ->
                    frame.compress(format, quality, fos)
                }
                // This is set after compress returns, whatever compress returned; any exception
                // before it leaves the result false.
                successful = true
            } catch (_: Exception) {
            } finally {
                try {
                    // An IOException from release is ignored, so it can't change the result
                    // already decided.
                    retriever.release() // 关键：释放资源
                } catch (_: IOException) {
                }
            }
            return successful
        }
    }

    override suspend fun doWork(): Result {
        val downData =
            inputData.getString(DOWNLOAD_DATA) ?: return Result.failure()
        val model =
            object :
                TypeToken<List<HomeBgThemeItemRes>>() {}.type
        val infoList: List<HomeBgThemeItemRes>? = try {
            GsonUtil.fromJson(
                downData,
                model
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.failure()
        }
        val folderFile =
            File(applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), HOME_BG_THEME_DIR)
        val folder = folderFile.absolutePath
        if (!folderFile.exists()) folderFile.mkdirs()
        try {
            // JSON that parses to null, or an item without url or md5, throws here; the outer
            // catch turns that into failure. Items registered before that point stay registered.
            infoList!!.forEach {
                val source = download(it.url!!, it.md5!!, folder)
                // For md5 "abc" the zip is unpacked into "<folder>/abc".
                val newFolderName = "$folder/${it.md5}"
                unZip(source.absolutePath, newFolderName)
                // The zip is deleted only after a successful unpack; if unZip throws, the zip file
                // is left in the folder.
                FileUtil.deleteFile(File(source.absolutePath))
                val children = File(newFolderName).listFiles()
                if (children.isNullOrEmpty()) {
                    return@forEach
                }
                val bgType = getBackgroundResourceType(children)
                if (bgType == HomeBgResType.UNSUPPORTED) {
                    return@forEach
                }
                // The prefix is the enum ordinal, so it depends on HomeBgResType's declaration
                // order. An ordinal of 2 with md5 "abc" gives "2_abc".
                val newName = "${bgType.ordinal}_${it.md5}"
                // Renaming fails when "<ordinal>_<md5>" already exists, for example from an
                // earlier run. The fresh copy is then deleted and the name is not added again.
                if (!renameFolder(newFolderName, newName)) {
                    File(newFolderName).deleteRecursively()
                    return@forEach
                }
                if (bgType == HomeBgResType.VIDEO || bgType == HomeBgResType.SVGA_PLUS_VIDEO) {
                    // Only a file named exactly bottom.mp4 is read. If the video has another name
                    // the helper returns false, which is ignored, and the item is still
                    // registered.
                    saveVideoFirstFrame(
                        applicationContext,
                        "$folder/$newName/bottom.mp4".toUri(),
                        File("$folder/$newName/bottomVideoCover.jpg")
                    )
                }
                // Registration comes last, so only items that unpacked, classified and renamed
                // successfully are recorded.
                MmkvConfigUtils.getInstance().addStringSet(DOWNLOAD_INFO_KEY, newName)
            }
        } catch (e: Exception) {
            // Download errors, MD5 mismatches and unzip IOExceptions all end here, and the
            // remaining items are not attempted.
            return Result.failure()
        }
        return Result.success()
    }

    /**
     * Bridges OkDownload's callbacks to a suspend call: onFinish resumes with the file or an
     * exception, and onError resumes with an exception. Any existing task with this url as its tag
     * is removed first, so a new task is created and saved as "<md5>.zip" in the folder.
     */
    private suspend fun download(url: String, md5: String, folder: String): File =
        suspendCoroutine { continuation ->
            OkDownload.getInstance().removeTask(url)
            OkDownload.request(url, OkGo.get(url)).save().folder(folder)
                .fileName("$md5.zip")
                .register(object :
                    DownloadListener(url) {
                    override fun onStart(progress: Progress?) {
                    }

                    override fun onProgress(progress: Progress?) {
                    }

                    override fun onError(progress: Progress?) {
                        // The message from the library's stored exception is used when there is
                        // one, otherwise a generic text.
                        continuation.resumeWithException(
                            IllegalArgumentException(
                                progress?.exception?.message ?: "download file error !"
                            )
                        )
                    }

                    override fun onFinish(file: File?, progress: Progress?) {
                        file?.let { targetFile ->
                            val fileMd5 = Md5Util.file32bitMd5(targetFile)
                            // The check is an exact string comparison, so the item's md5 must use
                            // the same letter case as Md5Util's output.
                            if (fileMd5 == md5) {
                                continuation.resume(targetFile)
                            } else {
                                continuation.resumeWithException(
                                    IllegalArgumentException("download file error !")
                                )
                            }
                        } ?: continuation.resumeWithException(IllegalArgumentException("file is null"))
                    }

                    override fun onRemove(progress: Progress?) {
                    }
                }).start()
        }

    @Throws(IOException::class)
    fun unZip(zipFilePath: String, outputDirectoryPath: String) {
        val outputDir = File(outputDirectoryPath)
        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }

        ZipFile(zipFilePath).use { zipFile ->
            val entries = zipFile.entries().toList()
                .filter { !it.name.startsWith("__MACOSX/") && !it.name.endsWith(".DS_Store") }

            var singleRootFolder: String? = null
            if (entries.isNotEmpty()) {
                // 检查是否有一个共同的根文件夹
                val firstEntryName = entries.first().name
                val potentialRoot = firstEntryName.split('/').getOrNull(0)
                // For a top-level entry like "a.png", the candidate root "a.png" is not followed
                // by "/", so no stripping happens.
                if (potentialRoot != null && firstEntryName.startsWith("$potentialRoot/")) {
                    if (entries.all { it.name.startsWith("$potentialRoot/") }) {
                        singleRootFolder = "$potentialRoot/"
                    }
                }
            }

            for (zipEntry in entries) {
                val entryName = zipEntry.name
                // 如果存在共同的根文件夹，则从条目名称中移除该根文件夹路径
                val newName = if (singleRootFolder != null && entryName.startsWith(singleRootFolder)) {
                    entryName.substring(singleRootFolder.length)
                } else {
                    entryName
                }

                if (newName.isEmpty()) continue // 如果移除根文件夹后名称为空，则跳过

                val outputFile = File(outputDir, newName)
                // 跳过会解压到目标目录之外的条目
                if (!outputFile.canonicalPath.startsWith(outputDir.canonicalPath + File.separator)) continue

                if (zipEntry.isDirectory) {
                    if (!outputFile.exists()) outputFile.mkdirs()
                } else {
                    outputFile.parentFile?.let {
                        if (!it.exists()) it.mkdirs()
                    }
                    zipFile.getInputStream(zipEntry).use { input ->
                        FileOutputStream(outputFile).use { output ->
                            input.copyTo(output)
                        }
                    }
                }
            }
        }
    }

    /**
     * Classifies by how many top-level entries exist and by their lowercased extensions, in either
     * order. For example, [a.PNG, b.svga] gives IMAGE_PLUS_SVGA, while three entries, or a
     * subdirectory (whose extension is empty), give UNSUPPORTED.
     */
    private fun getBackgroundResourceType(files: Array<File>): HomeBgResType {
        val imageExtensions = setOf("png", "jpg", "jpeg", "webp")
        val fileExtensions = files.map { file ->
            file.extension.lowercase(Locale.ROOT) // 取扩展名并转为小写
        }

        return when (files.size) {
            1 -> {
                val singleExt = fileExtensions.first()
                when {
                    singleExt in imageExtensions -> HomeBgResType.IMAGE
                    singleExt == "mp4" -> HomeBgResType.VIDEO
                    else -> HomeBgResType.UNSUPPORTED
                }
            }

            2 -> {
                val ext1 = fileExtensions[0]
                val ext2 = fileExtensions[1]
                when {
                    // 图片 + SVGA
                    ((ext1 in imageExtensions && ext2 == "svga") || (ext2 in imageExtensions && ext1 == "svga")) -> HomeBgResType.IMAGE_PLUS_SVGA
                    // SVGA + 视频
                    ((ext1 == "svga" && ext2 == "mp4") || (ext2 == "svga" && ext1 == "mp4")) -> HomeBgResType.SVGA_PLUS_VIDEO
                    else -> HomeBgResType.UNSUPPORTED
                }
            }

            else -> HomeBgResType.UNSUPPORTED
        }
    }

    /**
     * Renames a directory within its own parent. It returns false, with a console message, when
     * the source is missing or not a directory, has no parent, when the target exists, when
     * renameTo fails, or when renameTo throws.
     */
    private fun renameFolder(currentFolderPath: String, newFolderName: String): Boolean {
        val currentFolder = File(currentFolderPath)
        // --- 文件夹存在性检查 ---
        if (!currentFolder.exists() || !currentFolder.isDirectory) {
            println("Error: Folder to rename does not exist or is not a directory: $currentFolderPath")
            return false
        }

        val parentDirectory = currentFolder.parentFile
        if (parentDirectory == null) {
            // 这通常发生在 currentFolderPath 是一个根目录 (e.g., "/" or "C:\")
            println("Error: Cannot get parent directory for $currentFolderPath (it might be a root directory).")
            return false
        }

        // The target stays in the same parent as the source, so only the last path segment
        // changes.
        val newFolder = File(parentDirectory, newFolderName)

        // --- 检查目标名称是否已存在 ---
        if (newFolder.exists()) {
            println("Error: A file or directory with the new name '$newFolderName' already exists in ${parentDirectory.absolutePath}.")
            return false
        }

        // --- 尝试重命名 ---
        return try {
            // renameTo reports failure through its return value rather than an exception in most
            // cases, so the boolean is passed through.
            val success = currentFolder.renameTo(newFolder)
            if (success) {
                println("Folder renamed successfully from '${currentFolder.name}' to '${newFolder.name}'")
            } else {
                println("Error: Failed to rename folder '${currentFolder.name}' to '${newFolder.name}'.")
            }
            success
        } catch (e: SecurityException) {
            println("Error: SecurityException during rename. Check permissions. ${e.message}")
            false
        } catch (e: Exception) {
            println("An unexpected error occurred during rename: ${e.message}")
            false
        }
    }
}
