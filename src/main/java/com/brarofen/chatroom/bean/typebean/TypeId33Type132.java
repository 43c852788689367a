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
        private String all_wheat_icon;
        private String channel;
        private String channelKey;
        private int cid;
        private int limit_team;
        private String match_code;
        private String match_mode;
        private int max_member;
        private int min_member;
        private String saibaoMatchId;
        private String socketDomain;
        private int socketPort;
        private String socketToken;
        private long team_cd_countdown;
        private long team_countdown;
        private int team_stage;
        private int time;
        private String title;

        public String getAll_wheat_icon() {
            return all_wheat_icon;
        }

        public void setAll_wheat_icon(String all_wheat_icon) {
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

        public int getLimit_team() {
            return limit_team;
        }

        public void setLimit_team(int limit_team) {
            this.limit_team = limit_team;
        }

        public String getMatch_code() {
            return match_code;
        }

        public void setMatch_code(String match_code) {
            this.match_code = match_code;
        }

        public String getMatch_mode() {
            return match_mode;
        }

        public void setMatch_mode(String match_mode) {
            this.match_mode = match_mode;
        }

        public int getMax_member() {
            return max_member;
        }

        public void setMax_member(int max_member) {
            this.max_member = max_member;
        }

        public int getMin_member() {
            return min_member;
        }

        public void setMin_member(int min_member) {
            this.min_member = min_member;
        }

        public String getSaibaoMatchId() {
            return saibaoMatchId;
        }

        public void setSaibaoMatchId(String saibaoMatchId) {
            this.saibaoMatchId = saibaoMatchId;
        }

        public String getSocketDomain() {
            return socketDomain;
        }

        public void setSocketDomain(String socketDomain) {
            this.socketDomain = socketDomain;
        }

        public int getSocketPort() {
            return socketPort;
        }

        public void setSocketPort(int socketPort) {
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

        public long getTeam_countdown() {
            return team_countdown;
        }

        public void setTeam_countdown(long team_countdown) {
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
