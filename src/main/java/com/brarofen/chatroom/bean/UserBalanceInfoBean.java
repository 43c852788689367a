package com.brarofen.chatroom.bean;

/**
 * Answer of the room API.
 */
public class UserBalanceInfoBean {

    public static class DataBean {
    }
}
