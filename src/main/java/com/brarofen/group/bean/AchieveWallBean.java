/*
 * Holds a response with code, message and data. Data groups cards into tabs, each tab holds its
 * own card list, and each card lists users. Fields are public and have no accessors.
 */
package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.List;

public class AchieveWallBean implements Serializable {

    public int       code;
    public String    message;
    public DataBean  data;

    public static class DataBean {
        public List<AchieveGradeCardsInfo> tabs;
    }

    public static class AchieveGradeCardsInfo {

        public int id;
        public String single_title;
        public String title;
        public String background_url;
        public String share_background_url;
        /**
         * Cards under this tab; each GradeCard repeats the title and background fields at card
         * level.
         */
        public List<GradeCard> list;
    }

    public static class GradeCard {

        public String                 naming;
        public String                 title;
        public String                 date;
        public String                 background_url;
        public String                 share_background_url;
        public int                    share;
        public int                    people_num;
        /**
         * Kept as a String, unlike the long time in AchieveWall2Bean.AchieveGradeCardsInfo.
         */
        public String                    time;
        public int                    user_index;
        public List<UserInfo> user_list;
    }

    public static class UserInfo {

        public String uid;
        public String name;
        public String avatar;
        public int    sex;
        public String vip_icon;
        public String playhonor;
        public String pendant_icon;
    }
}
