/*
 * Serializable holder for a single int close value, set at construction and changeable afterwards.
 */
package com.brarofen.group.bean.groupsocket;

import java.io.Serializable;

public class GroupSocketLoginOutBean implements Serializable {

    private int close;

    public GroupSocketLoginOutBean(int close) {
        this.close = close;
    }

    public int getClose() {
        return close;
    }

    public void setClose(int close) {
        this.close = close;
    }
}
