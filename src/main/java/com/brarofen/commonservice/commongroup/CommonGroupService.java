/*
 * Service contract, an ARouter IProvider, through which callers open group, post, news, file and
 * lineup screens and obtain fragments while depending only on this interface. The obtain methods
 * return Fragment instances that the caller hosts itself. obtainTxcPostListFragment instead
 * returns an ITxcPostFragment, and it and obtainJavaPostListFragment both take an
 * ITxcPostFragmentCallback that the fragment can report back through.
 */
package com.brarofen.commonservice.commongroup;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.brarofen.commonservice.commongroup.bean.JavaPostListTypeBean;
import com.brarofen.commonservice.txcapp.group.ITxcPostFragment;
import com.brarofen.commonservice.txcapp.group.ITxcPostFragmentCallback;

import java.util.List;

public interface CommonGroupService extends IProvider {
    void startGroupNoticePageActivity(Context context);
    /**
     * 注册定位服务 获取用户城市的service
     */
    void startLocation();

    /**
     * 跳转 主页
     */
    void startUserSpaceActivity(int userId);

    void startGroupDetailActivity(int showRecom);

    /**
     * 打开新闻详情 默认展示是否评论
     */
    void startNewsDetailActivity(int newsId, boolean isPublish);

    /**
     * 查看帖子详情
     */
    void startPostDetailActivity(int postId,String objectId,boolean isLoadFirst,int position);

    /**
     * 动态详情页
     */
    void startDynamicDetailActivity(int postId,String objectId);

    /**
     * 跳转 发布页
     */
    void startReleaseNewsActivity(int groupId,int newsId);


    void uploadTrayAgain();

    void uploadClose();


    Fragment obtainPostListFragment(int groupId, int commune_Id);
    /**
     * Five positional arguments, three of them ints, so keep their order when calling; swapping
     * two ints still compiles.
     */
    Fragment obtainRoomListGroupFragment(int showPop, int roomCloseToTop, String roomTitle, int gameCode, String startFrom);
    void startActivityCompetitionActivity(int competition_id);

    void intentFilesDetailsActivity(Context context, View view, int imgIndex, int files_id, List<String> title, List<String> files_urls);

    void startFilesPlayActivity(List<String> files_url, int groupId);


    void clearMmkvData();
    void onActivityStoped();

    void startTxcLineUpActivity(String gameIds,boolean isMyLineUp);


    Fragment obtainTxcLineupFragment();
    Fragment obtainTxcHomeFragment();
    Fragment obtainTxcScoreListFragment();
    /**
     * This is the only obtain method that returns ITxcPostFragment rather than a bare Fragment.
     * Its five booleans are positional, so passing two of them in swapped order still compiles
     * without error.
     */
    ITxcPostFragment obtainTxcPostListFragment(int postType, int bgState, boolean hideHeader,boolean hideHot,boolean showFragmentTitle,boolean showFragmentTopLoading,ITxcPostFragmentCallback callback1);
    void preloadTxcHomeData();

    void startItemImageDetailActivity(int postId, String objectId);
    void startItemVideoDetailActivity(String url);
    void startJavaPostListActivity(int targetUserId);
    /**
     * The options travel in one JavaPostListTypeBean rather than as positional flags. Because that
     * bean is Serializable, it can also be put into a Bundle.
     */
    Fragment obtainJavaPostListFragment(JavaPostListTypeBean type, ITxcPostFragmentCallback callback1);
    Fragment obtainTwMultiHomeFragment();
    Fragment obtainDiscoverFragment();

    void showCopyLineupCodePop(Context context, String title, String content);
    void startCollectionMyInvation(int type,String title);

    Fragment obtainGroupRecommendFragment();
}
