package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class ShangZhuanBean implements Serializable {
    private String img1;
    private String img2;
    private String img3;
    private String img4;
    private List<DuanweiBean> duanwei;
    private List<ChengzhangBean> chengzhang;

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public String getImg4() {
        return img4;
    }

    public void setImg4(String img4) {
        this.img4 = img4;
    }

    public List<DuanweiBean> getDuanwei() {
        return duanwei;
    }

    public void setDuanwei(List<DuanweiBean> duanwei) {
        this.duanwei = duanwei;
    }

    public List<ChengzhangBean> getChengzhang() {
        return chengzhang;
    }

    public void setChengzhang(List<ChengzhangBean> chengzhang) {
        this.chengzhang = chengzhang;
    }

    public static class DuanweiBean implements Serializable {
        private String icon;
        private String gameID;
        private String current_rank;
        private String serverName;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getGameID() {
            return gameID;
        }

        public void setGameID(String gameID) {
            this.gameID = gameID;
        }

        public String getCurrent_rank() {
            return current_rank;
        }

        public void setCurrent_rank(String current_rank) {
            this.current_rank = current_rank;
        }

        public String getServerName() {
            return serverName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }
    }

    public static class ChengzhangBean implements Serializable {
        private String icon;
        private String gameID;
        private String current_rank;
        private String origin_rank;
        private String growup;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getGameID() {
            return gameID;
        }

        public void setGameID(String gameID) {
            this.gameID = gameID;
        }

        public String getCurrent_rank() {
            return current_rank;
        }

        public void setCurrent_rank(String current_rank) {
            this.current_rank = current_rank;
        }

        public String getOrigin_rank() {
            return origin_rank;
        }

        public void setOrigin_rank(String origin_rank) {
            this.origin_rank = origin_rank;
        }

        public String getGrowup() {
            return growup;
        }

        public void setGrowup(String growup) {
            this.growup = growup;
        }
    }
}
