/*
 * Music-app group contract fetched through ARouter's IProvider. It declares every method of
 * LolGroupService and adds release and music-list launchers, a music-video release call and a
 * list-based image viewer. It also adds id-taking overloads of the news and post-list fragment
 * factories. The interface holds no state: ids, positions and song time bounds flow from the
 * caller into the implementation.
 */
package com.brarofen.commonservice.musicapp.group;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface MusicGroupService extends IProvider {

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
     * String-packed form of the image viewer; the List<String> overload further down takes each
     * picture as its own element.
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

    /**
     * Same signature as LeYuanGroupService.routerToReleaseNews, taking an isFromDetail int and
     * then a post id.
     */
    void routerToReleaseNews(int isFromDetail, int mPostId);

    void startDynamicDetailActivity(int dynamicId, String uid);

    /**
     * 跳转到UGC首页
     */
    void jumpToRelease();

    void startMyMusicListActivity();

    void startUserMusicListActivity(int mPostUid);

    /**
     * type 0:单歌3图  1：视频
     */
    void releaseMusicVideo(Context mContext, String bgImgUrl, long songStartTime, long songEndTime, String songId,int type);

    /**
     * 跳转到相册预览页面
     *
     * @param currentPostion
     * @param allListData
     */
    void startItemImageDetailActivity(int currentPostion, List<String> allListData);

    /**
     * Overload of the no-argument obtainHomeMusicNewsFragment that passes two ints, x and i, to
     * the implementation.
     */
    Fragment obtainHomeMusicNewsFragment(int x, int i);

    /**
     * Overload of the single-int obtainPostListFragment that adds a leading postId, matching the
     * signature in LeYuanGroupService.
     */
    Fragment obtainPostListFragment(int postId, int isUserLook);

}
