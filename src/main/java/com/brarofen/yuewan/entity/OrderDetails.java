package com.brarofen.yuewan.entity;

import java.io.Serializable;

/**
 * Answer of Order/getOrderDetailsApi: one order, with the same order fields as a row of the order
 * center (OrdersCenterBean.DataBean). Times are epoch seconds, price is in hundredths of a coin.
 */
public class OrderDetails implements Serializable {
    private int error;
    private String error_msg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String tradeno;
        private String avatar;
        private String nickname;
        private String dtidname;
        private int price;
        private int status;
        private int startTime;
        private int endTime;
        private String typeflag;
        private int teacherID;
        private String comment;

        public String getTradeno() {
            return tradeno;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getDtidname() {
            return dtidname;
        }

        public int getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public String getTypeflag() {
            return typeflag;
        }

        public int getTeacherID() {
            return teacherID;
        }

        public String getComment() {
            return comment;
        }
    }
}
