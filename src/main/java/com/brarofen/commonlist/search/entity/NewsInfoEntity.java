/*
 * Extends the search post with news-specific data: author id, parent post, type and mode codes,
 * the top and digest flags, title, weight, news category and a sub-label. Unlike the parent class,
 * every field declared here has a getter and a setter, so an instance can also be filled by hand.
 * SearchRvItemType keeps it in its own newsInfoBean slot, separate from postInfoBean.
 */
package com.brarofen.commonlist.search.entity;

/**
 * 资讯帖子对象
 */

public class NewsInfoEntity extends SearchPostEntity {
    /**
     * Subclass field. The parent class's user data is a separate PostUserInfoEntity object, and
     * this id is not derived from it.
     */
    private int userId;
    /**
     * 父帖子ID
     */
    private int parentPostId;
    /**
     * Kept as the raw string. No parsing or format check happens here.
     */
    private String createTime;
    /**
     * 帖子类型 4=资讯帖
     */
    private int postType;
    /**
     * 帖子模式 1=发帖 2=回帖 3=群公告 6=视频 7=资讯小弟
     */
    private int postMode;
    private int isTop;//是否置顶  0=不置顶 1=置顶
    private int isDigest;//是否精华   0=非精华  1=精华
    private String postTitle;
    /**
     * Stored as given. No ordering or range is enforced in this class.
     */
    private int postWeight;
    //资讯类别(信息流)  1=男神女神 2=游戏热度 3=动漫热度 4=快乐吐槽 5=时政独家 6=娱乐热点 8=同人创作 9=美翻时刻 10=带你玩游戏
    private int newsItemType;

    /**
     * The id and name of the sub-label are independent setters, so set both together to keep them
     * matching.
     */
    private int subLableId;
    private String subLableName;
    /**
     * Separate from the parent's postContent and from postTitle. Each of the three has its own
     * accessor.
     */
    private String postSubject;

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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getSubLableName() {
        return subLableName;
    }

    public void setSubLableName(String subLableName) {
        this.subLableName = subLableName;
    }

    public String getPostSubject() {
        return postSubject;
    }

    public void setPostSubject(String postSubject) {
        this.postSubject = postSubject;
    }

    /**
     * Lists only the fields declared in this subclass, so inherited post data such as content or
     * like counts does not appear. String fields are quoted, and a null prints as 'null', for
     * example postTitle='null'.
     */
    @Override
    public String toString() {
        return "NewsInfoBean{" +
                "userId=" + userId +
                ", parentPostId=" + parentPostId +
                ", createTime='" + createTime + '\'' +
                ", postType=" + postType +
                ", postMode=" + postMode +
                ", isTop=" + isTop +
                ", isDigest=" + isDigest +
                ", postTitle='" + postTitle + '\'' +
                ", postWeight=" + postWeight +
                ", newsItemType=" + newsItemType +
                ", subLableId=" + subLableId +
                ", subLableName='" + subLableName + '\'' +
                ", postSubject='" + postSubject + '\'' +
                '}';
    }
}
