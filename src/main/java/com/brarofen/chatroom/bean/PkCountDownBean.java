package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * A PK end choice: end after num seconds (0 = at once), des the text shown.
 */
public class PkCountDownBean implements Serializable {
    private int num;
    private String des;

    public PkCountDownBean(int num, String des) {
        this.num = num;
        this.des = des;
    }

    public int getNum() {
        return num;
    }

    public String getDes() {
        return des;
    }
}
