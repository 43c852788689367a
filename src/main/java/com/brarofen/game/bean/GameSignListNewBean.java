package com.brarofen.game.bean;

import java.util.List;

/**
 * The sign-in days of a game with its pop settings (GET getGameSignInfo2): the days, whether the pop should
 * open by itself, and the page behind it.
 */
public class GameSignListNewBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GameSignListBean.DataBean> list;
        private boolean popup;
        private String h5_url;

        public List<GameSignListBean.DataBean> getList() {
            return list;
        }

        public boolean isPopup() {
            return popup;
        }

        public String getH5_url() {
            return h5_url;
        }
    }
}
