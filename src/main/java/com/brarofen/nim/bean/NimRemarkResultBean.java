/*
 * Single-entry counterpart of NimRemarkBeans: an error code, a message and one uid/name remark
 * entry, read through getters only.
 */
package com.brarofen.nim.bean;

public class NimRemarkResultBean {

    private int error;
    private String error_msg;
    private NimRemarkBean data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public NimRemarkBean getData() {
        return data;
    }

    /**
     * This nested class is separate from NimRemarkBeans.NimRemarkBean even though the fields
     * match, so an instance of one cannot be passed where the other is expected.
     */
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
