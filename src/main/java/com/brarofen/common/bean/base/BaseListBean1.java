/*
 * List response envelope whose isOk is true when error is zero, even if data is null.
 */
package com.brarofen.common.bean.base;

import java.util.List;

/**
 * 这是error写法，常规写法
 */
public class BaseListBean1<T> {
    public int error;
    public String error_msg;
    public List<T> data;

    public boolean isOk() {
        return error == 0;
    }
}
