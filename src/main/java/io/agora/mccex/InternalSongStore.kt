/*
 * Keeps an in-memory list of song records, one per song code, and mirrors each save or removal to
 * the song code database through a coroutine on the shared I/O scope. This object changes the list
 * only under the lock, while lookups read it without locking, and each database write runs after
 * the calling method has returned.
 */
package io.agora.mccex

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

object InternalSongStore {

    /**
     * Serializes the remove-then-add in saveSong and the removal in removeSong, so two saves of
     * the same code cannot leave duplicate entries.
     */
    val lock = Any()
    var songList = CopyOnWriteArrayList<InternalSongCode>()

    /**
     * 查找歌曲
     * @param songCode 歌曲编码
     */
    fun findSong(songCode: Long): InternalSongCode =
        songList.find { it.songCode == songCode } ?: InternalSongCode(
            0,
            0,
            "",
            "",
            SongType.ACCOMPANY.type,
            0,
            0,
            "",
            0,
            "",
        )

    /**
     * 移除歌曲
     * @param songCode 歌曲编码
     */
    fun removeSong(songCode: Long) {
        synchronized(lock) {
            songList.removeAll { it.songCode == songCode }
        }
        SongCacheManager.ioScope.launch {
            val songCodeDB = MccDataBaseFactory.getInstance().songCodeDao()
            songCodeDB.delete(songCode)
        }
    }

    /**
     * 保存歌曲
     * @param internalSongCode 歌曲信息
     */
    fun saveSong(internalSongCode: InternalSongCode) {
        synchronized(lock) {
            songList.removeAll { it.songCode == internalSongCode.songCode }
            songList.add(internalSongCode)
        }
        SongCacheManager.ioScope.launch {
            val songCodeDB = MccDataBaseFactory.getInstance().songCodeDao()
            songCodeDB.insert(internalSongCode)
        }
    }
}
