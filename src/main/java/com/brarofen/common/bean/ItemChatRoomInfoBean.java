package com.brarofen.common.bean;

import com.brarofen.commonlist.entity.AppNewListBean;

import java.io.Serializable;

/**
 * Reply of one chat room's card: code, message and the room.
 */
public class ItemChatRoomInfoBean implements Serializable {
    private int code;
    private String message;
    private AppNewListBean.DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AppNewListBean.DataBean getData() {
        return data;
    }
}
