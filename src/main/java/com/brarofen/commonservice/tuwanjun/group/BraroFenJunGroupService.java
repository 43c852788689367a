/*
 * Declares exactly the same eight methods as BraroFenGroupService, under a separate ARouter
 * provider type for its own module.
 */
package com.brarofen.commonservice.tuwanjun.group;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BraroFenJunGroupService extends IProvider {
    void routerToUserSpace(int userId);

    void routerToReleaseNews(int postType, int groupId);

    void uploadClose();

    void uploadTrayAgain();

    void routerToPostDetail(int postId, String refer);

    void startPostDetailActivity(int postId, String refer, boolean comment, int deleteNum);

    Fragment obtainPostListFragment(int i, int j);

    void startGroupDetailActivity(int groupId);
}
