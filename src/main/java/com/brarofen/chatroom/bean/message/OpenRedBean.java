package com.brarofen.chatroom.bean.message;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of ChatRoomService.openRed.
 */
public class OpenRedBean implements Serializable {
    private DataBean data;
    private int error;
    private String error_msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    public static class DataBean implements Serializable {
        private String diamond;
        private int giveDiamond;
        private int giveNum;
        private List<ListBean> list;
        private int totalDiamond;
        private int totalNum;
        private String unit;

        public String getDiamond() {
            return diamond;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public int getGiveDiamond() {
            return giveDiamond;
        }

        public void setGiveDiamond(int giveDiamond) {
            this.giveDiamond = giveDiamond;
        }

        public int getGiveNum() {
            return giveNum;
        }

        public void setGiveNum(int giveNum) {
            this.giveNum = giveNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getTotalDiamond() {
            return totalDiamond;
        }

        public void setTotalDiamond(int totalDiamond) {
            this.totalDiamond = totalDiamond;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /** One opened share of the red packet. */
        public static class ListBean implements Serializable {
            private String name;
            private String time;
            private String diamond;
            private String unit;
            private int best;
            private String avatar;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getDiamond() {
                return diamond;
            }

            public void setDiamond(String diamond) {
                this.diamond = diamond;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public int getBest() {
                return best;
            }

            public void setBest(int best) {
                this.best = best;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
