/*
 * Holds a parsed verification response: an integer error code, an error message and a nested data
 * object with an integer flag, all readable through getters only.
 */
package com.brarofen.chatroom.bean;

public class CheckUserVerified {

    private int error;
    private String error_msg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int is_auth;

        /**
         * Returns the raw int rather than a boolean, so callers compare the value themselves.
         */
        public int isAuth() {
            return is_auth;
        }

    }
}
