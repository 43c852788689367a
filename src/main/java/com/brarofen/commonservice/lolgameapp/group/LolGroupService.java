/*
 * Group and post contract fetched through ARouter's IProvider. It offers fragment factories for
 * the post list, tips and several home tabs, and launchers for the post, search, news, group,
 * user-space and media detail pages. It also has upload retry and close calls, a location start
 * and a stop hook. MusicGroupService declares each of these same methods and adds more.
 */
package com.brarofen.commonservice.lolgameapp.group;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LolGroupService extends IProvider {
    Fragment obtainPostListFragment(int isUserLook);

    /**
     * 进入帖子详情页面
     *
     * @param postId
     * @param postUid
     * @param isJh
     */
    void startPostDetailActivity(int postId, String postUid, boolean isJh, int plateType);

    void startPostInfoActivity(int postId);

    void startSearchActivity();

    void uploadTrayAgain();

    Fragment obtainHomeMusicNewsFragment();

    /**
     * Takes its recommendation argument as a String, whereas LeYuanGroupService's version takes an
     * int type and a boolean.
     */
    void startNewsDetailActivity(String isToRecomand);

    /**
     * @param type 默认传0    如果从举报页面进入传 1
     *             跳转到小区详情页面
     */
    void startGroupDetailActivity(int type);

    /**
     * 展示本地视频进行预览
     */
    void startItemVideoDetailActivity(String mVideoUrl);

    void uploadClose();

    /**
     * 路由跳转到用户空间页面
     *
     * @param userId 用户UID
     */
    void startUserSpaceActivity(int userId);


    void clearMmkvData();

    /**
     * Pictures arrive packed into one String, together with the index of the picture to show
     * first.
     */
    void startItemImageDetailActivity(int lastShowPos, String mPics);

    void startLocation();

    void onActivityStoped();

    /**
     * fragment
     */
    Fragment obtainTipsFragment();

    Fragment obtainHomeNewsFragment();

    /**
     * 中间的未知
     *
     * @return
     */
    Fragment obtainHomeHostFragment();


    Fragment obtainHomeCenterFragment();

    Fragment obtainHomeGroupFragment();


}
