package com.brarofen.nim.gift.bean;

import java.io.Serializable;

/**
 * The progress of a gold box: its gift, how many boxes are left, the crit progress (process of
 * total), its price, the intro text and the rules page.
 */
public class GoldProcessBean implements Serializable {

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

    public static class DataBean implements Serializable {
        private String gift;
        private int num;
        private int total;
        private int process;
        private int diamond;
        private String intro;
        private String rule;

        public String getGift() {
            return gift;
        }

        public int getNum() {
            return num;
        }

        public int getTotal() {
            return total;
        }

        public int getProcess() {
            return process;
        }

        public int getDiamond() {
            return diamond;
        }

        public String getIntro() {
            return intro;
        }

        public String getRule() {
            return rule;
        }
    }
}
