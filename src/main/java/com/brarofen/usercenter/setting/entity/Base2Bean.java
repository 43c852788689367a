/*
 * Generic response wrapper whose isOk treats code 0 as success, ignoring msg and data.
 */
package com.brarofen.usercenter.setting.entity;

public class Base2Bean<T> {


    /**
     * code : 0
     * data : 数据字段
     */

    public int code;
    public String msg;
    public T data;

    public boolean isOk() {
        return code == 0;
    }
}
