/*
 * Plays songs from the local cache. Opening resolves a song code to its cached file and hands that
 * file to the media player with autoplay turned off. Seeking also realigns lyric scoring on the
 * I/O scope by reading and writing the shared LyricScoreRecorder state. The seek itself is passed
 * on at once, so it may finish before the scores are reset.
 */
package io.agora.mccex

import io.agora.logging.LogManager
import io.agora.mccex.constants.ServiceCode
import io.agora.mccex.constants.ServiceVendor
import io.agora.mccex.internal.vendor.ysd.YsdSdkNative
import io.agora.mediaplayer.data.MediaPlayerSource
import io.agora.rtc2.internal.RtcEngineImpl
import java.io.File
import kotlinx.coroutines.launch

internal class SongPlayer(rtcEngineImpl: RtcEngineImpl) : MusicPlayerImpl(rtcEngineImpl) {

    override fun open(songCode: Long, startPos: Long): Int {
        super.open(songCode, startPos)
        LogManager.instance().debug("MccExService", "open songCode: $songCode, startPos: $startPos")

        val songPath = SongCacheManager.getMkvPath(songCode)
        LogManager.instance().debug("MccExService", "open songPath: $songPath")
        // 判断歌曲缓存文件是否存在
        if (File(songPath).exists()) {
            // 重置缓存数量
            SongCacheManager.cachedSongCount = 0
            // These SongCacheManager counters are cleared only when the cached file exists; a
            // missing file returns FILE_NOT_EXIST without touching them.
            SongCacheManager.spareCounter = 0
            val source = MediaPlayerSource()
            source.url = songPath
            source.startPos = startPos
            // 自动播放先关闭
            source.setAutoPlay(false)
            source.setEnableMultiAudioTrack(true)
            LogManager.instance().debug("MccExService", "open mediaPlayerSource: $source")
            return openWithMediaSource(source)
        }
        return ServiceCode.FILE_NOT_EXIST.code
    }

    override fun seek(newPos: Long): Int {
        LogManager.instance().debug("MccExService", "seek newPos: $newPos")
        // 更新打分
        SongCacheManager.ioScope.launch {
            // seek之后重置打分
            LogManager.instance().debug("MccExService", "LyricScoreRecorder seekPosition: position : $newPos")
            val lyricLineList = LyricScoreRecorder.listeners
            if (lyricLineList.isNotEmpty() && LyricScoreRecorder.running) {
                if (LyricScoreRecorder.vendor == ServiceVendor.YSD) {
                    // the native scorer starts over from the new position
                    YsdSdkNative.reset()
                }
                // A line matches when newPos falls in its half-open range, with the start
                // inclusive and the end exclusive.
                val seekLine = lyricLineList.find { it.startTime <= newPos && it.endTime > newPos }
                if (seekLine == null) {
                    // 找不到所在行时，取第一行开始时间晚于seek位置的行
                    for (i in 0 until LyricScoreRecorder.listeners.size) {
                        if (LyricScoreRecorder.listeners[i].startTime > newPos) {
                            // If no line starts after newPos, as with a seek past the last line,
                            // scoreCount keeps its previous value.
                            LyricScoreRecorder.scoreCount = i
                            break
                        }
                    }
                } else {
                    LyricScoreRecorder.scoreCount = seekLine.lineIndex
                }
                LogManager.instance().debug(
                    "MccExService",
                    "LyricScoreRecorder seekPosition: mSeekLine : ${LyricScoreRecorder.scoreCount}"
                )
                val seekLineIndex = LyricScoreRecorder.scoreCount
                if (seekLineIndex >= 0) {
                    val lines = LyricScoreRecorder.listeners
                    if (seekLineIndex < lines.size) {
                        // Scores from the line before the seek line onward are cleared. For
                        // example, with scoreCount 2, the lines at index 1, 2 and later are set to
                        // 0, while index 0 keeps its score.
                        lines.forEachIndexed { index, line ->
                            if (index >= LyricScoreRecorder.scoreCount - 1) {
                                line.score = 0f
                            }
                        }
                    }
                }
            } else {
                LogManager.instance().error(
                    "MccExService",
                    "LyricScoreRecorder seekPosition: mLyricLineList is empty or mLyricDataInitialized is false"
                )
            }
        }
        // Returns the base seek result without waiting for the scoring job launched above.
        return super.seek(newPos)
    }
}
