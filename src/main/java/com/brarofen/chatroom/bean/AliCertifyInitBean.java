/*
 * Public-field response: an error code, its message, and data holding certify_url, certify_id and
 * biz_code.
 */
package com.brarofen.chatroom.bean;

/**
 * 初始化实名认证
 * */

public class AliCertifyInitBean {

    public int error;
    public String error_msg;
    public DataBean data;

    public static class DataBean {
        public String certify_url;
        public String certify_id;
        public String biz_code;
    }
}
