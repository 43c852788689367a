package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of ChatRoomService.getTaskNewpersion.
 */
public class TaskNewUserBean implements Serializable {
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
        private int codeStatus;
        private int enrollStatus;
        private List<String> introduceContent;
        private String introduceTitle;
        private List<String> noteContent;
        private String noteTitle;
        private String taskCompleteNum;
        private int taskNum;
        private String taskTitle;
        private List<UserBean> user;
        private String userTitle;

        public int getCodeStatus() {
            return codeStatus;
        }

        public void setCodeStatus(int codeStatus) {
            this.codeStatus = codeStatus;
        }

        public int getEnrollStatus() {
            return enrollStatus;
        }

        public void setEnrollStatus(int enrollStatus) {
            this.enrollStatus = enrollStatus;
        }

        public List<String> getIntroduceContent() {
            return introduceContent;
        }

        public void setIntroduceContent(List<String> introduceContent) {
            this.introduceContent = introduceContent;
        }

        public String getIntroduceTitle() {
            return introduceTitle;
        }

        public void setIntroduceTitle(String introduceTitle) {
            this.introduceTitle = introduceTitle;
        }

        public List<String> getNoteContent() {
            return noteContent;
        }

        public void setNoteContent(List<String> noteContent) {
            this.noteContent = noteContent;
        }

        public String getNoteTitle() {
            return noteTitle;
        }

        public void setNoteTitle(String noteTitle) {
            this.noteTitle = noteTitle;
        }

        public String getTaskCompleteNum() {
            return taskCompleteNum;
        }

        public void setTaskCompleteNum(String taskCompleteNum) {
            this.taskCompleteNum = taskCompleteNum;
        }

        public int getTaskNum() {
            return taskNum;
        }

        public void setTaskNum(int taskNum) {
            this.taskNum = taskNum;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public List<UserBean> getUser() {
            return user;
        }

        public void setUser(List<UserBean> user) {
            this.user = user;
        }

        public String getUserTitle() {
            return userTitle;
        }

        public void setUserTitle(String userTitle) {
            this.userTitle = userTitle;
        }

        public static class UserBean implements Serializable {
            private String nickName;
            private String giftIncome;
            private String award;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getGiftIncome() {
                return giftIncome;
            }

            public void setGiftIncome(String giftIncome) {
                this.giftIncome = giftIncome;
            }

            public String getAward() {
                return award;
            }

            public void setAward(String award) {
                this.award = award;
            }
        }
    }
}
