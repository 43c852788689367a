/*
 * Holds an error code, an extend string and a ChatUserInfo, each behind a getter and setter.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class MessageUserInfoBean implements Serializable {

    private int error;
    private String extend;
    private ChatUserInfo data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    /**
     * The field is named data, but its accessors are getChatUserInfo and setChatUserInfo. Mapping
     * by field name therefore sees data, while JavaBean property mapping sees chatUserInfo.
     */
    public ChatUserInfo getChatUserInfo() {
        return data;
    }

    public void setChatUserInfo(ChatUserInfo data) {
        this.data = data;
    }

}
