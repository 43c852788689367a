/*
 * Groups a typeid, cid, fid, an optional title and a list of TeamListBean.DataBeanX.DataBean
 * entries. A fleetnum value is set separately through its own setter.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class TeamType12Bean implements Serializable {

    private int typeid;
    private int cid;
    private int fid;
    private String title;
    private List<TeamListBean.DataBeanX.DataBean> data;

    public int getFleetnum() {
        return fleetnum;
    }

    public void setFleetnum(int fleetnum) {
        this.fleetnum = fleetnum;
    }

    /**
     * Declared below its accessors but an ordinary field. Neither constructor sets it, so it stays
     * 0 until setFleetnum is called, and values other than those in the comment are stored as
     * given.
     */
    private int fleetnum;//第一个hearder 1个111 2个222 3个333 4个444

    /**
     * Leaves title null. Use the five-argument constructor or setTitle when a title is needed.
     */
    public TeamType12Bean(int typeid, int cid, int fid, List<TeamListBean.DataBeanX.DataBean> data) {
        this.typeid = typeid;
        this.cid = cid;
        this.fid = fid;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TeamType12Bean(int typeid, int cid, int fid, String title, List<TeamListBean.DataBeanX.DataBean> data) {

        this.typeid = typeid;
        this.cid = cid;
        this.fid = fid;
        this.title = title;
        this.data = data;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public List<TeamListBean.DataBeanX.DataBean> getData() {
        return data;
    }

    public void setData(List<TeamListBean.DataBeanX.DataBean> data) {
        this.data = data;
    }

}
