package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * Reply of one chat room's card.
 */
public class ItemChatRoomInfoBean implements Serializable {
    private int code;
    private String message;
    private com.brarofen.commonlist.entity.AppNewListBean.DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public com.brarofen.commonlist.entity.AppNewListBean.DataBean getData() {
        return data;
    }

    public void setData(com.brarofen.commonlist.entity.AppNewListBean.DataBean data) {
        this.data = data;
    }

}
