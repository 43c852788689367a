/*
 * Holds an int error code, an error_msg string and one CaptainSongData payload of five int fields,
 * all through plain getters and setters. Both levels are Serializable, and no method relates or
 * checks the fields.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class CaptainSongBean  implements Serializable {

    private int error;
    private String error_msg;
    /**
     * Null until set, so getData needs a null check before any of the five ints is read.
     */
    private CaptainSongData  data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public CaptainSongData getData() {
        return data;
    }

    public void setData(CaptainSongData data) {
        this.data = data;
    }

    public static class CaptainSongData implements Serializable{

        /**
         * id is the broadcast's log id (AudioPcmFileManager.setExtendData). The int fields read 0 until set, so an explicit 0 cannot be told apart
         * from an absent value.
         */
        private int id;
        /**
         * open_voice_sec, section_max_sec and duration are plain ints. Nothing checks that they
         * are non-negative or that any one stays within another.
         */
        private int open_voice_sec;
        private int section_max_sec;
        private int duration;
        /**
         * An int rather than a boolean, so any value can be stored; the class does not limit it to
         * 0 or 1.
         */
        private int is_record;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOpen_voice_sec() {
            return open_voice_sec;
        }

        public void setOpen_voice_sec(int open_voice_sec) {
            this.open_voice_sec = open_voice_sec;
        }

        public int getSection_max_sec() {
            return section_max_sec;
        }

        public void setSection_max_sec(int section_max_sec) {
            this.section_max_sec = section_max_sec;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getIs_record() {
            return is_record;
        }

        public void setIs_record(int is_record) {
            this.is_record = is_record;
        }
    }
}
