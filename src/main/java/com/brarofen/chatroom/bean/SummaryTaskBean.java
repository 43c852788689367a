/*
 * Models a response envelope with an int error code, an error message and one nested DataBean
 * holding a text message and several diamond, fleet and money totals. data stays null until
 * setData runs, so getData can return null and callers must check it before reading totals.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class SummaryTaskBean implements Serializable {

    /**
     * Defaults to 0 and holds whatever value it is given; no code here interprets it.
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
     * Every total is an int, so an absent value reads 0 and no total can exceed Integer.MAX_VALUE.
     */
    public static class DataBean implements Serializable {

        /**
         * The only non-numeric field in the nested data, null until set.
         */
        private String msg;
        private int giftImDiamond;
        private int fleetNum;
        private int giftFleetDiamond;
        private int giftBothDiamond;
        private int giftAllDiamond;
        private int wkmoney;

        public int getGiftAllDiamond() {
            return giftAllDiamond;
        }

        public void setGiftAllDiamond(int giftAllDiamond) {
            this.giftAllDiamond = giftAllDiamond;
        }

        public int getFleetNum() {
            return fleetNum;
        }

        public void setFleetNum(int fleetNum) {
            this.fleetNum = fleetNum;
        }

        public int getGiftBothDiamond() {
            return giftBothDiamond;
        }

        public void setGiftBothDiamond(int giftBothDiamond) {
            this.giftBothDiamond = giftBothDiamond;
        }

        public int getGiftImDiamond() {
            return giftImDiamond;
        }

        public void setGiftImDiamond(int giftImDiamond) {
            this.giftImDiamond = giftImDiamond;
        }

        public int getGiftFleetDiamond() {
            return giftFleetDiamond;
        }

        public void setGiftFleetDiamond(int giftFleetDiamond) {
            this.giftFleetDiamond = giftFleetDiamond;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getWkmoney() {
            return wkmoney;
        }

        public void setWkmoney(int wkmoney) {
            this.wkmoney = wkmoney;
        }
    }
}
