/*
 * Certification start response: error code and message, plus nested biz code, certify id and URL.
 */
package com.brarofen.usercenter.setting.entity;

public class CertifyInitBean {


    public DataBean data;
    public int error;
    public String error_msg;

    public static class DataBean {

        public String biz_code;
        public String certify_id;
        public String certify_url;
    }
}
