package com.brarofen.usercenter.setting.entity;

import java.io.Serializable;

/**
 * The user's phone number (obtainUserInfo).
 */
public class PhoneNumber implements Serializable {

    public static class DataBean implements Serializable {
        private String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
