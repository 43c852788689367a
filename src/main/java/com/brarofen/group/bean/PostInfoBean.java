/*
 * Serializable bean for one post: counters, flags, content, group and author data, attachments,
 * room references, comments, likers and display labels. It also holds client-side display state
 * such as floor, comment order, mute and list position. Every getter and setter returns or stores
 * the field directly, so lists handed in or out are shared, not copied. The time setter
 * setCreateTime feeds showTime, and NewsInfoBean overrides it. Java serialization of an instance
 * also needs every non-null object it references to be Serializable.
 */
package com.brarofen.group.bean;

import com.brarofen.commonlist.search.entity.InterestGroupsBean;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子接口返回信息
 */
public class PostInfoBean implements Serializable {

    private int postCommentId;
    private int commentCount;
    private String distanceInfo;
    private int likeCount;
    /**
     * Int flag; the setter takes a parameter named isLiked but writes this field.
     */
    private int isLike;
    private String postContent;
    private int shareCount;
    private int groupId;
    private String groupName;
    private String groupColor;
    /**
     * Single author record; likeUserInfos below holds a separate list of the same type.
     */
    private UserInfo userInfo;
    private List<Attachment> attachments;
    /**
     * Written only by setCreateTime; there is no setShowTime.
     */
    private String showTime;
    /**
     * Separate from groupId, groupName and groupColor; nothing here keeps them in step with
     * groupInfo.
     */
    private InterestGroupsBean groupInfo;
    private RoomInfoBean roomInfo;
    /**
     * Same type as roomInfo but a separate reference; each has its own accessor pair.
     */
    private RoomInfoBean chatroomInfo;
    /**
     * Stored as given; commentCount is an independent number and is not derived from this list's
     * size.
     */
    private List<CommentBean> comments;
    private String likeText;
    /**
     * Plural field whose accessors are the singular getLikeUserInfo and setLikeUserInfo.
     */
    private List<UserInfo> likeUserInfos;
    private int isFollow;
    private int isFavs;
    private int replyUserId;
    private String replyUserNick;
    //附件的类型，空字符串:文本图片 1:视频，图片是视频封面，2:语音 7:空文本+图片 8:话题
    private int attachmentType;
    /**
     * Int, not boolean; stored and returned without checks.
     */
    private int canComment;

    private List<ItemLabelBean> labelList; //新帖子显示样式 无图+有文本 Label
    /**
     * Both label lists have the same element type and independent accessors; nothing here fills
     * one from the other.
     */
    private List<ItemLabelBean> labelDetail;//当帖子存在话题时labelList会为空 labelDetail是一个含topic活动id的labelList
    private int postStatus;//0-普通帖子 1-置顶帖子（不显示底部评论条）
    private String subLableName;//群标签名称

    /**
     * Client-side value set through setFloor; nothing here derives it from the comments.
     */
    private int floor; //楼层标识
    /**
     * False by default; only setCommentDesc changes it.
     */
    private boolean commentDesc; //评论排序标识
    private int userAuth;//1群主2管理员(新框架未启用）
    /**
     * Starts true, unlike the other flags, so a new post is muted until setVideoMute(false).
     */
    private boolean videoMute = true;
    /**
     * Accessors are isFirstInList and setFirstInList, so bean-style tools see the property as
     * firstInList.
     */
    private boolean isFirstInList;//是否为列表中之前显示的第一个
    /**
     * Only stored; 0 until setSelfTop runs.
     */
    private int selfTop;

