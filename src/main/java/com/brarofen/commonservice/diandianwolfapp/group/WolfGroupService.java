/*
 * Group, post and dynamic-feed entry points exposed as an ARouter provider, so other modules call
 * them through this interface rather than through the implementing class.
 */
package com.brarofen.commonservice.diandianwolfapp.group;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface WolfGroupService extends IProvider {
    void startUserSpaceActivity(int fromuid);

    void routerToReleaseNews(int ID, int dynamicType);

    /**
     * Returns the Fragment instead of showing it, so the caller places it in its own container.
     */
    Fragment obtainPostListFragment(int fragmentType, int postID);

    void startNewsDetailActivity(int news_id, boolean is_release_dynamic);

    void uploadClose();

    void startPostDetailActivity(int page_enter,String post_id,boolean is_video,int fragmentType);

    void uploadTrayAgain();

    void startGroupDetailActivity(int group_id);

    /**
     * 动态详情
     */
    void startDynamicDetailActivity(int data_id, String from);
}
