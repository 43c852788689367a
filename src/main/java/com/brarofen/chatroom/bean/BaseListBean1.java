/*
 * Like BaseBean1 but data is a List<T>; isOk is true only when error is 0.
 */
package com.brarofen.chatroom.bean;

import java.util.List;

/**
 * data为一个数组
 */
public class BaseListBean1<T> {
    public int error;
    public String error_msg;
    public List<T> data;

    public boolean isOk(){
        return error==0;
    }
}
