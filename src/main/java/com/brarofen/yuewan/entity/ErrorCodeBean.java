/*
 * Single public int code, which reads 0 until assigned.
 */
package com.brarofen.yuewan.entity;

public class ErrorCodeBean {

    /**
     * 返回码值
     */
    public int code;
}
