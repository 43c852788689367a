package com.brarofen.commonlist.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of chatroom/getWindowNav: the labels offered in the label editing popup of the room hall.
 */
public class GameSelectedLabelBean implements Serializable {
    private int error;
    private String error_msg;
    private List<LabelTagBean> data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<LabelTagBean> getData() {
        return data;
    }
}
