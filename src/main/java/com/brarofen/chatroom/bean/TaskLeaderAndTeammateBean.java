/*
 * Holds a type and either a captain item or a history record, fixed at construction because no
 * setters exist.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class TaskLeaderAndTeammateBean implements Serializable {

    private int type ;

    private CaptainBean.DataBean.ItemData captainBean ;

    private HistoryBean.DataBean historyBean ;

    /**
     * Sets captainBean only and leaves historyBean null.
     */
    public TaskLeaderAndTeammateBean(int type,CaptainBean.DataBean.ItemData dataBean){
        this.type = type ;
        this.captainBean = dataBean ;
    }

    /**
     * Sets historyBean only and leaves captainBean null.
     */
    public TaskLeaderAndTeammateBean(int type, HistoryBean.DataBean dataBean){
        this.type = type;
        this.historyBean = dataBean ;
    }

    public HistoryBean.DataBean getHistoryBean() {
        return historyBean;
    }

    public CaptainBean.DataBean.ItemData getCaptainBean() {
        return captainBean;
    }

    public int getType() {
        return type;
    }

}
