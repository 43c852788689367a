/*
 * Same code, message and data shape as BaseBean, plus an isOk check on code and data.
 */
package com.brarofen.group.bean;

public class BaseBean2<T> {
    public int    code;
    public String message;
    public T      data;


    /*只有code为0且data不为null才算成功*/
    public boolean isOk(){
        // For example, code 0 with null data returns false, and so does code 1 with data present.
        return (code == 0 && data!=null);
    }
}
