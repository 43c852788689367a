/*
 * Carries one post as shown in search results: counts, like state, content, group and room info,
 * attachments, comments and author flags. Nearly all fields are read-only from outside and are
 * filled without setters. Only likeCount, isLike and videoMute have setters, so a like toggle or a
 * mute change is the only state the list can change locally. Flags such as isLike, isFollow and
 * isFavs are ints and should be compared with numbers.
 */
package com.brarofen.commonlist.search.entity;

import java.util.List;

/**
 * 帖子
 */

public class SearchPostEntity {
    private int postCommentId; //帖子或回帖id, 帖子用途: 标识流失标识唯一键（1-帖子；2-回帖）

    private int commentCount;//帖子评论数

     private String distanceInfo; //用户帖子距离说明。NULL=正常帖子距离定位未开启，其他值直接使用。

    private int likeCount; //点赞数

    /**
     * May be null when no like data comes with the post. Check it before iterating.
     */
    private List<PostUserInfoEntity> likeUserInfos;//点赞用户相关信息
    private int isLike;//是否点赞 0否 1是

    private String postContent;

    private String likeText;

    /**
     * Read-only count with no setter, unlike likeCount.
     */
    private int shareCount;

    private int groupId;

    private String groupName;

    private String groupColor;//圈子名称的文字颜色(KR主题使用)，以井号开头的颜色值

    /**
     * The author's info. It and replyUserId/replyUserNick are separate fields, and neither is
     * derived from the other.
     */
    private PostUserInfoEntity userInfo;


    /**
     * Null or empty means no attachments. attachmentType gives the kind of the post as a whole and
     * is stored separately.
     */
    private List<AttachmentInfo> attachments;

    private String showTime;//帖子发布时间

    /**
     * groupInfo is a different type from the two room fields, which share RoomInfoEntity but are
     * separate slots.
     */
    private InterestGroupsBean groupInfo;
    private RoomInfoEntity roomInfo;
    private RoomInfoEntity chatroomInfo;


    private List<CommentEntity> comments;


    private boolean videoMute;//视频是否是静音播放


    /**
     * Int flag with no setter here, so follow changes cannot be written back into this object.
     */
    private int isFollow;

    private int isFavs;//是否收藏
    private int replyUserId; //回帖用户id
    private String replyUserNick;//回帖用户昵称
    private int userAuth;//用户的身份识别：0=普通会员；1=皇冠VIP；2=巅峰VIP；3=官方；
    private int floor;//帖子楼层
    private int postStatus;//帖子状态：0=待审核；1=发帖成功；2=审核失败；3=违反规定；4=已删除；5=未发布；6=审核中
    private boolean commentDesc;//uid=当前用户并且回帖时 用来区分倒序排列 true=倒序排列
    private boolean isFirstInList;//是否是列表第一项
    private int attachmentType;//帖子类型  0=不带附件的图文贴  1=发布者发布附件类型为图片的帖子 2=发布者发布附件类型为视频的帖子


    public int getPostCommentId() {
        return postCommentId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getDistanceInfo() {
        return distanceInfo;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getPostContent() {
        return postContent;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupColor() {
        return groupColor;
    }

    public PostUserInfoEntity getUserInfo() {
        return userInfo;
    }

    public List<AttachmentInfo> getAttachments() {
        return attachments;
    }

    public String getShowTime() {
        return showTime;
    }

    public InterestGroupsBean getGroupInfo() {
        return groupInfo;
    }

    public RoomInfoEntity getRoomInfo() {
        return roomInfo;
    }

    public RoomInfoEntity getChatroomInfo() {
        return chatroomInfo;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public String getLikeText() {
        return likeText;
    }

    public List<PostUserInfoEntity> getLikeUserInfos() {
        return likeUserInfos;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsFavs() {
        return isFavs;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserNick() {
        return replyUserNick;
    }

    public int getUserAuth() {
        return userAuth;
    }

    public int getFloor() {
        return floor;
    }

    public int getPostStatus() {
        return postStatus;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    public boolean isFirstInList() {
        return isFirstInList;
    }

    public boolean isCommentDesc() {
        return commentDesc;
    }

    /**
     * likeCount and isLike are independent fields. When toggling a like, update both so that, for
     * example, isLike going from 0 to 1 comes with likeCount going from 5 to 6.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * The only way to change the mute state. Nothing in this class resets it.
     */
    public void setVideoMute(boolean videoMute) {
        this.videoMute = videoMute;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }
}
