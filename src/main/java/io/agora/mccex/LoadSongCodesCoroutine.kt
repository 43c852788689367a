/*
 * Loads every stored song-code row from the Room database into the in-memory song store, then
 * tells the service's event handler that initialization completed. The query is built by hand with
 * Room's helper APIs rather than through a generated DAO method. Each cursor row is mapped to an
 * InternalSongCode, and the finished list replaces InternalSongStore's list under its lock.
 */
package io.agora.mccex

import android.database.Cursor

import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil

import io.agora.logging.LogManager
import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason

import java.util.concurrent.CopyOnWriteArrayList

suspend fun loadSongCodesCoroutine(service: MccExService) {
    val songCodeDao = MccDataBaseFactory.getInstance().songCodeDao()
    // The query has zero bind arguments, and the acquired query must be released after use, which
    // the finally block does.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM song_code", 0)
    // This blocking query throws here if a suspending Room transaction is active.
    songCodeDao.database.assertNotSuspendingTransaction()
    val cursor: Cursor = DBUtil.query(songCodeDao.database, query, false, null)
    val songList = try {
        // A missing column throws IllegalArgumentException before any row is read, so a schema
        // mismatch fails at this point.
        val songCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "songCode")
        val timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time")
        val songIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "songId")
        val jsonOptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "jsonOption")
        val mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaType")
        val offsetBeginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "offsetBegin")
        val offsetEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "offsetEnd")
        val urlTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlToken")
        val lyricOffsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lyricOffset")
        val songUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "songUrl")
        // The list is pre-sized to the row count. An empty table yields an empty list, and in that
        // case the store is still replaced and completion is still reported.
        val list = ArrayList<InternalSongCode>(cursor.count)
        while (cursor.moveToNext()) {
            // The arguments follow InternalSongCode's parameter order, which is the same order
            // createSongCode uses to build new entries.
            list.add(
                InternalSongCode(
                    cursor.getLong(songCodeIndex),
                    cursor.getLong(timeIndex),
                    cursor.getString(songIdIndex),
                    cursor.getString(jsonOptionIndex),
                    cursor.getInt(mediaTypeIndex),
                    cursor.getInt(offsetBeginIndex),
                    cursor.getInt(offsetEndIndex),
                    cursor.getString(urlTokenIndex),
                    cursor.getInt(lyricOffsetIndex),
                    cursor.getString(songUrlIndex)
                )
            )
        }
        list
    } finally {
        // The cursor is closed and the query released even if a column lookup or a read throws.
        cursor.close()
        query.release()
    }
    synchronized(InternalSongStore.lock) {
        // The reference is replaced with a fresh CopyOnWriteArrayList, so code iterating the old
        // list keeps a consistent snapshot.
        InternalSongStore.songList = CopyOnWriteArrayList(songList.toMutableList())
    }
    LogManager.instance().debug("MccExService", "YSD initialize success")
    // If no event handler is set, the result goes unreported.
    service.eventHandler?.onInitializeResult(
        MccExState.INITIALIZE_STATE_COMPLETED,
        MccExStateReason.STATE_REASON_OK
    )
}
