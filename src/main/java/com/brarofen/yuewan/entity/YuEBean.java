package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class YuEBean implements Serializable {
    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private double currency;
        private int diamond;

        public double getCurrency() {
            return currency;
        }

        public void setCurrency(double currency) {
            this.currency = currency;
        }

        public int getDiamond() {
            return diamond;
        }
    }
}
