package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * Whether the invite button shows in a chat, the notice text and the video play switch.
 */
public class ImInviteCheackBean implements Serializable {

    private int error;
    private String error_msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String broadcast_msg;
        private int invite;
        private int useTwVideoPlay;

        public String getBroadcast_msg() {
            return broadcast_msg;
        }

        public void setBroadcast_msg(String broadcast_msg) {
            this.broadcast_msg = broadcast_msg;
        }

        public int getInvite() {
            return invite;
        }

        public void setInvite(int invite) {
            this.invite = invite;
        }

        public int getUseTwVideoPlay() {
            return useTwVideoPlay;
        }

        public void setUseTwVideoPlay(int useTwVideoPlay) {
            this.useTwVideoPlay = useTwVideoPlay;
        }
    }
}
