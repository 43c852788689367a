/*
 * Announcement message for a created team that pairs a SocketUserInfo sender and a type string
 * with a nested TeaminfoBean. Unlike CreatTeamLolMsgBean, it has no to, version or showAd fields.
 * All values are stored as given through the constructors and setters.
 */
package com.brarofen.chatroom.bean.socket;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class CreatTeamYunDingJJMsgBean implements Serializable {

    private SocketUserInfo userinfo;

    private String type;

    private TeaminfoBean teaminfo;


    /**
     * All three fields come from here and none has a default, so a null argument stays null until
     * its setter replaces it.
     */
    public CreatTeamYunDingJJMsgBean(SocketUserInfo userinfo, String type, TeaminfoBean teaminfo) {
        this.userinfo = userinfo;
        this.type = type;
        this.teaminfo = teaminfo;

    }

    public SocketUserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(SocketUserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TeaminfoBean getTeaminfo() {
        return teaminfo;
    }

    public void setTeaminfo(TeaminfoBean teaminfo) {
        this.teaminfo = teaminfo;
    }

    public static class TeaminfoBean implements Serializable {

        private String cid;

        /**
         * quId is an int id paired with its text in quStr; the two are set independently and are
         * never checked against each other.
         */
        private int quId;

        private String quStr;

        private String desc;

        private int zuanID;

        /**
         * fid is an int here but a String in CreatTeamLolMsgBean's team bean, so code that fills
         * both needs a conversion.
         */
        private int fid;

        private String avatar;

        /**
         * Every field is a constructor argument, in the order cid, area id and text, desc, zuanID,
         * fid and avatar, and there is no no-argument form.
         */
        public TeaminfoBean(String cid, int quId, String quStr, String desc, int zuanID, int fid, String avatar) {
            this.cid = cid;
            this.quId = quId;
            this.quStr = quStr;
            this.desc = desc;
            this.zuanID = zuanID;
            this.fid = fid;
            this.avatar = avatar;
        }

        public int getQuId() {
            return quId;
        }

        public void setQuId(int quId) {
            this.quId = quId;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getQuStr() {
            return quStr;
        }

        public void setQuStr(String quStr) {
            this.quStr = quStr;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getZuanID() {
            return zuanID;
        }

        public void setZuanID(int zuanID) {
            this.zuanID = zuanID;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
