/*
 * Holds the fields of a login request as a subclass of BaseMessage: a room number, a user id, a
 * time value, a token string, a version number and a nested block of device and session strings.
 * Every value is set once through the full constructor. Each value can later be read or replaced
 * through plain getters and setters, and none of them are checked. The nested DataStatistics class
 * is Serializable and can be built empty or filled in one call.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.chatroom.bean.sendsocket.BaseMessage;

import java.io.Serializable;

public class LoginMessage extends BaseMessage {
    private int room;
    private int uid;
    private int time;
    private String token;
    private int ver;
    /**
     * Nested device and session details carried with the login fields; it is null whenever the
     * caller passes null.
     */
    private DataStatistics data_statistics;

    /**
     * Copies each argument into its field as given, so a null token or null data_statistics is
     * stored and later returned unchanged.
     */
    public LoginMessage(int room, int uid, int time, String token, int ver, DataStatistics data_statistics) {
        this.room = room;
        this.uid = uid;
        this.time = time;
        this.token = token;
        this.ver = ver;
        this.data_statistics = data_statistics;
    }

    public int getRoom() {
        return room;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public DataStatistics getData_statistics() {
        return data_statistics;
    }

    public void setData_statistics(DataStatistics data_statistics) {
        this.data_statistics = data_statistics;
    }

    /**
     * Plain holder of seven strings about the client device and session; because it implements
     * Serializable, its field names and types shape any serialized form of it.
     */
    public static class DataStatistics implements Serializable{
        private String client_mac;
        private String platform;
        private String phonemodel;
        private String systemcode;
        private String appcode;
        private String umengcode;
        private String session_id;

        /**
         * Leaves all seven strings null so they can be filled one by one through the setters.
         */
        public DataStatistics() {
        }

        /**
         * Takes the seven strings in the same order as the fields are declared and stores them
         * without checks.
         */
        public DataStatistics(String client_mac, String platform, String phonemodel, String systemcode, String appcode, String umengcode, String session_id) {
            this.client_mac = client_mac;
            this.platform = platform;
            this.phonemodel = phonemodel;
            this.systemcode = systemcode;
            this.appcode = appcode;
            this.umengcode = umengcode;
            this.session_id = session_id;
        }

        public String getClient_mac() {
            return client_mac;
        }

        public void setClient_mac(String client_mac) {
            this.client_mac = client_mac;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getPhonemodel() {
            return phonemodel;
        }

        public void setPhonemodel(String phonemodel) {
            this.phonemodel = phonemodel;
        }

        public String getSystemcode() {
            return systemcode;
        }

        public void setSystemcode(String systemcode) {
            this.systemcode = systemcode;
        }

        public String getAppcode() {
            return appcode;
        }

        public void setAppcode(String appcode) {
            this.appcode = appcode;
        }

        public String getUmengcode() {
            return umengcode;
        }

        public void setUmengcode(String umengcode) {
            this.umengcode = umengcode;
        }

        public String getSession_id() {
            return session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }
    }
}
