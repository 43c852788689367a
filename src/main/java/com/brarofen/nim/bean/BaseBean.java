/*
 * Holds a numeric error code and its message as public fields.
 */
package com.brarofen.nim.bean;

public class BaseBean {
    public int error;
    public String error_msg;
}
