/*
 * Groups a list of MikePersonsListBean.DataBean entries under an int type; the field comment names
 * 1 and 2 as the types.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class RoomSeatOtherDataBean implements Serializable {

    private int type; //1--没人的  2--放不下的
    private List<MikePersonsListBean.DataBean> weatsList;

    public RoomSeatOtherDataBean() {
    }

    /**
     * Keeps the passed list reference, so later changes to it appear through getWeatsList.
     */
    public RoomSeatOtherDataBean(int type, List<MikePersonsListBean.DataBean> weatsList) {
        this.type = type;
        this.weatsList = weatsList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<MikePersonsListBean.DataBean> getWeatsList() {
        return weatsList;
    }

    public void setWeatsList(List<MikePersonsListBean.DataBean> weatsList) {
        this.weatsList = weatsList;
    }
}
