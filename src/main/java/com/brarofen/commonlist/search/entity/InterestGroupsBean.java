package com.brarofen.commonlist.search.entity;

import java.io.Serializable;

/**
 * Interest group holder; Serializable, since the group module's serializable post and list beans
 * hold it. isFollow is an int, so compare it with a number instead of treating it as a boolean;
 * the group screens toggle it with setIsFollow when the user follows or unfollows.
 */
public class InterestGroupsBean implements Serializable {
    private int id;
    private int parentId;
    private int members;//粉丝数
    private int posts;
    private String groupName;
    private String groupDesc;
    private String groupCover;
    private int groupStatus;
    private int isFollow;

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public int getMembers() {
        return members;
    }

    public int getPosts() {
        return posts;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public String getGroupCover() {
        return groupCover;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
