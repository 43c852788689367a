/*
 * Serializable wrapper for a response made of an int error code, its message text and two lists
 * whose element types are nested classes of PcTeamTypeid18Bean. toString prints all four values.
 */
package com.brarofen.chatroom.bean.socket;

import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;

import java.io.Serializable;
import java.util.List;

public class PublishListBean implements Serializable {

    /**
     * Until set, error is 0 and data and tabs are null, so callers must null-check the lists
     * before iterating.
     */
    private int error;
    private String error_msg;
    private List<PcTeamTypeid18Bean.DataBean> data;
    private List<PcTeamTypeid18Bean.TabsBean> tabs;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public List<PcTeamTypeid18Bean.DataBean> getData() {
        return data;
    }

    public void setData(List<PcTeamTypeid18Bean.DataBean> data) {
        this.data = data;
    }

    public List<PcTeamTypeid18Bean.TabsBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<PcTeamTypeid18Bean.TabsBean> tabs) {
        this.tabs = tabs;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, so the output length grows with the element
        // count, and a null list prints as null.
        return "PublishListBean{" +
                "error=" + error +
                ", error_msg='" + error_msg + '\'' +
                ", data=" + data +
                ", tabs=" + tabs +
                '}';
    }
}
