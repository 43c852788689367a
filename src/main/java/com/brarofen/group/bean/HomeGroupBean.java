package com.brarofen.group.bean;

import com.brarofen.commonlist.search.entity.InterestGroupsBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the group home: banners, groups visited lately and groups followed.
 */
public class HomeGroupBean implements Serializable {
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
        private int isMore;
        private List<InterestGroupsBean> interestGroups;
        private List<GroupBannersBean> groupBanners;
        private List<LastVisitGroupsBean> lastVisitGroups;
        private List<FollowGroupsBean> followGroups;

        public int getIsMore() {
            return isMore;
        }

        public void setIsMore(int isMore) {
            this.isMore = isMore;
        }

        public List<InterestGroupsBean> getInterestGroups() {
            return interestGroups;
        }

        public void setInterestGroups(List<InterestGroupsBean> interestGroups) {
            this.interestGroups = interestGroups;
        }

        public List<GroupBannersBean> getGroupBanners() {
            return groupBanners;
        }

        public void setGroupBanners(List<GroupBannersBean> groupBanners) {
            this.groupBanners = groupBanners;
        }

        public List<LastVisitGroupsBean> getLastVisitGroups() {
            return lastVisitGroups;
        }

        public void setLastVisitGroups(List<LastVisitGroupsBean> lastVisitGroups) {
            this.lastVisitGroups = lastVisitGroups;
        }

        public List<FollowGroupsBean> getFollowGroups() {
            return followGroups;
        }

        public void setFollowGroups(List<FollowGroupsBean> followGroups) {
            this.followGroups = followGroups;
        }

        public static class FollowGroupsBean implements Serializable {
            private int id;
            private String groupName;
            private String groupText;
            private String groupCover;
            private int newPostCount;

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

            public String getGroupText() {
                return groupText;
            }

            public void setGroupText(String groupText) {
                this.groupText = groupText;
            }

            public String getGroupCover() {
                return groupCover;
            }

            public void setGroupCover(String groupCover) {
                this.groupCover = groupCover;
            }

            public int getNewPostCount() {
                return newPostCount;
            }

            public void setNewPostCount(int newPostCount) {
                this.newPostCount = newPostCount;
            }

        }

        public static class GroupBannersBean implements Serializable {
            private String imageUrl;
            private String name;
            private String desc;
            private int groupTypeId;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getGroupTypeId() {
                return groupTypeId;
            }

            public void setGroupTypeId(int groupTypeId) {
                this.groupTypeId = groupTypeId;
            }

        }

        public static class LastVisitGroupsBean implements Serializable {
            private int id;
            private String groupName;
            private String groupCover;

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

        }

    }

}
