/*
 * Holds a message with typeid, type and cid and a LotteryBean payload, all set through
 * constructors. The payload carries the gift user's id and name, the gift, a gift count held as a
 * String, a task name and a SocketUserInfo. Callers build the LotteryBean first and pass it to the
 * TypeId33Type26 constructor. Any value can be replaced later through the setters.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class TypeId33Type26 implements Serializable {

    private int typeid;
    private int type;
    private int cid;

    public TypeId33Type26(int typeid, int type, int cid, LotteryBean data) {
        this.typeid = typeid;
        this.type = type;
        this.cid = cid;
        this.data = data;
    }

    /**
     * This field is declared after the constructor but is still assigned by it, because field
     * order in Java does not affect assignment in a constructor.
     */
    private LotteryBean data;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public LotteryBean getData() {
        return data;
    }

    public void setData(LotteryBean data) {
        this.data = data;
    }

    /**
     * No no-argument constructor is declared, so every instance needs all six values at creation.
     * Reference arguments may be null and are stored as given.
     */
    public static class LotteryBean implements Serializable {
        private int giftUserId;
        private String giftUserName;
        private String gift;
        /**
         * The count is kept as a String rather than a number, so any arithmetic on it needs
         * parsing first.
         */
        private String giftNum;
        private String taskName;
        /**
         * The field is spelled userinfo, while its accessors and the constructor parameter use
         * userInfo. The constructor and the setter both write this one field.
         */
        private SocketUserInfo userinfo;

        public LotteryBean(int giftUserId, String giftUserName, String gift, String giftNum, String taskName, SocketUserInfo userInfo) {
            this.giftUserId = giftUserId;
            this.giftUserName = giftUserName;
            this.gift = gift;
            this.giftNum = giftNum;
            this.taskName = taskName;
            this.userinfo = userInfo;
        }

        public SocketUserInfo getUserInfo() {
            return userinfo;
        }

        public void setUserInfo(SocketUserInfo userInfo) {
            this.userinfo = userInfo;
        }

        public int getGiftUserId() {
            return giftUserId;
        }

        public void setGiftUserId(int giftUserId) {
            this.giftUserId = giftUserId;
        }

        public String getGiftUserName() {
            return giftUserName;
        }

        public void setGiftUserName(String giftUserName) {
            this.giftUserName = giftUserName;
        }

        public String getGift() {
            return gift;
        }

        public void setGift(String gift) {
            this.gift = gift;
        }

        public String getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(String giftNum) {
            this.giftNum = giftNum;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }
    }
}
