/*
 * Group and post contract obtained through ARouter's IProvider, with one factory for a post-list
 * fragment plus launchers for the post, news, group, user-space and dynamic detail pages. It also
 * has upload retry and close calls. The interface holds no state: callers pass ids and flags, and
 * the implementation decides the routing.
 */
package com.brarofen.commonservice.leyuan.group;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LeYuanGroupService extends IProvider {
    Fragment obtainPostListFragment(int postId, int isUserLook);

    /**
     * 进入帖子详情页面
     *
     * @param postId
     * @param postUid
     * @param isJh
     */
    void startPostDetailActivity(int postId, String postUid, boolean isJh, int plateType);

    /**
     * 发帖或者发视频页面
     */
    void routerToReleaseNews(int isFromDetail, int mPostId);

    void uploadTrayAgain();

    void startNewsDetailActivity(final int type, boolean isToRecomand);

    /**
     * @param type 默认传0    如果从举报页面进入传 1
     *             跳转到小区详情页面
     */
    void startGroupDetailActivity(int type);

    void uploadClose();

    /**
     * 路由跳转到用户空间页面
     *
     * @param userId 用户UID
     */
    void startUserSpaceActivity(int userId);


    void startDynamicDetailActivity(int dynamicId, String uid);
}
