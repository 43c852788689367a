package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a post list page (recommended, followed, collected).
 */
public class InvitationListBean implements Serializable {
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
        private String pageCursor;
        private int isMore;
        private List<PostInfoBeansBean> postInfoBeans;

        public String getPageCursor() {
            return pageCursor;
        }

        public void setPageCursor(String pageCursor) {
            this.pageCursor = pageCursor;
        }

        public int getIsMore() {
            return isMore;
        }

        public void setIsMore(int isMore) {
            this.isMore = isMore;
        }

        public List<PostInfoBeansBean> getPostInfoBeans() {
            return postInfoBeans;
        }

        public void setPostInfoBeans(List<PostInfoBeansBean> postInfoBeans) {
            this.postInfoBeans = postInfoBeans;
        }

        public static class PostInfoBeansBean implements Serializable {
            private int postCommentId;
            private int userId;
            private UserInfo userInfo;
            private String postContent;
            private List<Attachment> attachments;
            private String showTime;
            private String subLableName;
            private List<PostTagBean> postTags;
            private int isTopic;
            private String city;
            private int commentCount;
            private int shareCount;
            private int isLike;
            private int likeCount;
            private int isFavs;
            private int newsItemType;
            private boolean videoMute;

            public int getPostCommentId() {
                return postCommentId;
            }

            public void setPostCommentId(int postCommentId) {
                this.postCommentId = postCommentId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public UserInfo getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfo userInfo) {
                this.userInfo = userInfo;
            }

            public String getPostContent() {
                return postContent;
            }

            public void setPostContent(String postContent) {
                this.postContent = postContent;
            }

            public List<Attachment> getAttachments() {
                return attachments;
            }

            public void setAttachments(List<Attachment> attachments) {
                this.attachments = attachments;
            }

            public String getShowTime() {
                return showTime;
            }

            public void setShowTime(String showTime) {
                this.showTime = showTime;
            }

            public String getSubLableName() {
                return subLableName;
            }

            public void setSubLableName(String subLableName) {
                this.subLableName = subLableName;
            }

            public List<PostTagBean> getPostTags() {
                return postTags;
            }

            public void setPostTags(List<PostTagBean> postTags) {
                this.postTags = postTags;
            }

            public int getIsTopic() {
                return isTopic;
            }

            public void setIsTopic(int isTopic) {
                this.isTopic = isTopic;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public int getShareCount() {
                return shareCount;
            }

            public void setShareCount(int shareCount) {
                this.shareCount = shareCount;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getIsFavs() {
                return isFavs;
            }

            public void setIsFavs(int isFavs) {
                this.isFavs = isFavs;
            }

            public int getNewsItemType() {
                return newsItemType;
            }

            public void setNewsItemType(int newsItemType) {
                this.newsItemType = newsItemType;
            }

            public boolean isVideoMute() {
                return videoMute;
            }

            public void setVideoMute(boolean videoMute) {
                this.videoMute = videoMute;
            }

        }

    }

}
