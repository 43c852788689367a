/*
 * Declares Room's access to the music table. Inserts skip conflicting rows, and deletes and
 * updates take entities. Bulk deletes and queries select rows by a playlist id that sits inside
 * the comma-separated ownersId text.
 */
package com.brarofen.chatroom.musicpusher.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.brarofen.chatroom.musicpusher.beans.MusicItem;

import java.util.List;

@Dao
public interface MusicDao
{
    /**
     * With IGNORE, an item that conflicts with an existing row is dropped silently rather than
     * failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(MusicItem... items);

    @Delete
    void delete(MusicItem... items);

    @Update
    void update(MusicItem item);

    @Query("DELETE FROM music")
    void deleteAll();

    /**
     * playListId is matched as a whole comma-bounded id inside the stored ownersId string.
     */
    @Query("DELETE FROM music WHERE ownersId LIKE  '%,' || :playListId || ',%'")
    void deleteAllByPlayListId(int playListId);

    @Query("SELECT * FROM music")
    List<MusicItem> queryAll();

    /**
     * Uses the same comma-bounded matching as deleteAllByPlayListId, so the two act on the same
     * rows for a given id.
     */
    @Query("SELECT * FROM music WHERE ownersId LIKE  '%,' || :playListId || ',%'")
    List<MusicItem> loadAllByPlayListId(int playListId);

    /**
     * Each id is compared with the whole ownersId value, not searched for inside it.
     */
    @Query("SELECT * FROM music WHERE ownersId IN (:playListIds)")
    List<MusicItem> loadAllByPlayListIds(int[] playListIds);

    /**
     * With one bound value, IN (:path) acts as an equality test on path.
     */
    @Query("DELETE FROM music WHERE path IN (:path)")
    void deleteByPath(String path);
}
