package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Body of the room socket's "publishOper": the team leader's operation on team fid of room cid
 * (1 pin to top, 2 dissolve, 3 cancel the pin), with the socket cookie.
 */
public class JieSanOrZhiDingTeanBean implements Serializable {
    private int cid;
    private int fid;
    private int operation;
    private String cookie;

    public JieSanOrZhiDingTeanBean(int cid, int fid, int operation, String cookie) {
        this.cid = cid;
        this.fid = fid;
        this.operation = operation;
        this.cookie = cookie;
    }
}
