package com.brarofen.usercenter.mine.entity;

/**
 * 检测是否实名认证
 */
public class CertifyCheckBean {

    /**
     * error : 0
     * error_msg : error_msg
     * data : {"state":0,"url":"url"}
     */

    public int error;
    /**
     * No helper here interprets error, so callers must compare it themselves.
     */
    public String error_msg;
    public DataBean data;

    public static class DataBean {
        /**
         * state : 0
         * url : url
         */

        public int state; //0：未认证；1：审核中； 2：失败；3：成功
        public String url;
    }
}
