package com.brarofen.usercenter.mine.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer of a WeChat recharge order (wxpay): error/error_msg and the signed order in data.
 */
public class AlipayRecharge implements Serializable {
    private int error;
    private String error_msg;
    private DataBean data;
    /** Shown with a refused order (recharge limit), beside error_msg. */
    private String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The signed order for WeChat's PayReq; money is the amount (read back on a failed order);
     * payType tells the recharge screen which path made it (1 WeChat, 2 Alipay, whose order string
     * then travels in prepayid).
     */
    public static class DataBean implements Serializable {
        private String noncestr;
        private String appid;
        private String sign;
        private String partnerid;
        private String prepayid;
        private String timestamp;
        @SerializedName("package")
        private String packageX;
        private String money;
        private int payType;
        /** On a refused order: whether the diamond (typeid 1) or the coin recharge limit was reached. */
        private boolean limited_diamond;
        private boolean limited_number;

        public boolean isLimited_diamond() {
            return limited_diamond;
        }

        public boolean isLimited_number() {
            return limited_number;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }
    }
}
