package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class PopApiBean implements Serializable {
    private int error;
    private String order_id;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
