package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * Whether the user may send in a chat, with the safety tips to show.
 */
public class ImAuthBean implements Serializable {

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

    public static class DataBean implements Serializable {
        private String desc;
        private String is_safe_msg;
        private int is_safe_tips;
        private int mobile;
        private String text;
        private int tips;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIs_safe_msg() {
            return is_safe_msg;
        }

        public void setIs_safe_msg(String is_safe_msg) {
            this.is_safe_msg = is_safe_msg;
        }

        public int getIs_safe_tips() {
            return is_safe_tips;
        }

        public void setIs_safe_tips(int is_safe_tips) {
            this.is_safe_tips = is_safe_tips;
        }

        public int getMobile() {
            return mobile;
        }

        public void setMobile(int mobile) {
            this.mobile = mobile;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getTips() {
            return tips;
        }

        public void setTips(int tips) {
            this.tips = tips;
        }
    }
}
