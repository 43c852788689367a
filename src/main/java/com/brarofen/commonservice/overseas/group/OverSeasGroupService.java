/*
 * Group contract of this variant, resolved through ARouter. It declares the same methods as
 * NewWolfGroupService except startNewsDetailActivity.
 */
package com.brarofen.commonservice.overseas.group;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface OverSeasGroupService extends IProvider {

    void uploadClose();

    void uploadTrayAgain();

    void startPostDetailActivity(int postId, String refer, boolean comment, int deleteNum);
    void routerToReleaseNews(int postType,int groupId);

    void startUserSpaceActivity(int userId);

    void startDynamicDetailActivity(int circleId, String groupReply);

    Fragment obtainPostListFragment(int i, int j);

    void startGroupDetailActivity(int groupId);
}
