package com.brarofen.chatroom.ktvmusic.bean;

/**
 * Posted on the EventBus when a KTV song could not be downloaded: msg is shown to the user.
 */
public class KtvMusicDownLoadMsg {
    public String msg;

    public KtvMusicDownLoadMsg(String msg) {
        this.msg = msg;
    }
}
