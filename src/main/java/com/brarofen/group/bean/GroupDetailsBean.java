package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a group's details.
 */
public class GroupDetailsBean implements Serializable {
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
        private int id;
        private String groupName;
        private String groupCover;
        private String groupDesc;
        private String fansName;
        private int members;
        private int posts;
        private int isFollow;
        private int userAuth;
        private int isGroupManager;
        private List<GroupNoticeBean> groupNotice;
        private RoomInfoVoBean roomInfoVo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupCover() {
            return groupCover;
        }

        public void setGroupCover(String groupCover) {
            this.groupCover = groupCover;
        }

        public String getGroupDesc() {
            return groupDesc;
        }

        public void setGroupDesc(String groupDesc) {
            this.groupDesc = groupDesc;
        }

        public String getFansName() {
            return fansName;
        }

        public void setFansName(String fansName) {
            this.fansName = fansName;
        }

        public int getMembers() {
            return members;
        }

        public void setMembers(int members) {
            this.members = members;
        }

        public int getPosts() {
            return posts;
        }

        public void setPosts(int posts) {
            this.posts = posts;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getUserAuth() {
            return userAuth;
        }

        public void setUserAuth(int userAuth) {
            this.userAuth = userAuth;
        }

        public int getIsGroupManager() {
            return isGroupManager;
        }

        public void setIsGroupManager(int isGroupManager) {
            this.isGroupManager = isGroupManager;
        }

        public List<GroupNoticeBean> getGroupNotice() {
            return groupNotice;
        }

        public void setGroupNotice(List<GroupNoticeBean> groupNotice) {
            this.groupNotice = groupNotice;
        }

        public RoomInfoVoBean getRoomInfoVo() {
            return roomInfoVo;
        }

        public void setRoomInfoVo(RoomInfoVoBean roomInfoVo) {
            this.roomInfoVo = roomInfoVo;
        }

        public static class GroupNoticeBean implements Serializable {
            private String groupNotice;
            private String url;
            private int targetType;

            public String getGroupNotice() {
                return groupNotice;
            }

            public void setGroupNotice(String groupNotice) {
                this.groupNotice = groupNotice;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getTargetType() {
                return targetType;
            }

            public void setTargetType(int targetType) {
                this.targetType = targetType;
            }

        }

        public static class RoomInfoVoBean implements Serializable {
            private int id;
            private int typeId;
            private String channelName;
            private String cover;
            private String title;
            private String anchor;
            private String roomTag;
            private int number;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAnchor() {
                return anchor;
            }

            public void setAnchor(String anchor) {
                this.anchor = anchor;
            }

            public String getRoomTag() {
                return roomTag;
            }

            public void setRoomTag(String roomTag) {
                this.roomTag = roomTag;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

        }

    }

}
