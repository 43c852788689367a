package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a group's management page: the group, the user's manager level, and its managers.
 */
public class GroupManageInfo implements Serializable {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String groupName;
        private String groupDesc;
        private String groupCover;
        private String fansName;
        private int blacksNum;
        private int managerNum;
        private int managerLevel;
        private List<ManagerUserListBean> managerUserList;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupDesc() {
            return groupDesc;
        }

        public void setGroupDesc(String groupDesc) {
            this.groupDesc = groupDesc;
        }

        public String getGroupCover() {
            return groupCover;
        }

        public void setGroupCover(String groupCover) {
            this.groupCover = groupCover;
        }

        public String getFansName() {
            return fansName;
        }

        public void setFansName(String fansName) {
            this.fansName = fansName;
        }

        public int getBlacksNum() {
            return blacksNum;
        }

        public void setBlacksNum(int blacksNum) {
            this.blacksNum = blacksNum;
        }

        public int getManagerNum() {
            return managerNum;
        }

        public void setManagerNum(int managerNum) {
            this.managerNum = managerNum;
        }

        public int getManagerLevel() {
            return managerLevel;
        }

        public void setManagerLevel(int managerLevel) {
            this.managerLevel = managerLevel;
        }

        public List<ManagerUserListBean> getManagerUserList() {
            return managerUserList;
        }

        public void setManagerUserList(List<ManagerUserListBean> managerUserList) {
            this.managerUserList = managerUserList;
        }

        public static class ManagerUserListBean implements Serializable {
            private int userId;
            private String nickName;
            private String headImg;
            private int dataType;
            private int managerLevel;
            private boolean showAdd;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public int getDataType() {
                return dataType;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public int getManagerLevel() {
                return managerLevel;
            }

            public void setManagerLevel(int managerLevel) {
                this.managerLevel = managerLevel;
            }

            public boolean isShowAdd() {
                return showAdd;
            }

            public void setShowAdd(boolean showAdd) {
                this.showAdd = showAdd;
            }

        }

    }

}
