package com.brarofen.yuewan.entity;

import com.brarofen.usercenter.mine.entity.UCenterHomeListBean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of home/myList: the "mine" tab's red dot and its buttons. The home screens cache it
 * under "wolf_hot_dog", which the user centre reads back as UCenterHomeListBean.
 */
public class HomeHotDogBean implements Serializable {
    private int error;
    private String error_msg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private boolean isMyTabRedDot;
        private List<UCenterHomeListBean.ItemListBean> myList;

        public boolean isMyTabRedDot() {
            return isMyTabRedDot;
        }

        public List<UCenterHomeListBean.ItemListBean> getMyList() {
            return myList;
        }
    }
}
