/*
 * Carries the state of one publish or reply screen: attached files, layout type, content, group,
 * label text, target post and comment ids, and post type and title. Four constructors fill
 * different subsets of these fields. Any field a constructor leaves out keeps its initializer or
 * the Java default of 0 or null, and setters can change any field afterwards. Because the class is
 * Serializable, every ReleaseFileBean in the list must itself be Serializable for Java
 * serialization to succeed.
 */
package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CurrentPublishInfoBean implements Serializable {
    private List<ReleaseFileBean> releaseFilesListData;//戳创建的集合数据
    private int                   layout_type;//1创建动态 2回复动态 3创建评论 4回复评论 5创建二级回复
    private String                postContent;//动态内容
    private int                   group_id;//被选中的定位分组id
    private String                labelStr;//被选中要显示的添加标签的字符串
    private int                   oneCommentId;//被回复的一级评论的id
    private int                   postId;
    private int                   twoCommentId;//被回复的二级评论的id
    /**
     * The initializer runs before every constructor body, so postType is -1 unless the third
     * constructor or setPostType sets it.
     */
    private int                   postType=-1;//1.攻略 2.点评 3.游记 4.活动通告
    private String                postTitle; //标题
    /**
     * Starts with an empty mutable list and layout_type 1, so callers can add files without a null
     * check. All ids are 0 and the text fields are null.
     */
    public CurrentPublishInfoBean() {
        this.releaseFilesListData = new ArrayList<>();
        this.layout_type = 1;
        this.postType = -1;
    }

    /**
     * Stores the given list reference as passed, so a null list stays null. Sets both comment ids,
     * leaves postType at -1 and leaves postTitle null.
     */
    public CurrentPublishInfoBean(List<ReleaseFileBean> releaseFilesListData, int layout_type, String postContent, int group_id, String labelStr, int postId, int oneCommentId, int twoCommentId) {
        this.releaseFilesListData = releaseFilesListData;
        this.layout_type = layout_type;
        this.postContent = postContent;
        this.group_id = group_id;
        this.labelStr = labelStr;
        this.postId = postId;
        this.oneCommentId = oneCommentId;
        this.twoCommentId = twoCommentId;
    }

    /**
     * The only constructor that sets postType and postTitle; oneCommentId and twoCommentId stay 0.
     */
    public CurrentPublishInfoBean(List<ReleaseFileBean> releaseFilesListData, int layout_type, int postType, String postTitle, String postContent, int group_id, String labelStr, int postId) {
        this.releaseFilesListData = releaseFilesListData;
        this.layout_type = layout_type;
        this.postType = postType;
        this.postTitle = postTitle;
        this.postContent = postContent;
        this.group_id = group_id;
        this.labelStr = labelStr;
        this.postId = postId;
    }

    /**
     * Like the comment-id constructor without the ids: both stay 0, postType stays -1 and
     * postTitle is null.
     */
    public CurrentPublishInfoBean(List<ReleaseFileBean> releaseFilesListData, int layout_type, String postContent, int group_id, String labelStr, int postId) {
        this.releaseFilesListData = releaseFilesListData;
        this.layout_type = layout_type;
        this.postContent = postContent;
        this.group_id = group_id;
        this.labelStr = labelStr;
        this.postId = postId;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getTwoCommentId() {
        return twoCommentId;
    }

    public void setTwoCommentId(int twoCommentId) {
        this.twoCommentId = twoCommentId;
    }

    public List<ReleaseFileBean> getReleaseFilesListData() {
        return releaseFilesListData;
    }

    /**
     * Replaces the list reference outright; passing null here makes getReleaseFilesListData return
     * null.
     */
    public void setReleaseFilesListData(List<ReleaseFileBean> releaseFilesListData) {
        this.releaseFilesListData = releaseFilesListData;
    }

    public int getLayout_type() {
        return layout_type;
    }

    public void setLayout_type(int layout_type) {
        this.layout_type = layout_type;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getLabelStr() {
        return labelStr;
    }

    public void setLabelStr(String labelStr) {
        this.labelStr = labelStr;
    }

    public int getOneCommentId() {
        return oneCommentId;
    }

    public void setOneCommentId(int oneCommentId) {
        this.oneCommentId = oneCommentId;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    /**
     * Prints only the list, layout type, content, group id, label and oneCommentId, the last under
     * the label parentPostId. postId, twoCommentId, postType and postTitle are not shown.
     */
    @Override
    public String toString() {
        return "CurrentPublishInfoBean{" +
                "releaseFilesListData=" + releaseFilesListData +
                ", layout_type=" + layout_type +
                ", postContent='" + postContent + '\'' +
                ", group_id=" + group_id +
                ", labelStr='" + labelStr + '\'' +
                ", parentPostId=" + oneCommentId +
                '}';
    }
}
