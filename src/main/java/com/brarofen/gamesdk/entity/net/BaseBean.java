/*
 * Generic response envelope holding a status code, a message and a payload of type T.
 */
package com.brarofen.gamesdk.entity.net;

public class BaseBean<T> {
    public T data;
    public int code;
    public String message;

}
