package com.brarofen.chatroom.bean;

import java.util.List;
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
        private List<Task_listBean> task_list;
        private Today_awardBean today_award;

        public List<Task_listBean> getTask_list() {
            return task_list;
        }

        public void setTask_list(List<Task_listBean> task_list) {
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

        public static class Task_listBean implements Serializable {
            private String title;
            private String text;
            private String progress;
            private int is_finish;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getProgress() {
                return progress;
            }

            public void setProgress(String progress) {
                this.progress = progress;
            }

            public int getIs_finish() {
                return is_finish;
            }

            public void setIs_finish(int is_finish) {
                this.is_finish = is_finish;
            }
        }
    }
}
