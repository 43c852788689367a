package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class DianDanBean implements Serializable {
    private String pic;
    private int money_num;
    private int error;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getMoney_num() {
        return money_num;
    }

    public void setMoney_num(int money_num) {
        this.money_num = money_num;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}
