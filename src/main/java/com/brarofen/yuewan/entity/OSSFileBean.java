/*
 * Holds an error code, an error message and a Data record of four strings named AccessKeySecret,
 * AccessKeyId, Expiration and SecurityToken. The only constructor sets error and error_msg, so
 * data stays null until setData is called.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class OSSFileBean implements Serializable {

    private String error_msg;
    private int error;

    private Data data;

    public OSSFileBean(int error, String error_msg) {
        this.error = error;
        this.error_msg = error_msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    /**
     * Appends Data.toString for data, or null when data was never set.
     */
    @Override
    public String toString() {
        return "OSSFileBean{" +
                "error=" + error +
                ", error_msg='" + error_msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Data is an inner class, so building one needs an enclosing OSSFileBean, as in outer.new
     * Data(...), and each instance keeps a reference to that object.
     */
    public class Data implements Serializable{
        private String AccessKeySecret;
        private String AccessKeyId;
        /**
         * Expiration is kept as a plain string. Nothing here parses it or compares it with the
         * current time.
         */
        private String Expiration;
        private String SecurityToken;

        /**
         * The parameters are lower-case, so the capitalised fields are assigned without this. The
         * setters instead take capitalised parameters and need this to reach the field.
         */
        public Data(String accessKeySecret, String accessKeyId, String expiration, String securityToken) {
            AccessKeySecret = accessKeySecret;
            AccessKeyId = accessKeyId;
            Expiration = expiration;
            SecurityToken = securityToken;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public void setAccessKeySecret(String AccessKeySecret) {
            this.AccessKeySecret = AccessKeySecret;
        }

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String AccessKeyId) {
            this.AccessKeyId = AccessKeyId;
        }

        public String getExpiration() {
            return Expiration;
        }

        public void setExpiration(String Expiration) {
            this.Expiration = Expiration;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setSecurityToken(String SecurityToken) {
            this.SecurityToken = SecurityToken;
        }

        /**
         * Lists all four fields in declaration order, each value in single quotes; a null field
         * prints as 'null'.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "AccessKeySecret='" + AccessKeySecret + '\'' +
                    ", AccessKeyId='" + AccessKeyId + '\'' +
                    ", Expiration='" + Expiration + '\'' +
                    ", SecurityToken='" + SecurityToken + '\'' +
                    '}';
        }
    }
}
