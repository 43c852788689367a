/*
 * Holds a response with an int error, an error_msg and a data block that has page, size and a card
 * list. Each card carries its own list of users. All fields are public with no accessors, so
 * callers read and write them directly.
 */
package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AchieveWall2Bean implements Serializable {

    public int         error;
    public DataBean    data;
    public String      error_msg;

    public static class DataBean {

        public int                        page;
        public int                        size;
        /**
         * Stays null unless the data supplies it. Holds the cards for the page described by page
         * and size.
         */
        public ArrayList<AchieveGradeCardsInfo> list;
    }

    public static class AchieveGradeCardsInfo {

        public String                 naming;
        public String                 title;
        public String                 date;
        public String                 background_url;
        public int                    share;
        public String                 share_background_url;
        public int                    people_num;
        /**
         * A long here, while AchieveWallBean.GradeCard keeps time as a String.
         */
        public long                   time;
        public int                    user_index;
        public List<UserInfo> user_list;
    }

    public static class UserInfo {

        public String uid;
        public String name;
        public String avatar;
        public int    sex;
        public String vip_icon;
        public int    age;
        public String playhonor;
        public String pendant_icon;
    }
}
