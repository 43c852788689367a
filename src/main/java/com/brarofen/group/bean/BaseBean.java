/*
 * Generic holder pairing a numeric code and a message with a payload of type T.
 */
package com.brarofen.group.bean;

public class BaseBean<T> {
    public int    code;
    public String message;
    public T      data;
}
