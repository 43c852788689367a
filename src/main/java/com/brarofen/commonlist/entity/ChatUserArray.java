/*
 * Holds a ChatUserInfo list in the public data field plus the error and mobile codes. error starts
 * at -1, so an instance reads -1 until setError or another assignment changes it.
 */
package com.brarofen.commonlist.entity;

import java.util.List;

public class ChatUserArray {
    public List<ChatUserInfo> data;//房间信息
    private int error = -1;//错误码
    private int mobile;//是否互动云房间

    public ChatUserArray() {}

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getMobile() {
        return mobile;
    }

    public void setMobile(int mobile) {
        this.mobile = mobile;
    }
}
