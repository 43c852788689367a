/*
 * Holds an int type set at construction, together with four optional payloads taken from
 * HomeGroupBean.DataBean and InterestGroupsBean. The payloads are banners, last-visited groups,
 * followed groups and an interest group bean. The constructor sets only type, so each payload
 * stays null until its setter runs. The class does not tie any type value to a particular payload.
 */
package com.brarofen.group.bean;

import com.brarofen.commonlist.search.entity.InterestGroupsBean;

import java.io.Serializable;
import java.util.List;

public class HomeGroupChildGroupBean implements Serializable {
    private int type;
    /**
     * Because the class is Serializable, serialization succeeds only if each non-null payload and
     * every element in the two lists is itself Serializable.
     */
    private List<HomeGroupBean.DataBean.GroupBannersBean> groupBanners; //轮播图
    private List<HomeGroupBean.DataBean.LastVisitGroupsBean> lastVisitGroupsBean; //历史访问
    private HomeGroupBean.DataBean.FollowGroupsBean followGroupsBean; //关注的
    private InterestGroupsBean interestGroupsBean; //兴趣群

    public HomeGroupChildGroupBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<HomeGroupBean.DataBean.GroupBannersBean> getGroupBanners() {
        return groupBanners;
    }

    public void setGroupBanners(List<HomeGroupBean.DataBean.GroupBannersBean> groupBanners) {
        this.groupBanners = groupBanners;
    }

    /**
     * Returns the held list reference itself, so changes made by the caller show up in this
     * object.
     */
    public List<HomeGroupBean.DataBean.LastVisitGroupsBean> getLastVisitGroupsBean() {
        return lastVisitGroupsBean;
    }

    public void setLastVisitGroupsBean(List<HomeGroupBean.DataBean.LastVisitGroupsBean> lastVisitGroupsBean) {
        this.lastVisitGroupsBean = lastVisitGroupsBean;
    }

    public HomeGroupBean.DataBean.FollowGroupsBean getFollowGroupsBean() {
        return followGroupsBean;
    }

    public void setFollowGroupsBean(HomeGroupBean.DataBean.FollowGroupsBean followGroupsBean) {
        this.followGroupsBean = followGroupsBean;
    }

    public InterestGroupsBean getInterestGroupsBean() {
        return interestGroupsBean;
    }

    public void setInterestGroupsBean(InterestGroupsBean interestGroupsBean) {
        this.interestGroupsBean = interestGroupsBean;
    }

}
