/*
 * Holds the five string fields of a captcha result, all set together by the constructor and left
 * public so callers read and write them directly.
 */
package com.brarofen.usercenter.setting.bindaccount.data.model;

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
     * Prints only captcha_id and lot_number; pass_token, gen_time and captcha_output never appear
     * in the string.
     */
    @Override
    public String toString() {
        return "Gt4CodeBean{" +
                "captcha_id='" + captcha_id + '\'' +
                ", lot_number='" + lot_number + '\'' +
                '}';
    }
}
