/*
 * Wraps a response with one data item: error 0 means success, and isOk also needs non-null data.
 */
package com.brarofen.android.entity.base;

public class BaseBean1<T> {

    public T data;
    public int error;
    private String error_msg;

    public boolean isSuccess() {
        return error == 0 ? true : false;
    }

    public boolean isOk() {
        return isSuccess() && data != null ? true : false;
    }

}
