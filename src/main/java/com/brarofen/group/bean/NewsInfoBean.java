/*
 * Post record that extends the general post bean with an author id, a parent post, timing, type,
 * mode, pin and digest flags, a title, a weight, a card style and sub-topic fields. Each added
 * field is plain storage written only by its setter. The one override, setCreateTime, sends the
 * time into this class's own field, so the inherited getShowTime and this getCreateTime read
 * different storage.
 */
package com.brarofen.group.bean;

public class NewsInfoBean extends PostInfoBean {

    /**
     * The parent has no user id field of its own; its author data lives in userInfo, separate from
     * this int.
     */
    private int userId;
    private int parentPostId;//原帖id，转发帖子会有，一级评论则是继续查的原帖的groupId
    private String createTime;
    private int postType;
    private int postMode;
    private int isTop;
    private int isDigest;
    private String postTitle;
    private int postWeight;
    private int newsItemType;//卡片样式类型
    private int subLableId;//群下的话题分类ID
    private String postSubject;//分类名称

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getParentPostId() {
        return parentPostId;
    }

    public void setParentPostId(int parentPostId) {
        this.parentPostId = parentPostId;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Stores into createTime here rather than the parent's showTime, so after setCreateTime(t)
     * getCreateTime() returns t while getShowTime() is unaffected by the call.
     */
    @Override
    public void setCreateTime(String showTime) {
        this.createTime = showTime;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public int getPostMode() {
        return postMode;
    }

    public void setPostMode(int postMode) {
        this.postMode = postMode;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsDigest() {
        return isDigest;
    }

    public void setIsDigest(int isDigest) {
        this.isDigest = isDigest;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public int getPostWeight() {
        return postWeight;
    }

    public void setPostWeight(int postWeight) {
        this.postWeight = postWeight;
    }

    public int getNewsItemType() {
        return newsItemType;
    }

    public void setNewsItemType(int newsItemType) {
        this.newsItemType = newsItemType;
    }

    public int getSubLableId() {
        return subLableId;
    }

    public void setSubLableId(int subLableId) {
        this.subLableId = subLableId;
    }

    public String getPostSubject() {
        return postSubject;
    }

    public void setPostSubject(String postSubject) {
        this.postSubject = postSubject;
    }
}