    /**
     * Returns the stored list itself, so a caller that adds to it changes this bean.
     */
    public List<ItemLabelBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<ItemLabelBean> labelList) {
        this.labelList = labelList;
    }

    /**
     * Declared between methods but ordinary instance fields like the ones above.
     */
    private String topicPic;
    private String topicPicUrl;

    public String getTopicPic() {
        return topicPic;
    }

    public void setTopicPic(String topicPic) {
        this.topicPic = topicPic;
    }

    public String getTopicPicUrl() {
        return topicPicUrl;
    }

    public void setTopicPicUrl(String topicPicUrl) {
        this.topicPicUrl = topicPicUrl;
    }

    public List<ItemLabelBean> getLabelDetail() {
        return labelDetail;
    }

    public void setLabelDetail(List<ItemLabelBean> labelDetail) {
        this.labelDetail = labelDetail;
    }

    public int getPostCommentId() {
        return postCommentId;
    }

    public void setPostCommentId(int postCommentId) {
        this.postCommentId = postCommentId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getDistanceInfo() {
        return distanceInfo;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupColor() {
        return groupColor;
    }

    public void setGroupColor(String groupColor) {
        this.groupColor = groupColor;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLiked) {
        this.isLike = isLiked;
    }

    public void setDistanceInfo(String distanceInfo) {
        this.distanceInfo = distanceInfo;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getShowTime() {
        return showTime;
    }

    /**
     * Writes showTime, the value getShowTime returns; NewsInfoBean overrides it to write its own
     * createTime instead, so on that subclass showTime is not set by this call.
     */
    public void setCreateTime(String showTime) {
        this.showTime = showTime;
    }

    public InterestGroupsBean getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(InterestGroupsBean groupInfo) {
        this.groupInfo = groupInfo;
    }

    public RoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public RoomInfoBean getChatroomInfo() {
        return chatroomInfo;
    }

    public void setChatroomInfo(RoomInfoBean chatroomInfo) {
        this.chatroomInfo = chatroomInfo;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    public String getLikeText() {
        return likeText;
    }

    /**
     * Same list object that setLikeUserInfo stored, or null if never set.
     */
    public List<UserInfo> getLikeUserInfo() {
        return likeUserInfos;
    }

    public void setLikeUserInfo(List<UserInfo> likeUserInfo) {
        this.likeUserInfos = likeUserInfo;
    }

    public void setLikeText(String likeText) {
        this.likeText = likeText;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyUserNick() {
        return replyUserNick;
    }

    public void setReplyUserNick(String replyUserNick) {
        this.replyUserNick = replyUserNick;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsFavs() {
        return isFavs;
    }

    public void setIsFavs(int isFavs) {
        this.isFavs = isFavs;
    }

    public boolean isFirstInList() {
        return isFirstInList;
    }

    public void setFirstInList(boolean firstInList) {
        isFirstInList = firstInList;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public boolean isCommentDesc() {
        return commentDesc;
    }

    public void setCommentDesc(boolean commentDesc) {
        this.commentDesc = commentDesc;
    }

    public int getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(int userAuth) {
        this.userAuth = userAuth;
    }

    public int getPostStatus() {
        return postStatus;
    }

    public void setPostStatus(int postStatus) {
        this.postStatus = postStatus;
    }

    public void setVideoMute(boolean mute) {
        videoMute = mute;
    }

    /**
     * Uses get rather than is as its prefix, unlike isFirstInList and isCommentDesc.
     */
    public boolean getVideoMute() {
        return videoMute;
    }

    public String getSubLableName() {
        return subLableName;
    }

    public void setSubLableName(String subLableName) {
        this.subLableName = subLableName;
    }

    public int getCanComment() {
        return canComment;
    }

    public void setCanComment(int canComment) {
        this.canComment = canComment;
    }

    /**
     * Prints the fields from postCommentId through attachmentType, plus isFirstInList. The label
     * lists, topic images, canComment, postStatus, subLableName, floor, commentDesc, userAuth,
     * videoMute and selfTop are left out, so a field added later must be appended here by hand to
     * show up. Nested objects print through their own toString, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "PostInfoBean{" +
                "postCommentId=" + postCommentId +
                ", commentCount=" + commentCount +
                ", distanceInfo='" + distanceInfo + '\'' +
                ", likeCount=" + likeCount +
                ", isLike=" + isLike +
                ", postContent='" + postContent + '\'' +
                ", shareCount=" + shareCount +
                ", groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", groupColor='" + groupColor + '\'' +
                ", userInfo=" + userInfo +
                ", attachments=" + attachments +
                ", showTime='" + showTime + '\'' +
                ", groupInfo=" + groupInfo +
                ", roomInfo=" + roomInfo +
                ", chatroomInfo=" + chatroomInfo +
                ", comments=" + comments +
                ", likeText='" + likeText + '\'' +
                ", likeUserInfos=" + likeUserInfos +
                ", isFollow=" + isFollow +
                ", isFavs=" + isFavs +
                ", replyUserId=" + replyUserId +
                ", replyUserNick='" + replyUserNick + '\'' +
                ", attachmentType=" + attachmentType +
                ", isFirstInList=" + isFirstInList +
                '}';
    }

    public int getSelfTop() {
        return selfTop;
    }

    public void setSelfTop(int selfTop) {
        this.selfTop = selfTop;
    }
}
