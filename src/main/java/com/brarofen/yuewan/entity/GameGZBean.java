/*
 * Holds an error int, a page value kept as a String, an attnum int and two lists, glist and tlist,
 * both of MapListBean.Data entries. It has only the default constructor, so both lists stay null
 * until their setters run, and readers of them should expect null.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class GameGZBean implements Serializable{

    private int error;
    private String page;
    private int attnum;
    private List<MapListBean.Data> glist;
    private List<MapListBean.Data> tlist;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getAttnum() {
        return attnum;
    }

    public void setAttnum(int attnum) {
        this.attnum = attnum;
    }

    public List<MapListBean.Data> getGlist() {
        return glist;
    }

    public void setGlist(List<MapListBean.Data> glist) {
        this.glist = glist;
    }

    public List<MapListBean.Data> getTlist() {
        return tlist;
    }

    public void setTlist(List<MapListBean.Data> tlist) {
        this.tlist = tlist;
    }
}
