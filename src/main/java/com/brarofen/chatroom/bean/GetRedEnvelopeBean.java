/*
 * Holds a red envelope claim summary in public fields with no accessors, plus a list of per-user
 * claim rows in the nested UserBean.
 */
package com.brarofen.chatroom.bean;

import java.util.List;

public class GetRedEnvelopeBean {

    public String title;
    public String pic;
    public int giveNum;
    public int giveMoney;
    public int best;
    public int totalNum;
    public int totalMoney;
    public int money;//非帮会的时候 返回用户个人信息
    public List<UserBean> list;

    /**
     * Final, so no subclass can change the row shape; its fields are read and written directly.
     */
    public static final class UserBean {
        public String avatar;

        public String name;
        public String time;
        public int best;
        public int money;
    }
}
