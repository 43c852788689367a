/*
 * Carries a user id, token, app and avatar for a third-party account binding, set together by the
 * constructor.
 */
package com.brarofen.usercenter.setting.entity;

public class ThirdAccountBindingBean {


    public int userid;
    public String token;
    public String app;
    public String avatar;

    public ThirdAccountBindingBean(int userid, String token, String app, String avatar) {
        this.userid = userid;
        this.token = token;
        this.app = app;
        this.avatar = avatar;
    }

    /**
     * Fields are 0 and empty strings, not null.
     */
    public static ThirdAccountBindingBean empty() {
        return new ThirdAccountBindingBean(0, "", "", "");
    }

}
