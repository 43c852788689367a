package com.brarofen.common.bean;

import java.io.Serializable;

/**
 * Reply of the face verification start request: the order the verification SDK is started with.
 */
public class FaceRiskCertifyInitBean implements Serializable {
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

    public static class DataBean implements Serializable {
        private DataWx dataWx;

        public DataWx getDataWx() {
            return dataWx;
        }
    }

    public static class DataWx implements Serializable {
        private String faceId;
        private String orderNo;
        private String nonce;
        private String userId;
        private String sign;

        public String getFaceId() {
            return faceId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getNonce() {
            return nonce;
        }

        public String getUserId() {
            return userId;
        }

        public String getSign() {
            return sign;
        }
    }
}
