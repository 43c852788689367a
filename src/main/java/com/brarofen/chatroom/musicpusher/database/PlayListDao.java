package com.brarofen.chatroom.musicpusher.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.brarofen.chatroom.musicpusher.beans.PlayList;

import java.util.List;

@Dao
public interface PlayListDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(PlayList... lists);

    @Update
    void update(PlayList list);

    @Query("UPDATE playlist SET name = :name, remark = :remark, type = :type WHERE id = :id")
    void updateById(int id, String name, String remark, int type);

    @Query("SELECT * FROM playlist")
    List<PlayList> queryAll();

    @Query("DELETE FROM playlist")
    void deleteAll();
}
