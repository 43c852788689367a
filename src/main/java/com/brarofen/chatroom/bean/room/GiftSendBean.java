/*
 * Holds the values of one gift-send request as a value object: the constructor sets every field
 * once and the class only reads them back through getters, so an instance cannot be changed after
 * it is built.
 */
package com.brarofen.chatroom.bean.room;

import java.io.Serializable;

public class GiftSendBean implements Serializable {
    private int id;
    private int num;
    private String uids;
    private int actid;
    private int cid;
    private int tid;
    private int is_whole_wheat;
    private String imTeamId;

    /**
     * Arguments are stored as given with no checks, so uids and imTeamId may be null, and
     * is_whole_wheat is kept as a plain int rather than a boolean.
     */
    public GiftSendBean(int id, int num, String uids, int actid, int cid, int tid, int is_whole_wheat, String imTeamId) {
        this.id = id;
        this.num = num;
        this.uids = uids;
        this.actid = actid;
        this.cid = cid;
        this.tid = tid;
        this.is_whole_wheat = is_whole_wheat;
        this.imTeamId = imTeamId;
    }

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public String getUids() {
        return uids;
    }

    public int getActid() {
        return actid;
    }

    public int getCid() {
        return cid;
    }

    public int getTid() {
        return tid;
    }

    public int getIs_whole_wheat() {
        return is_whole_wheat;
    }

    public String getImTeamId() {
        return imTeamId;
    }
}
