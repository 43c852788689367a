/*
 * Models a response envelope made of an int error code, an error message and a nested DataBean
 * that holds one user's profile values and a set of switches. Callers read the envelope and then
 * the DataBean through getData, which is null on a freshly constructed instance until setData
 * stores one. DataBean must also implement Serializable, because Java serialization of the outer
 * object fails with NotSerializableException when a non-null nested field is not serializable.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class HomeUserInfoBean implements Serializable {

    private int error;
    private String error_msg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing HomeUserInfoBean; its implicit
     * no-argument constructor is the only one, and on that path the field initializers below set
     * the starting switch values.
     */
    public static class DataBean implements Serializable{

        private boolean user_task_method = false;
        private int cocos_back_type = 0;
        private int thumbnailswitch = 0 ;
        private int uid;
        private long createtime;
        private String avatar;
        private int playvip;
        private String nickname;
        private int isteacher;
        private int sex;
        /**
         * Only getIsNewUser is declared for this field, so outside code can only read it, and a
         * new instance holds 0.
         */
        private int isNewUser;
        private String vipicon;
        /**
         * Stored as an int but exposed only through the boolean useNewShopUi, with no setter.
         */
        private int useNewShopUi = 0;

        private boolean closeCatch = false;

        /**
         * Has a getter but no setter, so outside code can only read it, and a newly constructed
         * instance reports false.
         */
        private boolean removeTaskRemoved = false;

        public boolean isRemoveTaskRemoved() {
            return removeTaskRemoved;
        }

        public boolean isCloseCatch() {
            return closeCatch;
        }

        public void setCloseCatch(boolean closeCatch) {
            this.closeCatch = closeCatch;
        }

        public boolean isUser_task_method() {
            return user_task_method;
        }

        public void setUser_task_method(boolean user_task_method) {
            this.user_task_method = user_task_method;
        }

        public int getThumbnailswitch() {
            return thumbnailswitch;
        }

        public void setThumbnailswitch(int thumbnailswitch) {
            this.thumbnailswitch = thumbnailswitch;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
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

        public int getCocos_back_type() {
            return cocos_back_type;
        }

        public void setCocos_back_type(int cocos_back_type) {
            this.cocos_back_type = cocos_back_type;
        }

        public int getIsNewUser() {
            return isNewUser;
        }

        /**
         * True only for exactly 1, so 0, 2 or -1 all give false, and any value other than 1
         * behaves the same as the default 0.
         */
        public boolean useNewShopUi() {
            return useNewShopUi == 1;
        }
    }
}
