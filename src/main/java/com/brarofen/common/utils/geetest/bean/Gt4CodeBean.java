/*
 * Holds the five fields of a captcha verification result; HttpUtils builds it from the result JSON
 * through GsonUtil and reads each field directly.
 */
package com.brarofen.common.utils.geetest.bean;

/**
 * 极验验证结果
 */
public class Gt4CodeBean {

    /**
     * 验证ID
     */
    public String captcha_id;

    /**
     * 验证标识
     */
    public String lot_number;

    /**
     * 验证通过标识
     */
    public String pass_token;

    /**
     * 时间戳
     */
    public String gen_time;

    /**
     * 验证信息
     */
    public String captcha_output;

    public Gt4CodeBean(String c, String l, String p,String g, String o) {
        captcha_id = c;
        lot_number = l;
        pass_token = p;
        gen_time = g;
        captcha_output = o;
    }

    /**
     * Prints only captcha_id and lot_number; the other three fields are left out.
     */
    @Override
    public String toString() {
        return "Gt4CodeBean{" +
            "captcha_id='" + captcha_id + '\'' +
            ", lot_number='" + lot_number + '\'' +
            '}';
    }
}
