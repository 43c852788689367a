/*
 * Event object extending BaseEvenTagBean with one int value and an optional JoinInRoomBean. The
 * tag constructor passes its argument to the superclass, while the no-argument constructor uses
 * the superclass default.
 */
package com.brarofen.group.bean;

import com.brarofen.android.entity.bus.BaseEvenTagBean;

public class GroupEvenTagBean extends BaseEvenTagBean {

    public GroupEvenTagBean() {
    }

    public GroupEvenTagBean(int tag) {
        super(tag);
    }

    protected int value1;

    private JoinInRoomBean joinRoomBean;

    public int getValue1() {
        return value1;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

    public JoinInRoomBean getJoinRoomBean() {
        return joinRoomBean;
    }

    public void setJoinRoomBean(JoinInRoomBean joinRoomBean) {
        this.joinRoomBean = joinRoomBean;
    }
}
