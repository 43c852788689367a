package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The services (games) a leader can offer, online games and online play (getTeacherServiceList).
 */
public class TeacherServiceListBean implements Serializable {
    private int error;
    private String error_msg;
    private List<OnlinepBean> onlineg;
    private List<OnlinepBean> onlinep;
    /** The third group of the service list, shown after onlineg and onlinep. */
    private List<OnlinepBean> lineg;

    public List<OnlinepBean> getLineg() {
        return lineg;
    }

    public void setLineg(List<OnlinepBean> lineg) {
        this.lineg = lineg;
    }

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

    public List<OnlinepBean> getOnlineg() {
        return onlineg;
    }

    public void setOnlineg(List<OnlinepBean> onlineg) {
        this.onlineg = onlineg;
    }

    public List<OnlinepBean> getOnlinep() {
        return onlinep;
    }

    public void setOnlinep(List<OnlinepBean> onlinep) {
        this.onlinep = onlinep;
    }

    /**
     * One service a leader may apply for; state 0 not applied, -1 under review, 1 passed, -2 refused.
     */
    public static class OnlinepBean implements Serializable {
        private int dtid;
        private String title;
        private String gameicon;
        private int state;

        public int getDtid() {
            return dtid;
        }

        public void setDtid(int dtid) {
            this.dtid = dtid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGameicon() {
            return gameicon;
        }

        public void setGameicon(String gameicon) {
            this.gameicon = gameicon;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
