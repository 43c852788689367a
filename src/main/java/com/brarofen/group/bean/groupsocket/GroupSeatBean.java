package com.brarofen.group.bean.groupsocket;

import java.io.Serializable;

/**
 * Body of the group socket's "wheatlist" message: asks the room cid (of type typeid) for its seat
 * list.
 */
public class GroupSeatBean implements Serializable {

    private int cid;
    private int typeid;

    public GroupSeatBean(int cid) {
        this.cid = cid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }
}
