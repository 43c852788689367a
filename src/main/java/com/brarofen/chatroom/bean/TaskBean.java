/*
 * Tags a task list entry with an int type and at most one payload, either a history record or a
 * captain item, chosen by the constructor used. The setters can later fill both payloads at once.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class TaskBean implements Serializable {

    private int type;
    private HistoryBean.DataBean historyBean; // 记录
    private CaptainBean.DataBean.ItemData captainBean; // 队长
    /**
     * Sets the type only, and both payload fields stay null.
     */
    public TaskBean(int type) {
        this.type = type;
    }
    /**
     * Sets historyBean only, and captainBean stays null.
     */
    public TaskBean(int type, HistoryBean.DataBean historyBean) {
        this.type = type;
        this.historyBean = historyBean;
    }
    /**
     * Sets captainBean only, and historyBean stays null.
     */
    public TaskBean(int type, CaptainBean.DataBean.ItemData itemData) {
        this.type = type;
        captainBean = itemData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public HistoryBean.DataBean getHistoryBean() {
        return historyBean;
    }

    public void setHistoryBean(HistoryBean.DataBean historyBean) {
        this.historyBean = historyBean;
    }

    public CaptainBean.DataBean.ItemData getCaptainBean() {
        return captainBean;
    }

    public void setCaptainBean(CaptainBean.DataBean.ItemData captainBean) {
        this.captainBean = captainBean;
    }
}
