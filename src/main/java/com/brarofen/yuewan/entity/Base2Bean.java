/*
 * Generic envelope of code, msg and a typed data payload; isOk() is true only when code is 0.
 */
package com.brarofen.yuewan.entity;

public class Base2Bean<T> {

    public int code;
    public String msg;
    public T data;

    public boolean isOk() {
        return code == 0;
    }
}
