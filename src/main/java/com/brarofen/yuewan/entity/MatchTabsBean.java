/*
 * Response holder with public fields: an error code and message, plus a DataBean holding a user
 * list, an online count and a list of NavBean tabs, each of which can carry its own user list.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class MatchTabsBean implements Serializable{

    public int error;
    public String error_msg;
    public DataBean data;

    public static class DataBean implements Serializable {

        public MatchUserListBean userList;

        public int online_user_num;
        public List<NavBean> nav;

        public static class NavBean implements Serializable {

            public MatchUserListBean userList;
            public int id;
            public String title;
            public String icon;

            public NavBean() {
            }

            /**
             * Fills every field except userList, which stays null. auto_into comes before
             * auto_into_time in the argument list, although the fields are declared in the other
             * order.
             */
            public NavBean(int id, String title, String icon, int auto_into, int auto_into_time, String color1,
                           String color2, String color3) {
                this.id = id;
                this.title = title;
                this.icon = icon;
                this.auto_into = auto_into;
                this.auto_into_time = auto_into_time;
                this.color1 = color1;
                this.color2 = color2;
                this.color3 = color3;
            }

            public int auto_into_time;
            public int auto_into;
            public String color1;
            public String color2;
            public String color3;

        }
    }

}
