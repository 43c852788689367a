/*
 * Holds the listeners, vendor configuration and init flag that a concrete service extends, plus
 * static helpers over the in-memory song store and the on-disk cache. createSongCode maps a song
 * id and an option JSON to a non-negative 64-bit code. It reuses a stored entry when one matches;
 * otherwise it adds a new entry to memory right away and to the database in the background.
 * checkPreloadStatus accepts a code only if all five of its cache files pass isCacheFileValid, and
 * that check deletes files that are empty or expired.
 */
package io.agora.mccex

import io.agora.logging.LogManager
import io.agora.mccex.constants.ServiceCode
import io.agora.mccex.model.VendorConfigure
import io.agora.mccex.utils.EncryptUtils
import io.agora.mccex.utils.Utils

import java.io.File

import kotlinx.coroutines.launch

import org.json.JSONObject

abstract class MccExServiceBase {

    var eventHandler: IMusicContentCenterExEventHandler? = null
    var scoreEventHandler: IMusicContentCenterExScoreEventHandler? = null
    var vendorConfigure: VendorConfigure? = null
    var initialized = false

    companion object {
        fun createSongCode(songId: String, jsonOption: String?): Long {
            // Re-serializing the JSON makes stored options compare equal despite formatting
            // differences such as whitespace. A null or empty option becomes an empty string, and
            // malformed JSON throws JSONException here.
            val normalizedJsonOption = if (jsonOption.isNullOrEmpty()) "" else JSONObject(jsonOption).toString()
            // The default type is full accompaniment. Only format.highPart equal to 1 switches to
            // the fragment type: {"format":{"highPart":1}} gives a fragment, while a value of 0 or
            // 2 keeps the default.
            var type = SongType.ACCOMPANY.type
            if (normalizedJsonOption.isNotEmpty()) {
                val root = JSONObject(normalizedJsonOption)
                if (root.has("format")) {
                    val format = root.getJSONObject("format")
                    if (format.has("highPart")) {
                        val highPart = format.getInt("highPart")
                        if (0 != highPart) {
                            if (highPart == 1) {
                                type = SongType.ACCOMPANY_FRAGMENT.type
                            }
                        }
                    }
                }
            }
            // The lookup uses the normalized option, so two spellings of the same JSON resolve to
            // one stored code.
            val internal = InternalSongStore.songList.find {
                (it.songId == songId && it.jsonOption == normalizedJsonOption)
            }
            if (internal != null) {
                return internal.songCode
            }

            // The hash is taken over the option string as passed in
            var songCode = Utils.hash64(EncryptUtils.MD5(songId + jsonOption))
            // Adding 2^63 maps negative hashes onto the non-negative range. For example, -5
            // becomes Long.MAX_VALUE - 4, and Long.MIN_VALUE becomes 0.
            if (songCode < 0) {
                songCode -= Long.MIN_VALUE
            }
            // A new entry starts with time 0 and an empty token and URL.
            val newSong = InternalSongCode(songCode, 0L, songId, normalizedJsonOption, type, 0, 0, "", 0, "")
            synchronized(InternalSongStore.lock) {
                InternalSongStore.songList.add(newSong)
            }
            // The code is returned without waiting for this database insert to finish.
            SongCacheManager.ioScope.launch {
                // The new song's row is written to the song database as well.
                MccDataBaseFactory.getInstance().songCodeDao().insert(newSong)
            }
            return songCode
        }

        fun checkPreloadStatus(songCode: Long): Int {
            val internalSongCode = InternalSongStore.findSong(songCode)

            // check basic validity
            val code = internalSongCode.songCode
            // findSong's result is used without a null check, and a songCode of 0 in that result
            // is treated as not found.
            if (code == 0L) {
                LogManager.instance().error("MccExService", "songCode $songCode not found")
                return ServiceCode.INVALID_ARGUMENT.code
            }

            // check file paths
            if (isCacheFileValid(internalSongCode, SongCacheManager.getMkvPath(code))
                && isCacheFileValid(internalSongCode, SongCacheManager.getKrcFilePath(internalSongCode.songCode))
                && isCacheFileValid(internalSongCode, SongCacheManager.getKrcEncryptionPath(internalSongCode.songCode))
                && isCacheFileValid(internalSongCode, SongCacheManager.getPitchPath(internalSongCode.songCode))
                && isCacheFileValid(internalSongCode, SongCacheManager.getPitchEncryptionPath(internalSongCode.songCode))
            ) {
                LogManager.instance().debug("MccExService", "songCode $songCode is preloaded")
                return ServiceCode.SUCCESS.code
            }
            // This point is reached when any of the five files is missing, empty or expired. The
            // && chain stops at the first failure, so files after it are neither checked nor
            // deleted in this call.
            LogManager.instance().debug("MccExService", "songCode $songCode is not preloaded")
            return ServiceCode.ERROR_GENERAL.code
        }

        /**
         * Returns true only for an existing, non-empty file whose song entry was stamped less than
         * tokenExpirySeconds ago. An entry with time 0, as createSongCode sets, is therefore
         * always expired. An empty path returns false without deleting anything. Any other invalid
         * file is deleted, and an expired entry deletes the song's whole file set.
         */
        fun isCacheFileValid(internalSongCode: InternalSongCode, filePath: String): Boolean {
            if (filePath.isEmpty()) return false
            val file = File(filePath)
            var valid = false
            if (file.exists() && file.length() > 0) {
                // Cached files expire together with the song's token
                if (System.currentTimeMillis() - internalSongCode.time >= SongCacheManager.tokenExpirySeconds * 1000) {
                    LogManager.instance().debug("MccExService", "checkTokenValid: token expired and clear cache file")
                    File(SongCacheManager.getMkvPath(internalSongCode.songCode)).delete()
                    File(SongCacheManager.getKrcFilePath(internalSongCode.songCode)).delete()
                    File(SongCacheManager.getKrcEncryptionPath(internalSongCode.songCode)).delete()
                    File(SongCacheManager.getPitchPath(internalSongCode.songCode)).delete()
                    File(SongCacheManager.getPitchEncryptionPath(internalSongCode.songCode)).delete()
                } else {
                    valid = true
                }
            }
            if (!valid) {
                LogManager.instance().debug("MccExService", "fileExistsAndValid: $filePath is invalid")
                // This also removes an empty file, which the expiry branch leaves alone.
                file.delete()
            }
            return valid
        }

        /**
         * Each helper tests one single-bit mask. For example, hasFlag8(12) is true because 12 and
         * 8 is 8, while hasFlag1(12) is false.
         */
        fun hasFlag8(flags: Int): Boolean = (flags and 8) != 0
        fun hasFlag4(flags: Int): Boolean = (flags and 4) != 0
        fun hasFlag1(flags: Int): Boolean = (flags and 1) != 0
        fun hasFlag16(flags: Int): Boolean = (flags and 16) != 0
    }


}
