package com.brarofen.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the song list and song search requests: error code, message and the songs.
 */
public class MusicListBean implements Serializable {
    private int error;
    private String error_msg;
    private List<DataBean> data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /** The entry's own id in the user's music list (what delMusic / editMusic take). */
        private int id;
        private int song_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
        private String name;
        private int status;

        public int getSong_id() {
            return song_id;
        }

        public void setSong_id(int song_id) {
            this.song_id = song_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }
    }
}
