/*
 * Two-part user profile payload: a User with identity and account values and a UserHotAction with
 * counters, all held in public fields that callers read and write directly.
 */
package com.brarofen.group.bean;

import com.google.gson.annotations.SerializedName;

public class UserCenterBean {
    public User userInfo;

    public UserHotAction userHotAction;

    public static class User {
        public int userId;
        public String headImg;
        /**
         * Gson reads and writes this field under the key nickName.
         */
        @SerializedName("nickName")
        public String nickName;
        public String age;
        public String diamonds;
        public String money;
        public String vipIcon;
        public int isFollow;
        public int sex;
        public String mood;
        public String online;
    }

    public static class UserHotAction {
        public String fansCount;
        public String followCount;
        public String likeCount;
        public String userFavCount;
    }
}
