/*
 * Certification start response: error code and message, plus nested order number, user id, sign,
 * face id and nonce strings.
 */
package com.brarofen.usercenter.setting.entity;

public class WXCertifyInitBean {


    public int error;
    public String error_msg;
    public DataBean data;

    public static class DataBean {

        public String orderNo;
        public String userId;
        public String sign;
        public String faceId;
        public String nonce;
    }
}
