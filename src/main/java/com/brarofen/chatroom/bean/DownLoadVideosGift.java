package com.brarofen.chatroom.bean;

import java.util.List;

/**
 * Answer of ChatRoomService.downloadVideosGift: error 0 = fine; data = the urls of the gift videos to fetch ahead.
 */
public class DownLoadVideosGift {
    private int error;
    private List<String> data;

    public int getError() {
        return error;
    }

    public List<String> getData() {
        return data;
    }
}
