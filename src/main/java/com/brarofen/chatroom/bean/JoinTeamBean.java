package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Body of the room socket's "setfleet": user uid joins (type 0) or leaves (type -1) team fid of room cid,
 * at position (1 leader, 2 member). Type 27 rooms add join_type 1 and the room's team seat count.
 */
public class JoinTeamBean implements Serializable {
    private int cid;
    private int fid;
    private int uid;
    private int type;
    private int position;
    private int join_type;
    private int seat_num;
    private int entrance_type;

    public JoinTeamBean(int cid, int fid, int uid, int type, int position) {
        this.cid = cid;
        this.fid = fid;
        this.uid = uid;
        this.type = type;
        this.position = position;
    }

    public JoinTeamBean(int cid, int fid, int uid, int type, int position, int join_type) {
        this(cid, fid, uid, type, position);
        this.join_type = join_type;
    }

    public JoinTeamBean(int cid, int fid, int uid, int type, int position, int join_type, int seat_num) {
        this(cid, fid, uid, type, position, join_type);
        this.seat_num = seat_num;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }
}
