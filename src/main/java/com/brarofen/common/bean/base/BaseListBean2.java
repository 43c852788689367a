/*
 * List response envelope whose isOk needs code zero and a non-null data list.
 */
package com.brarofen.common.bean.base;

import java.util.List;

/**
 * 这是code写法
 */
public class BaseListBean2<T> {

    public int code;
    public String message;
    public List<T> data;

    public boolean isOk() {
        return code == 0 && data != null;
    }
}
