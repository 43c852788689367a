/*
 * Room data access contract for the ktv_music table: bulk insert, delete and update of
 * KtvMusicItem rows, plus clearing the table, deleting by song code and setting a song's duration.
 */
package com.brarofen.chatroom.ktvmusic.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.brarofen.chatroom.ktvmusic.bean.KtvMusicItem;

import java.util.List;

@Dao
public interface KtvMusicDao {
    @Query("SELECT * FROM ktv_music")
    List<KtvMusicItem> queryAll();

    /**
     * Rows that hit a key or constraint conflict are skipped without an error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(KtvMusicItem... item);

    @Delete
    void delete(KtvMusicItem... item);

    @Update
    void update(KtvMusicItem item);

    @Query("DELETE FROM ktv_music")
    void deleteAll();

    /**
     * Only one string is bound, so the IN list holds a single value.
     */
    @Query("DELETE FROM ktv_music WHERE song_code IN (:song_code)")
    void deleteBySongCode(String song_code);

    @Query("UPDATE ktv_music SET duration= :duration WHERE song_code = :songCode")
    void updateDuration(String songCode, int duration);
}
