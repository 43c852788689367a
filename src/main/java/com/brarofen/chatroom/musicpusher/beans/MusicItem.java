package com.brarofen.chatroom.musicpusher.beans;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.brarofen.chatroom.musicpusher.database.PlayListConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * A local song (row of the music table): its file, ID3 name and artist, length, the ids of the
 * play lists that hold it and when it was added to each.
 */
@Entity(tableName = "music")
@TypeConverters(PlayListConverter.class)
public class MusicItem {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String path;
    public String id3name;
    public String id3artist;
    public String remark;
    public long period;
    /** Set when the scanner built this item from a readable music file; not a column. */
    @Ignore
    public boolean enable;
    public List<Integer> ownersId = new ArrayList<>();
    @Embedded
    public MusicAddedTimestamp timestamp = new MusicAddedTimestamp();

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getId3name() {
        return id3name;
    }

    public void setId3name(String id3name) {
        this.id3name = id3name;
    }

    public String getId3artist() {
        return id3artist;
    }

    public void setId3artist(String id3artist) {
        this.id3artist = id3artist;
    }

    public void setPeriod(long period) {
        this.period = period;
    }
}
