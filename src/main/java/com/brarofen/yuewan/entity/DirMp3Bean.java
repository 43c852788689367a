package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of ChatRoomService.getDIRMp3: the paths of the room's background-music pictures.
 */
public class DirMp3Bean implements Serializable {
    private int error;
    private List<String> data;

    public int getError() {
        return error;
    }

    public List<String> getData() {
        return data;
    }
}
