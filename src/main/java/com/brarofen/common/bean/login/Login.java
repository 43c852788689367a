package com.brarofen.common.bean.login;

import java.io.Serializable;

/**
 * A sign-in answer (SMS, password, one-key, third-party login, phone binding and verification):
 * code and msg, the signed-in user in userdata, and data with the token or the phone to verify.
 */
public class Login implements Serializable {
    private int code;
    private String msg;
    private UserDataBean userdata;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UserDataBean getUserdata() {
        return userdata;
    }

    public void setUserdata(UserDataBean userdata) {
        this.userdata = userdata;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The signed-in user; type "reg" is a new registration. */
    public static class UserDataBean implements Serializable {
        private int uid;
        private String avatar;
        private String nickname;
        private String type;
        private boolean isNewreg;
        private boolean isBack;

        public int getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getType() {
            return type;
        }

        public boolean isNewreg() {
            return isNewreg;
        }

        public boolean isBack() {
            return isBack;
        }
    }

    /** The token of a login that needs a further check, or the (masked / encrypted) phone to verify. */
    public static class DataBean implements Serializable {
        private String token;
        private String tel;
        private String encrypted_tel;

        public String getToken() {
            return token;
        }

        public String getTel() {
            return tel;
        }

        public String getEncrypted_tel() {
            return encrypted_tel;
        }
    }
}
