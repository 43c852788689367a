/*
 * Response holder whose DataBean reuses MatchUserListBean's nested types for one middle user and a
 * user list, alongside an id and an online count.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class MatchTopDataBean implements Serializable{

    public int error;
    public String error_msg;
    public DataBean data;
    public static class DataBean implements Serializable {

        public int id;
        public int online_user_num;
        public MatchUserListBean.MatchUserMiddleBean userMiddle;
        public List<MatchUserListBean.MatchUserBean> userList;

    }
}
