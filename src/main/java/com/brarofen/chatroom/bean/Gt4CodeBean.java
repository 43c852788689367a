/*
 * Holds five public string values returned by a captcha check, set together by the constructor and
 * open to direct reads and writes.
 */
package com.brarofen.chatroom.bean;

/**
 * @describe gt4验证码返回参数
 */

public class Gt4CodeBean {
    public String captcha_id;
    public String lot_number;
    public String pass_token;
    public String gen_time;
    public String captcha_output;

    public Gt4CodeBean(String captcha_id, String lot_number, String pass_token, String gen_time, String captcha_output) {
        this.captcha_id = captcha_id;
        this.lot_number = lot_number;
        this.pass_token = pass_token;
        this.gen_time = gen_time;
        this.captcha_output = captcha_output;
    }

    /**
     * Prints only captcha_id and lot_number, and the other three values never appear in the
     * result.
     */
    @Override
    public String toString() {
        return "Gt4CodeBean{" +
                "captcha_id='" + captcha_id + '\'' +
                ", lot_number='" + lot_number + '\'' +
                '}';
    }
}
