package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class HomePopTeamListBean implements Serializable {
    private List<HomeTipsBean.DataBean.FleetsBean> data;

    public List<HomeTipsBean.DataBean.FleetsBean> getData() {
        return data;
    }

    public void setData(List<HomeTipsBean.DataBean.FleetsBean> data) {
        this.data = data;
    }
}
