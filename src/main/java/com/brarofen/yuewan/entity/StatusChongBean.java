/*
 * Response holder: an error code and message wrapping a nested DataBean of display text, image
 * strings and money amounts. Both the outer and nested classes implement Serializable, so the
 * whole tree can go through Java serialization. If the nested class dropped Serializable,
 * serializing a response with non-null data would throw NotSerializableException.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class StatusChongBean implements Serializable {

    /**
     * Defaults to 0 when never set, so a missing value cannot be told apart from an explicit 0.
     */
    private int error;
    private String error_msg;
    private DataBean data;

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
     * Money amounts are kept as String, so any arithmetic needs the caller to parse them, and
     * parsing can fail on empty or non-numeric text.
     */
    public static class DataBean implements Serializable  {

        private String show_msg;
        /**
         * show and ver are ints and read as 0 when unset, while the String fields read as null.
         */
        private int show;
        private String img_popup;
        private String img_result;
        private String img_float;
        private String rebate_money;
        private String cid;
        private String recharge_money;
        private int ver;

        public int getVer() {
            return ver;
        }

        public void setVer(int ver) {
            this.ver = ver;
        }

        public String getRecharge_money() {
            return recharge_money;
        }

        public void setRecharge_money(String recharge_money) {
            this.recharge_money = recharge_money;
        }

        public String getShow_msg() {
            return show_msg;
        }

        public void setShow_msg(String show_msg) {
            this.show_msg = show_msg;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public String getImg_popup() {
            return img_popup;
        }

        public void setImg_popup(String img_popup) {
            this.img_popup = img_popup;
        }

        public String getImg_result() {
            return img_result;
        }

        public void setImg_result(String img_result) {
            this.img_result = img_result;
        }

        public String getImg_float() {
            return img_float;
        }

        public void setImg_float(String img_float) {
            this.img_float = img_float;
        }

        public String getRebate_money() {
            return rebate_money;
        }

        public void setRebate_money(String rebate_money) {
            this.rebate_money = rebate_money;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }
    }
}
