package com.brarofen.game.bean;

import java.util.List;

/**
 * The answer to signing in (POST gameSigned): the days now given (give_days) and the rewards won.
 */
public class GameSignSuccessBean {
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
        private List<Integer> give_days;
        private List<GameSignRewardBean> gift_list;

        public List<Integer> getGive_days() {
            return give_days;
        }

        public List<GameSignRewardBean> getGift_list() {
            return gift_list;
        }
    }
}
