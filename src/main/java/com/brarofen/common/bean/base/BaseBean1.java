/*
 * Response envelope whose isOk is true when error equals zero.
 */
package com.brarofen.common.bean.base;

/**
 * 这是error写法，常规写法
 */
public class BaseBean1<T> {
    public int error;
    public String error_msg;
    public T data;

    public boolean isOk() {
        return error == 0;
    }
}
