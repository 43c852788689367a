/*
 * List response wrapper keyed on code: 0 means success, and isOk also needs a non-null list, even
 * an empty one.
 */
package com.brarofen.android.entity.base;

import java.util.List;

public class BaseListBean2<T> {

    public List<T> data;
    public int code;
    public String message;

    public boolean isSuccess() {
        return code == 0 ? true : false;
    }

    public boolean isOk() {
        return isSuccess() && data != null ? true : false;
    }

}
