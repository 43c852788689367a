/*
 * Holds a competition schedule: a status code, a default entry, a list of games and a list of
 * teams. The three constants give the status values that getScheduleStatus is compared against.
 * The nested beans store the fields of each entry, but only some of them can be read here:
 * DefultBean exposes most of its fields, GameBean exposes its team name and icon, and UserlistBean
 * and TeamListBean have no accessors.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class CompetitionScheduleBean {

    /**
     * This class never compares typeid with these constants itself. Callers match
     * getScheduleStatus against them.
     */
    public final static int SCHEDULE_IS_NOT_OPEN = 1;  // 未比赛状态
    public final static int SCHEDULE_IS_IN_PROGRESS = 2; // 已开始游戏状态
    public final static int SCHEDULE_IS_OVER = 3;  // 比赛结束状态

    /**
     * Only defult and game have getters; typeid is read through getScheduleStatus, and teamlist
     * has no getter.
     */
    private DefultBean defult;
    private int typeid;
    private List<GameBean> game;
    private List<TeamListBean> teamlist;

    /**
     * Returns typeid under another name. Nothing here checks that it is 1, 2 or 3, so any other
     * value passes through unchanged.
     */
    public int getScheduleStatus() {
        return typeid;
    }

    public DefultBean getDefult() {
        return defult;
    }

    public List<GameBean> getGame() {
        return game;
    }

    /**
     * Only id, team and icon have setters. The url, narrator_uid, title, sub_title and guess
     * fields can only be read.
     */
    public static class DefultBean implements Serializable{

        private String icon;
        private String team;
        private String sub_title;
        private String title;
        private int id;
        private int guess;
        private int narrator_uid;
        private String url;

        public String getUrl() {
            return url;
        }

        public int getNarrator_uid() {
            return narrator_uid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTeam() {
            return team;
        }

        public void setTeam(String team) {
            this.team = team;
        }

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public int getGuess() {
            return guess;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * The team field is read through getTeamName. The id, guess, score, ctime and userlist fields
     * have no accessors here.
     */
    public static class GameBean implements Serializable {

        private String icon;
        private String team;
        private int id;
        private int guess;
        private int score;
        private int ctime;
        private List<UserlistBean> userlist;

        public static class UserlistBean implements Serializable {

            private int uid;
            private String name;
            private String avatar;
            /**
             * Stored as an int flag, not a boolean.
             */
            private int is_captain;  //:队长标识
            private int sid;

        }

        public String getTeamName(){
            return team;
        }

        public String getIcon(){
            return icon;
        }
    }

    /**
     * Has no accessors, so its fields cannot be read or set through this class.
     */
    public static class TeamListBean implements Serializable {

        private String icon;
        private String team;
        private int id;
        private int is_loss;
    }
}
