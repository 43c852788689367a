/*
 * Public-field holder for an id, a uids string, a list of MatchUserBean and one
 * MatchUserMiddleBean.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class MatchUserListBean implements Serializable {

    public int id;
    public String uids;
    public List<MatchUserBean> userList;
    public MatchUserMiddleBean userMiddle;

    /**
     * MatchUserBean is an inner class, so each instance holds a reference to an enclosing
     * MatchUserListBean. MatchUserMiddleBean is static and lacks the two bubble fields.
     */
    public class MatchUserBean implements Serializable {
        public int uid;
        public String nickname;
        public String bubble_title;
        public String bubble_img;
        public String avatar;
        public String speech;
        public String speech_gif;
    }

    public static class MatchUserMiddleBean implements Serializable {
        public int uid;
        public String nickname;
        public String avatar;
        public String speech;
        public String speech_gif;
    }

}
