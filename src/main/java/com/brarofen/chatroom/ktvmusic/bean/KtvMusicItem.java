package com.brarofen.chatroom.ktvmusic.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A KTV song known on this device (row of ktv_music): its code, name and singer, lyric type,
 * length in ms, type, source and the resource id of its file.
 */
@Entity(tableName = "ktv_music")
public class KtvMusicItem implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String song_code;
    public String name;
    public String singer;
    public int lyric_type;
    public int duration;
    public int type;
    public int song_source;
    public String resource_id;

    public void setSong_code(String song_code) {
        this.song_code = song_code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSong_source() {
        return song_source;
    }

    public void setSong_source(int song_source) {
        this.song_source = song_source;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }
}
