package com.brarofen.game.bean;

import java.util.List;

/**
 * The sign-in days of a game (GET getGameSignInfo): code 0 = ok, message on failure, one DataBean a day.
 */
public class GameSignListBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One day: its number (1..7), its status (2 = can sign today) and its rewards.
     */
    public static class DataBean {
        private int day;
        private int status;
        private List<GameSignRewardBean> gift_list;
        /** The sign-in rules text that the pop shows under the days. */
        private String remark;

        public int getDay() {
            return day;
        }

        public int getStatus() {
            return status;
        }

        /** Marks the day as signed (1) once the server confirmed it. */
        public void setStatus(int status) {
            this.status = status;
        }

        public List<GameSignRewardBean> getGift_list() {
            return gift_list;
        }

        public String getRemark() {
            return remark;
        }
    }
}
