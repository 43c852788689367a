package com.brarofen.chatroom.bean;

/**
 * Answer of the room API.
 */
public class UserBalanceInfoBean {

    /** The user's balances, as the shop shows them. */
    public static class DataBean {
        private String diamonds;
        private String coins;

        public String getDiamonds() {
            return diamonds;
        }

        public String getCoins() {
            return coins;
        }
    }
}
