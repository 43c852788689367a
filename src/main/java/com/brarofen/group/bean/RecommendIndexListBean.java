package com.brarofen.group.bean;

import com.brarofen.commonlist.entity.BannerBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the hot page's recommendations: top banner pictures and hot chat rooms.
 */
public class RecommendIndexListBean implements Serializable {
    private int error;
    private String error_msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<BannerBean> background_pic;
        private List<BannerBean> chatroom;

        public List<BannerBean> getBackground_pic() {
            return background_pic;
        }

        public void setBackground_pic(List<BannerBean> background_pic) {
            this.background_pic = background_pic;
        }

        public List<BannerBean> getChatroom() {
            return chatroom;
        }

        public void setChatroom(List<BannerBean> chatroom) {
            this.chatroom = chatroom;
        }

    }

}
