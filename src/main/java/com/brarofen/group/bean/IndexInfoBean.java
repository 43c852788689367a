package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * Reply of the signed-in user's home info: avatar, name, level icon and balances.
 */
public class IndexInfoBean implements Serializable {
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

    public static class DataBean implements Serializable {
        private int uid;
        private String avatar;
        private String nickname;
        private String vipicon;
        private int diamond;
        private String coins_str;
        private long createtime;
        private int viplevel;
        private int isteacher;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getVipicon() {
            return vipicon;
        }

        public void setVipicon(String vipicon) {
            this.vipicon = vipicon;
        }

        public int getDiamond() {
            return diamond;
        }

        public void setDiamond(int diamond) {
            this.diamond = diamond;
        }

        public String getCoins_str() {
            return coins_str;
        }

        public void setCoins_str(String coins_str) {
            this.coins_str = coins_str;
        }

        public long getCreatetime() {
            return createtime;
        }

        public int getViplevel() {
            return viplevel;
        }

        public int getIsteacher() {
            return isteacher;
        }
    }
}
