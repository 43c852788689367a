package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class Follow implements Serializable {
    public List<FollowBean> data;
    private String total;

    public List<FollowBean> getData() {
        return data;
    }

    public void setData(List<FollowBean> data) {
        this.data = data;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
