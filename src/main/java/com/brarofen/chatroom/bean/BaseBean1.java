/*
 * Generic response wrapper whose isOk is true only when error equals 0.
 */
package com.brarofen.chatroom.bean;

/**
 * data为一个对象bean
 * */
public class BaseBean1<T> {
    public int error;
    public String error_msg;
    public T data;

    public boolean isOk(){
        return error==0;
    }
}
