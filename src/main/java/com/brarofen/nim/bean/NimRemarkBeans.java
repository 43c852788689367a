/*
 * Response holding an error code, a message and a list of remark entries, each a uid and a name as
 * strings. It has only getters, so an instance built with new keeps error 0 and a null message and
 * list.
 */
package com.brarofen.nim.bean;

import java.util.List;

public class NimRemarkBeans {

    private int error;
    private String error_msg;
    private List<NimRemarkBean> data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<NimRemarkBean> getData() {
        return data;
    }

    public static class NimRemarkBean {

        private String uid;
        private String name;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }
    }
}
