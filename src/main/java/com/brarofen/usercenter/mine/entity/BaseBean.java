/*
 * Generic response wrapper holding a typed payload in data; isOk is true only when code equals 0.
 */
package com.brarofen.usercenter.mine.entity;

public class BaseBean<T> {
    public int code;
    public String msg;

    public T data;

    public boolean isOk(){
        return code == 0;
    }
}
