/*
 * Manages the song cache: it builds per-song file paths under the app's external cache directory,
 * holds shared coroutine scopes and cache limits, and trims the cache in ensureDiskSpace. Every
 * path getter follows the same pattern of root, song-code folder, then song code plus a
 * type-specific extension, creating folders as needed. As a result, all five files of a song sit
 * in one folder named after its code. ensureDiskSpace depends on this naming when it turns folder
 * names back into codes for InternalSongStore.removeSong.
 */
package io.agora.mccex

import android.content.Context

import io.agora.logging.LogManager
import io.agora.mccex.utils.Utils
import io.agora.rtc2.RtcEngine

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object SongCacheManager {
    @JvmField
    var songCacheRoot = ""
    var cachedSongCount = 0
    var spareCounter = 0
    /**
     * A shared IO-dispatcher scope for background work, such as the database insert in
     * createSongCode.
     */
    var ioScope = CoroutineScope(Dispatchers.IO)
    var mainScope = CoroutineScope(Dispatchers.Main)

    const val sampleRate = 48000
    const val channelCount = 1

    /**
     * The cache lifetime in seconds. isCacheFileValid multiplies it by 1000 to compare against
     * millisecond timestamps, so the default of 900 means 15 minutes.
     */
    var tokenExpirySeconds = 900L
    /**
     * Read once, when the object is first initialized.
     */
    val sdkVersion: String = RtcEngine.getSdkVersion()
    fun getSdkVersion2() : String {
        return sdkVersion
    }
    /**
     * The maximum number of song folders ensureDiskSpace keeps.
     */
    var maxCachedSongCount = 50

    /**
     * For code 42 this creates <cache>/song/42/ if needed and returns <cache>/song/42/42.krc. The
     * four getters below differ only in the extension.
     */
    fun getKrcFilePath(songCode: Long): String {
        var filePath = getSongCacheRoot()
        if (filePath.isNotEmpty()) {
            var folder = File(filePath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            filePath += "$songCode/"
            folder = File(filePath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            filePath = "$filePath$songCode.krc"
        }
        return filePath
    }

    fun getPitchEncryptionPath(songCode: Long): String {
        var filePath = getSongCacheRoot()
        if (filePath.isNotEmpty()) {
            var folder = File(filePath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            filePath += "$songCode/"
            folder = File(filePath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            filePath = "$filePath$songCode.pitch_encryption"
        }
        return filePath
    }

    fun getPitchPath(songCode: Long): String {
        var filePath = getSongCacheRoot()
        if (filePath.isNotEmpty()) {
            var folder = File(filePath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            filePath += "$songCode/"
            folder = File(filePath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            filePath = "$filePath$songCode.pitch"
        }
        return filePath
    }

    fun getMkvPath(songCode: Long): String {
        var filePath = getSongCacheRoot()
        if (filePath.isNotEmpty()) {
            var folder = File(filePath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            filePath += "$songCode/"
            folder = File(filePath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            filePath = "$filePath$songCode.mkv"
        }
        return filePath
    }

    fun getKrcEncryptionPath(songCode: Long): String {
        var filePath = getSongCacheRoot()
        if (filePath.isNotEmpty()) {
            var folder = File(filePath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            filePath += "$songCode/"
            folder = File(filePath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            filePath = "$filePath$songCode.krc_encryption"
        }
        return filePath
    }

    /**
     * The returned path always ends with /song/, which the path getters rely on when appending the
     * code folder. It is recomputed from the app context on every call.
     */
    fun getSongCacheRoot(): String {
        // 获取外部缓存目录
        val context = AppContextHolder.getAppContext()
        val externalCacheDir = context.externalCacheDir
        val filePath = externalCacheDir?.absolutePath ?: ""
        return "$filePath/song/"
    }

/**
 * Trims the cache in two steps. First it deletes folders beyond maxCachedSongCount; then, if free
 * space is under 10 MB, it deletes one more folder. It returns false only when space is short and
 * no folder remains to remove.
 */
fun ensureDiskSpace(context: Context): Boolean {
    LogManager.instance().debug("MccExService", "checkDisSpaceEnough available space: ${Utils.getAvailableCacheSpaceInMB(context)}MB")
    val sdCardDir = File(getSongCacheRoot())
    if (!sdCardDir.exists()) {
        sdCardDir.mkdirs()
    }

    // Sorted list of cached song folders
    val sortedFolders = sdCardDir.listFiles(::isFolder)?.sortedWith(LastModifiedComparator())

    // listFiles returns null when the root is not a directory or cannot be read, for example if
    // mkdirs failed.
    if (sortedFolders == null) {
        throw IllegalArgumentException("Invalid folder path")
    }

    // Remove folders beyond the maximum cached song count
    if (sortedFolders.size > maxCachedSongCount) {
        // The first maxCachedSongCount folders in comparator order are kept. With 53 folders and
        // the default of 50, the last 3 are deleted.
        val songsToKeep = sortedFolders.take(maxCachedSongCount)
        val songsToRemove = sortedFolders.filterNot { it in songsToKeep }

        songsToRemove.forEach { folder ->
            LogManager.instance().debug("MccExService", "checkMaxCacheSongSize delete folder: ${folder.name}")
            folder.deleteRecursively()
            // Folder names are song codes, so toLong recovers the code. A folder with a
            // non-numeric name throws NumberFormatException after it has already been deleted.
            InternalSongStore.removeSong(folder.name.toLong())
        }
    }

    // Check available disk space and handle cleanup if needed
    if (Utils.getAvailableCacheSpaceInMB(context) < 10) {
        LogManager.instance().debug("MccExService", "checkDiskSpaceEnough available space is not enough")

        // This is the same set of folders kept above, and last() picks the one at the end of the
        // comparator order.
        val remainingFolders = sortedFolders.take(maxCachedSongCount)
        if (remainingFolders.isNotEmpty()) {
            LogManager.instance().debug("MccExService", "checkDiskSpaceEnough sortedFolders size: ${remainingFolders.size}")
            val folderToRemove = remainingFolders.last()

            LogManager.instance().debug("MccExService", "checkMaxCacheSongSize delete folder: ${folderToRemove.name} to free space")
            folderToRemove.deleteRecursively()
            InternalSongStore.removeSong(folderToRemove.name.toLong())
            // Only one folder is freed per call, and free space is not measured again before
            // returning true.
            return true
        } else {
            return false
        }
    }

    return true
}

    /**
     * Used as the listFiles filter so that loose files in the root are ignored.
     */
    private fun isFolder(file: File): Boolean = file.isDirectory

}
