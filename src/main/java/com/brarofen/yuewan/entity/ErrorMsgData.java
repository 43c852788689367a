/*
 * Holds an error number, its error_msg text and a DataEntity with money, typeid and order_sn,
 * through plain getters and setters with no checks. Every DataEntity value is a String, money
 * included, so numeric use means parsing it first.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class ErrorMsgData implements Serializable {

    private int error;
    private String error_msg;
    private DataEntity data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Inner class, so an instance is created from an ErrorMsgData, as outer.new DataEntity(), and
     * keeps a reference to it.
     */
    public class DataEntity implements Serializable {

        private String money;
        private String typeid;
        private String order_sn;

        public void setMoney(String money) {
            this.money = money;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getMoney() {
            return money;
        }

        public String getTypeid() {
            return typeid;
        }

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
