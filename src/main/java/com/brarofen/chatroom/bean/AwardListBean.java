package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Answer of ChatRoomService.getAwardList.
 */
public class AwardListBean implements Serializable {
    private DataBean data;
    private int error;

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

    public static class DataBean implements Serializable {
        private String task_list;
        private Today_awardBean today_award;

        public String getTask_list() {
            return task_list;
        }

        public void setTask_list(String task_list) {
            this.task_list = task_list;
        }

        public Today_awardBean getToday_award() {
            return today_award;
        }

        public void setToday_award(Today_awardBean today_award) {
            this.today_award = today_award;
        }

        public static class Today_awardBean implements Serializable {
            private String text;
            private String title;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
