/*
 * Wraps a user lookup result: an int error code, an error message and a nested DataBean with the
 * user's profile fields and flags. Neither level declares a constructor, so every int starts at 0
 * and every reference at null until setters or a deserializer fill them, which means data can be
 * null when read.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class IsNewUserBean implements Serializable {

    private int error;
    /**
     * Nothing here sets this by default, so callers that reach into getData() need a null check
     * first.
     */
    private DataBean data;
    /**
     * Named in camelCase, unlike the snake_case fields elsewhere, so any mapping by field name
     * must use errorMsg.
     */
    private String errorMsg;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean implements Serializable, so an IsNewUserBean whose data is non-null can be
     * Java-serialized.
     */
    public static class DataBean implements Serializable {

        private int isNewUser;
        private int ischeck;
        /**
         * Two accessor pairs read and write this field, getTypeid/setTypeid and
         * getTypeId/setTypeId, so a value set through either is seen through both.
         */
        private int typeid;
        private String channel;
        private int uid;
        /**
         * Held as an int, so a value stored here cannot exceed 2147483647.
         */
        private int createtime;
        private String avatar;
        private int playvip;
        private String nickname;
        private int isteacher;
        private int sex;
        private String vipicon;
        private int isjump;
        private int is_u3d;

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public int getIsjump() {
            return isjump;
        }

        public void setIsjump(int isjump) {
            this.isjump = isjump;
        }

        public int getIs_u3d() {
            return is_u3d;
        }

        public void setIs_u3d(int is_u3d) {
            this.is_u3d = is_u3d;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getPlayvip() {
            return playvip;
        }

        public void setPlayvip(int playvip) {
            this.playvip = playvip;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getIsteacher() {
            return isteacher;
        }

        public void setIsteacher(int isteacher) {
            this.isteacher = isteacher;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getVipicon() {
            return vipicon;
        }

        public void setVipicon(String vipicon) {
            this.vipicon = vipicon;
        }

        public int getIsNewUser() {
            return isNewUser;
        }

        public void setIsNewUser(int isNewUser) {
            this.isNewUser = isNewUser;
        }

        public int getIscheck() {
            return ischeck;
        }

        public void setIscheck(int ischeck) {
            this.ischeck = ischeck;
        }

        /**
         * Reads the same field as getTypeid above, so setTypeid(5) followed by getTypeId() gives
         * 5. JavaBeans introspection maps getTypeid and getTypeId to two property names, typeid
         * and typeId, so tools that list properties may report this value twice.
         */
        public int getTypeId() {
            return typeid;
        }

        public void setTypeId(int typeId) {
            this.typeid = typeId;
        }

        public String getChannel() {
            return channel;

        }

        public void setChannel(String channel) {
            this.channel = channel;
        }


    }
}
