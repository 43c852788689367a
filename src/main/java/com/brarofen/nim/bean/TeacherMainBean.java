package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * A teacher's page data: the teacher and the service offered.
 */
public class TeacherMainBean implements Serializable {

    private int error;
    private String error_msg;
    private InfoBean info;
    private ServiceBean service;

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

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public ServiceBean getService() {
        return service;
    }

    public void setService(ServiceBean service) {
        this.service = service;
    }

    public static class InfoBean implements Serializable {
        private int uid;
        private int black;
        private int followStatus;
        private String vipicon;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getBlack() {
            return black;
        }

        public void setBlack(int black) {
            this.black = black;
        }

        /** The server's status number is the FollowStatus order (0 none, 1 followed, 2 follow back, 3 mutual). */
        public com.brarofen.nim.ui.view.followbtn.FollowStatus getFollowStatus() {
            com.brarofen.nim.ui.view.followbtn.FollowStatus[] all = com.brarofen.nim.ui.view.followbtn.FollowStatus.values();
            return followStatus >= 0 && followStatus < all.length ? all[followStatus]
                    : com.brarofen.nim.ui.view.followbtn.FollowStatus.NO_FOLLOWED;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }

        public String getVipicon() {
            return vipicon;
        }

        public void setVipicon(String vipicon) {
            this.vipicon = vipicon;
        }
    }

    public static class ServiceBean implements Serializable {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
