/*
 * Serializable value object that carries a cid, typeid, uid and subType, plus a first flag, a ver
 * number and optional entrance details. Callers use one of two constructors and then fill in the
 * rest through setters. The first and ver fields start at 0 and 1 under either constructor, and
 * entrance_params stays null until setEntrance_params is called. The nested EntranceParams is
 * write-only here: it has setters for its two ids and two titles and no getters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class CidBean implements Serializable {
    private int cid;
    private int typeid;
    private int uid;
    /**
     * Neither constructor touches first, so it stays 0 unless setFirst is called.
     */
    private int first = 0;
    /**
     * Starts at 1 and can be changed only through setVer; this class has no getter for it.
     */
    private int ver = 1;
    private int subType;
    private EntranceParams entrance_params;
    /**
     * Has a setter but no getter here, and neither constructor sets it, so it stays 0 unless
     * setEntrance_type is called.
     */
    private int entrance_type;


    /**
     * Sets cid only, so typeid, uid and subType stay 0.
     */
    public CidBean(int cid) {
        this.cid = cid;
    }

    public CidBean(int cid, int typeid, int uid, int subType) {
        this.cid = cid;
        this.typeid = typeid;
        this.uid = uid;
        this.subType = subType;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getCid() {
        return cid;
    }

    /**
     * The parameter is named mCid, but the value is written to cid.
     */
    public void setCid(int mCid) {
        this.cid = mCid;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }

    public EntranceParams getEntrance_params() {
        return entrance_params;
    }

    public void setEntrance_params(EntranceParams entrance_params) {
        this.entrance_params = entrance_params;
    }

    public static class EntranceParams {

        private int type_id;
        private String type_title;
        private int below_type_id;
        private String below_type_title;

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public void setType_title(String type_title) {
            this.type_title = type_title;
        }

        public void setBelow_type_id(int below_type_id) {
            this.below_type_id = below_type_id;
        }

        public void setBelow_type_title(String below_type_title) {
            this.below_type_title = below_type_title;
        }
    }
}
