package com.brarofen.chatroom.musicpusher.beans;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A local play list (row of the playlist table). type 1 is the default "全部" list; the others
 * are user lists.
 */
@Entity(tableName = "playlist")
public class PlayList implements Cloneable, Serializable {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    public String remark;
    public int type;
    /** How many songs the list holds, counted by LocalMusicManager; not a column. */
    @Ignore
    public int musicCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMusicCount() {
        return musicCount;
    }

    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }

    @Override
    public PlayList clone() {
        try {
            return (PlayList) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
