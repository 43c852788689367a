/*
 * Models a message envelope of public cid, data, type and typeid whose DataBeanX payload holds
 * vote and rank data. That data covers a uid list of voters, description and button texts, a
 * popup_rank int, a rank list, voted entries with gift descriptions, remaining ticket counts per
 * position and the next group of users. Rank entries and next-group entries both refer to a shared
 * RankUserInfo type carrying uid, avatar and nickname. Code reading either list reaches user
 * details through getUser_info().
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TypeId33Type90 implements Serializable {


    public int cid;
    public DataBeanX data;
    public int type;
    public int typeid;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }


    public static class DataBeanX implements Serializable {
        /**
         * The field is declared as ArrayList rather than List, so its setter accepts only an
         * ArrayList. Because the elements are Integer objects, calling remove with an int uid
         * picks the index overload; pass Integer.valueOf(uid) to remove by value.
         */
        private ArrayList<Integer> voted_uid_list;
        private String default_gift_desc;
        /**
         * state is explicitly 0, the int default. No setter is declared, so no method of this
         * class changes it.
         */
        private int state = 0;
        private String desc;
        private String button_title;
        private int popup_rank;
        private String judges_desc;
        private String waiting_desc;
        /**
         * These four lists are public and also have getters. rank_list has no setter, so outside
         * code can assign it only through the public field, and each list is null until it is set.
         */
        public List<DataBeanXRank> rank_list;
        public List<DataBeanXVoted> voted_list;
        public List<DataBeanXTicket> judges_ticket;
        public List<DataBeanXNextUser> next_group_list;

        public List<DataBeanXNextUser> getNext_group_list() {
            return next_group_list;
        }

        public void setNext_group_list(List<DataBeanXNextUser> next_group_list) {
            this.next_group_list = next_group_list;
        }

        public List<DataBeanXTicket> getJudges_ticket() {
            return judges_ticket;
        }

        public void setJudges_ticket(List<DataBeanXTicket> judges_ticket) {
            this.judges_ticket = judges_ticket;
        }

        public int getState() {
            return state;
        }

        public List<DataBeanXRank> getRank_list() {
            return rank_list;
        }

        public String getButton_title() {
            return button_title;
        }

        public String getDesc() {
            return desc;
        }

        public int getPopup_rank() {
            return popup_rank;
        }

        public String getJudges_desc() {
            return judges_desc;
        }

        public void setJudges_desc(String judges_desc) {
            this.judges_desc = judges_desc;
        }

        public String getWaiting_desc() {
            return waiting_desc;
        }

        public void setWaiting_desc(String waiting_desc) {
            this.waiting_desc = waiting_desc;
        }

        public ArrayList<Integer> getVoted_uid_list() {
            return voted_uid_list;
        }

        public void setVoted_uid_list(ArrayList<Integer> voted_uid_list) {
            this.voted_uid_list = voted_uid_list;
        }

        public String getDefault_gift_desc() {
            return default_gift_desc;
        }

        public void setDefault_gift_desc(String default_gift_desc) {
            this.default_gift_desc = default_gift_desc;
        }

        public List<DataBeanXVoted> getVoted_list() {
            return voted_list;
        }

        public void setVoted_list(List<DataBeanXVoted> voted_list) {
            this.voted_list = voted_list;
        }


    }
    /**
     * Wraps one RankUserInfo; getUser_info returns null when no user was set.
     */
    public static class DataBeanXNextUser implements Serializable {
        private RankUserInfo user_info;

        public RankUserInfo getUser_info() {
            return user_info;
        }

        public void setUser_info(RankUserInfo user_info) {
            this.user_info = user_info;
        }

    }

    /**
     * Links a voter uid to a gift_desc string; uid defaults to 0 when unassigned.
     */
    public static class DataBeanXVoted  implements Serializable {
        private int uid;
        private String gift_desc;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getGift_desc() {
            return gift_desc;
        }

        public void setGift_desc(String gift_desc) {
            this.gift_desc = gift_desc;
        }
    }

    /**
     * remain_ticket and remain_ticket_desc are set separately, and this class does not derive the
     * text from the count, so updating one leaves the other unchanged.
     */
    public static class DataBeanXTicket  implements Serializable {
        private int position;
        private int remain_ticket;
        private String remain_ticket_desc;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getRemain_ticket() {
            return remain_ticket;
        }

        public void setRemain_ticket(int remain_ticket) {
            this.remain_ticket = remain_ticket;
        }

        public String getRemain_ticket_desc() {
            return remain_ticket_desc;
        }

        public void setRemain_ticket_desc(String remain_ticket_desc) {
            this.remain_ticket_desc = remain_ticket_desc;
        }
    }

    /**
     * Used by both DataBeanXNextUser and DataBeanXRank, so a change made through one holder shows
     * in the other whenever both reference the same instance.
     */
    public  static class RankUserInfo implements Serializable{
        private int uid;
        private String avatar;
        private String nickname;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    public static class DataBeanXRank  implements Serializable{

        private RankUserInfo user_info;
        private int score;
        private int order;

        /**
         * This is the only constructor and it takes order alone, so a new entry has score 0 and
         * user_info null until setScore and setUser_info run. For example, new DataBeanXRank(3)
         * reports order 3 and score 0.
         */
        public DataBeanXRank(int order) {
            this.order = order;
        }

        public RankUserInfo getUser_info() {
            return user_info;
        }

        public void setUser_info(RankUserInfo user_info) {
            this.user_info = user_info;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }

}
