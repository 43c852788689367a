/*
 * Carries the numbers for the compare-size animation together with a countdown, a waiting
 * countdown and a halfway-join flag. All four values are fixed in the constructor, because there
 * are no setters.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.chatroom.seatview.gameseat.bean.NumberCompareBean;

import java.util.List;

/**
 *  @Description  比大小动画的数值
 */
public class CompareBigAnimaBean {
    private List<NumberCompareBean> number_list;
    private int countdown;
    private int waitCountdown;
    private int isHalfJoinRoom ;  //是否半路加入:0->不是;1->是

    /**
     * The parameter wait_countdown goes into waitCountdown and is_halfway into isHalfJoinRoom; the
     * list is kept by reference.
     */
    public CompareBigAnimaBean(List<NumberCompareBean> number_list, int countdown, int wait_countdown,int is_halfway) {
        this.number_list = number_list;
        this.countdown = countdown;
        this.waitCountdown = wait_countdown;
        this.isHalfJoinRoom = is_halfway;
    }

    public List<NumberCompareBean> getNumber_list() {
        return number_list;
    }

    public int getWaitCountdown() {
        return waitCountdown;
    }

    public int getCountdown() {
        return countdown;
    }

    /**
     * Returns true only when the stored int is exactly 1, so 0 or any other value reads as false.
     */
    public boolean isHalfJoinRoom() {
        return isHalfJoinRoom == 1;
    }
}
