/*
 * Same check keyed on code: isSuccess when code is 0, with isOk also needing non-null data.
 */
package com.brarofen.android.entity.base;

public class BaseBean2<T> {

    public T data;
    public int code;
    public String message;

    public boolean isSuccess() {
        return code == 0 ? true : false;
    }

    public boolean isOk() {
        return isSuccess() && data != null ? true : false;
    }

}
