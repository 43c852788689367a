/*
 * Pairs an int type code with a payload of generic type T.
 */
package com.brarofen.chatroom.bean;

public class H5ParamsBean<T> {

    public int type;

    private T data;

    public H5ParamsBean(int type, T data) {
        this.type = type;
        this.data = data;
    }


}
