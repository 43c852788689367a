/*
 * Serializable wrapper pairing an integer tag and a count with one AppNewListBean.DataBean entry.
 * The constructor's sum argument is stored as titalNum. toString prints only tag and dataBean, so
 * titalNum never appears in its output.
 */
package com.brarofen.yuewan.entity;

import com.brarofen.commonlist.entity.AppNewListBean;

import java.io.Serializable;

public class AppNewAttentListBean implements Serializable {

    private int tag;
    private int titalNum;
    /**
     * Held by reference; the constructor, getter and setter pass the same object in and out
     * without copying it.
     */
    private AppNewListBean.DataBean dataBean;

    public AppNewAttentListBean(int tag, int sum, AppNewListBean.DataBean dataBean) {
        this.tag = tag;
        this.titalNum = sum;
        this.dataBean = dataBean;
    }

    public int getTitalNum() {
        return titalNum;
    }

    public void setTitalNum(int titalNum) {
        this.titalNum = titalNum;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public AppNewListBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(AppNewListBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    public String toString() {
        return "AppNewAttentListBean{" +
                "tag=" + tag +
                ", dataBean=" + dataBean +
                '}';
    }
}
