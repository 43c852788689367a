package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 132: the fields the room's handlers read.
 */
public class TypeId33Type132 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int all_wheat_icon;
        private String channel;
        private String channelKey;
        private int cid;
        private String limit_team;
        private int match_code;
        private String match_mode;
        private String max_member;
        private String min_member;
        private int saibaoMatchId;
        private String socketDomain;
        private String socketPort;
        private String socketToken;
        private long team_cd_countdown;
        private String team_countdown;
        private int team_stage;
        private int time;
        private String title;

        public int getAll_wheat_icon() {
            return all_wheat_icon;
        }

        public void setAll_wheat_icon(int all_wheat_icon) {
            this.all_wheat_icon = all_wheat_icon;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getChannelKey() {
            return channelKey;
        }

        public void setChannelKey(String channelKey) {
            this.channelKey = channelKey;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getLimit_team() {
            return limit_team;
        }

        public void setLimit_team(String limit_team) {
            this.limit_team = limit_team;
        }

        public int getMatch_code() {
            return match_code;
        }

        public void setMatch_code(int match_code) {
            this.match_code = match_code;
        }

        public String getMatch_mode() {
            return match_mode;
        }

        public void setMatch_mode(String match_mode) {
            this.match_mode = match_mode;
        }

        public String getMax_member() {
            return max_member;
        }

        public void setMax_member(String max_member) {
            this.max_member = max_member;
        }

        public String getMin_member() {
            return min_member;
        }

        public void setMin_member(String min_member) {
            this.min_member = min_member;
        }

        public int getSaibaoMatchId() {
            return saibaoMatchId;
        }

        public void setSaibaoMatchId(int saibaoMatchId) {
            this.saibaoMatchId = saibaoMatchId;
        }

        public String getSocketDomain() {
            return socketDomain;
        }

        public void setSocketDomain(String socketDomain) {
            this.socketDomain = socketDomain;
        }

        public String getSocketPort() {
            return socketPort;
        }

        public void setSocketPort(String socketPort) {
            this.socketPort = socketPort;
        }

        public String getSocketToken() {
            return socketToken;
        }

        public void setSocketToken(String socketToken) {
            this.socketToken = socketToken;
        }

        public long getTeam_cd_countdown() {
            return team_cd_countdown;
        }

        public void setTeam_cd_countdown(long team_cd_countdown) {
            this.team_cd_countdown = team_cd_countdown;
        }

        public String getTeam_countdown() {
            return team_countdown;
        }

        public void setTeam_countdown(String team_countdown) {
            this.team_countdown = team_countdown;
        }

        public int getTeam_stage() {
            return team_stage;
        }

        public void setTeam_stage(int team_stage) {
            this.team_stage = team_stage;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
