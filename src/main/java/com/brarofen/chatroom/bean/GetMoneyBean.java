/*
 * Holds wallet display data: a diamond count kept as an int, a balance kept as a String, titles
 * for the rows shown, flags for number diamonds and a teacher marker. Values are set and read
 * through accessors, except number_recharge, which has only a getter here.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GetMoneyBean  implements Serializable {

    private int number_show;        //是否展示号码钻石 0不展示   1展示
    private String number_str;     //号码钻石 标题
    /**
     * No setter exists for this flag in the class, so it stays false unless it is assigned by
     * other means.
     */
    private boolean number_recharge;  // 号码充值标识

    public String getNumber_str() {
        return number_str;
    }

    public void setNumber_str(String number_str) {
        this.number_str = number_str;
    }

    public boolean isNumber_recharge() {
        return number_recharge;
    }

    public String getDiamond_str() {
        return diamond_str;
    }

    public void setDiamond_str(String diamond_str) {
        this.diamond_str = diamond_str;
    }

    private String diamond_str;   // 钻石 标题

    private String money_str;      //人民币 标题


    public String getMoney_str() {
        return money_str;
    }

    public void setMoney_str(String money_str) {
        this.money_str = money_str;
    }

    private int isteacher;         //  是否是老师

    public int getIsteacher() {
        return isteacher;
    }

    public void setIsteacher(int isteacher) {
        this.isteacher = isteacher;
    }

    /**
     * The field comment gives 0 as hidden and 1 as shown; the setter stores any other int
     * unchanged as well.
     */
    public int getNumber_show() {
        return number_show;
    }

    public void setNumber_show(int number_show) {
        this.number_show = number_show;
    }

    /**
     * 钻石
     */
    private int diamond;

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    /**
     * 余额
     */
    private String money;


    /**
     * The balance is a String, unlike the int diamond count, so it is returned exactly as stored,
     * with no numeric formatting.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

}
