/*
 * Response envelope where isOk needs code zero and non-null data, while isSuccess needs only code
 * zero.
 */
package com.brarofen.common.bean.base;

/**
 * 这是code写法，code!=0都认为失败
 */
public class BaseBean2<T> {

    public int code;
    public String message;
    public T data;

    public boolean isOk() {
        return code == 0 && data != null;
    }


    public boolean isSuccess() {
        return code == 0;
    }


}
