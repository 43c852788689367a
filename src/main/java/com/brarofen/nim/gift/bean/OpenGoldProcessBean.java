package com.brarofen.nim.gift.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to opening a gold box: the gifts it gave (data), how many boxes are left (num) and the
 * crit progress (process of total).
 */
public class OpenGoldProcessBean implements Serializable {

    private int error;
    private String error_msg;
    private List<DataBean> data;
    private int num;
    private int total;
    private int process;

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

    public List<DataBean> getData() {
        return data;
    }

    public int getNum() {
        return num;
    }

    public int getTotal() {
        return total;
    }

    public int getProcess() {
        return process;
    }

    /** One gift the box gave; uids are its receivers. tips/remark word a confirmation (-1100). */
    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String pic;
        private String app_gif;
        private int show_type;
        private String gifpic;
        private int giftime;
        private String box_name;
        private int box_num;
        private int diamond;
        private int hit;
        private int gift_type;
        private String tips;
        private String remark;
        private List<UidsBean> uids;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getApp_gif() {
            return app_gif;
        }

        public int getShow_type() {
            return show_type;
        }

        public String getGifpic() {
            return gifpic;
        }

        public int getGiftime() {
            return giftime;
        }

        public String getBox_name() {
            return box_name;
        }

        public int getBox_num() {
            return box_num;
        }

        public int getDiamond() {
            return diamond;
        }

        public int getHit() {
            return hit;
        }

        public int getGift_type() {
            return gift_type;
        }

        public String getTips() {
            return tips;
        }

        public String getRemark() {
            return remark;
        }

        public List<UidsBean> getUids() {
            return uids;
        }

        public static class UidsBean implements Serializable {
            private int uid;
            private String nickname;
            private int num;

            public int getUid() {
                return uid;
            }

            public String getNickname() {
                return nickname;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
