/*
 * Generic reply wrapper with a status code, a message and a typed payload; code 0 means success.
 */
package com.brarofen.login.bean;

public class BaseBean<T> {
    public int code;      //0 为成功
    public String message;
    public T data;

    /**
     * 0 为成功
     */
    public boolean isOk() {
        return code == 0;
    }
}
