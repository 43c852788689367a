/*
 * Stores two independent ints with plain accessors; setting add_score never changes total_score,
 * so callers must keep the total in step themselves.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * 全民二游打榜, 本次为多少
 */
public class NationalGameSupportTeamBean implements Serializable {


    /**
     * add_score : 本次为多少
     * total_score : 总共多少
     */

    private int add_score;
    private int total_score;

    public int getAdd_score() {
        return add_score;
    }

    public void setAdd_score(int add_score) {
        this.add_score = add_score;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }
}
