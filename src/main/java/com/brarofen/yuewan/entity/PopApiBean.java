package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class PopApiBean implements Serializable {
    private int error;
    private int order_id;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }
}
