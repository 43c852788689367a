/*
 * List response wrapper: error 0 means success, and isOk also needs a non-null list, so an empty
 * list passes.
 */
package com.brarofen.android.entity.base;

import java.util.List;

public class BaseListBean1<T> {

    public List<T> data;
    public int error;
    public String error_msg;

    public boolean isSuccess() {
        return error == 0 ? true : false;
    }

    public boolean isOk() {
        return isSuccess() && data != null ? true : false;
    }

}
