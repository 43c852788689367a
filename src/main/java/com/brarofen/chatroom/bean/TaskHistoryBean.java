/*
 * Models a response with an error code, an error message and a list of DataEntity rows. Each row
 * holds a date, an award, a nickname, an avatar and a gift income, all as strings.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class TaskHistoryBean implements Serializable{

    private int error;
    private String error_msg;
    /**
     * Null until setData runs; the list reference is stored and returned as given, not copied.
     */
    private List<DataEntity> data;

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return this.error_msg;
    }

    public List<DataEntity> getData() {
        return this.data;
    }

    public int getError() {
        return this.error;
    }

    /**
     * Every value is a String, including date and giftIncome, so sorting or summing rows needs
     * parsing first. Each field is null until its setter runs.
     */
    public static class DataEntity implements Serializable {

        private String date;
        private String award;
        private String nickName;
        private String avatar;
        private String giftIncome;

        public void setDate(String date) {
            this.date = date;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGiftIncome(String giftIncome) {
            this.giftIncome = giftIncome;
        }

        public String getDate() {
            return this.date;
        }

        public String getAward() {
            return this.award;
        }

        public String getNickName() {
            return this.nickName;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public String getGiftIncome() {
            return this.giftIncome;
        }

    }
}
