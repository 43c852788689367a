/*
 * Implements the group module's side of CommonGroupService and is registered with ARouter under a
 * route path, so other modules reach it only through the interface. Callers hand it a Context once
 * through init. Most start methods then build an explicit Intent with that stored context, add
 * extras, set FLAG_ACTIVITY_NEW_TASK and start the activity, while the obtain methods build
 * fragments configured through a Bundle or a JavaPostListTypeBean. Several choices branch on
 * PlatformUtil, where the platform code string and isUseTxcUI pick which fragment or activity is
 * used. The remaining methods delegate to shared singletons for location, MMKV storage, upload
 * tasks and data preloading.
 */
package com.brarofen.group.service;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.commonservice.commongroup.CommonGroupService;
import com.brarofen.commonservice.txcapp.group.ITxcPostFragment;
import com.brarofen.commonservice.txcapp.group.ITxcPostFragmentCallback;
import com.brarofen.group.activity.CanyonUserSpaceActivity;
import com.brarofen.group.activity.CollectionOrMyInvationListActivity;
import com.brarofen.group.activity.FilesPlayActivity;
import com.brarofen.group.activity.GroupDetailsActivity;
import com.brarofen.group.activity.GroupImNoticeActivity;
import com.brarofen.group.activity.ImageViewpagerActivity;
import com.brarofen.group.activity.ItemVideoDetailsActivity;
import com.brarofen.group.activity.NewsDetailActivity;
import com.brarofen.group.activity.PostInfoDetailActivity;
import com.brarofen.group.activity.ReleaseNewsActivity;
import com.brarofen.group.bean.FilesPlayBean;
import com.brarofen.group.bean.UserInfo;
import com.brarofen.group.fragment.HomeGroupChildOtheritemFragment;
import com.brarofen.group.fragment.group.HomeNewGroupFragment;
import com.brarofen.group.fragment.group.HomeNewGroupRecommendFragment;
import com.brarofen.group.fragment.group.HomeNewGroupTxcFragment;
import com.brarofen.group.fragment.group.music.HomeMusicGroupListFragment;
import com.brarofen.group.fragment.group.tw.HomeNewDiscoverFragment;
import com.brarofen.group.fragment.group.tw.BraroFenMultiHomeFragment;
import com.brarofen.group.fragment.group.wolf.CompetitionActivity;
import com.brarofen.group.fragment.group.wolf.HomeWolfGroupFragment;
import com.brarofen.group.fragment.group.wolf.competition.CompetitionNewActivity;
import com.brarofen.group.mmkv.MmkvGroupUtils;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.group.utils.LocationUtils;
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils;
import net.lanrorel.mojito.wrap.IJKLoadFactory;
import com.brarofen.group.utils.video.TwActivityVideoCoverLoader;
import com.brarofen.post.activity.JavaComPostListActivity;
import com.brarofen.post.activity.JavaReleaseDynamicsActivity;
import com.brarofen.post.bean.JavaPostListTypeBean;
import com.brarofen.post.fragment.JavaPostListFragment;
import com.brarofen.post.fragment.TxcNewHomeFragment;
import com.brarofen.post.fragment.TxcScoreListFragment;
import com.brarofen.post.pop.PostLineupCopyPop;
import com.brarofen.post.utils.TxcHomeDataUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lanrorel.mojito.Mojito;
import net.lanrorel.mojito.MojitoBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * desc : 小窝部分针对外层提供的接口实现类
 */

@Route(path = "/common_group/GroupServiceImpl")
public class GroupExportInterImpl implements CommonGroupService {
    /**
     * Set by init and used by every Intent-based start method, so init must run before those
     * methods. Because this context need not be an Activity, each Intent started with it carries
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public Fragment obtainGroupRecommendFragment() {
        // Platform codes are checked before isUseTxcUI, so a listed code wins even when the TXC UI
        // is on: platform "144" returns HomeWolfGroupFragment whatever isUseTxcUI says. Calling
        // equals on the literal keeps a null platform from throwing, and null falls through to the
        // UI check.
        if ("64".equals(PlatformUtil.getPlatform())) {//获取音乐小窝
            return new HomeMusicGroupListFragment();
        } else if ("104".equals(PlatformUtil.getPlatform()) || "144".equals(PlatformUtil.getPlatform())
                || "154".equals(PlatformUtil.getPlatform()) || "174".equals(PlatformUtil.getPlatform())) {
            return new HomeWolfGroupFragment();//获取狼人杀小窝
        } else if (PlatformUtil.isUseTxcUI()) {
            return new HomeNewGroupTxcFragment();
        } else {
            return new HomeNewGroupFragment();
        }
    }

    @Override
    public void startGroupDetailActivity(int groupId) {
        Intent intent = new Intent(mContext, GroupDetailsActivity.class);
        // The id goes under "group_id", the same key startReleaseNewsActivity uses for its
        // labelId.
        intent.putExtra("group_id", groupId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    @Override
    public void startUserSpaceActivity(int userId) {
        Intent intent = new Intent(mContext, CanyonUserSpaceActivity.class);
        intent.putExtra("userId", userId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public Fragment obtainPostListFragment(int postType, int targetUserId) {
        // With the TXC UI the list is a JavaPostListFragment with fixed flags: user header shown,
        // hot comments hidden and refresh cancelled. Otherwise a HomeGroupChildOtheritemFragment
        // reads its setup from Bundle keys, with postType stored under "source" and refresh
        // disabled.
        if (PlatformUtil.isUseTxcUI()) {
            JavaPostListTypeBean typeBean=new JavaPostListTypeBean();
            typeBean.setPostType(postType);
            typeBean.setTargetUserId(targetUserId);
            typeBean.setHideUserHeader(false);
            typeBean.setHideHotComment(true);
            typeBean.setCancelRefresh(true);
            return JavaPostListFragment.Companion.getInstance(typeBean);
        } else {
            Fragment fragment = new HomeGroupChildOtheritemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("source", postType);
            bundle.putBoolean("enableRefresh", false);
            bundle.putBoolean("emptyViewTop", true);
            bundle.putInt("userId", targetUserId);
            // Only platform "164" gets the trans_bg flag; on other platforms the key is absent.
            if ("164".equals(PlatformUtil.getPlatform())) {//该平台使用透明背景
                bundle.putBoolean("trans_bg", true);
            }
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public Fragment obtainJavaPostListFragment(com.brarofen.commonservice.commongroup.bean.JavaPostListTypeBean javaPostListTypeBean, ITxcPostFragmentCallback txcNewHomeFragment) {
        // Copies the commonservice bean into the post module's own JavaPostListTypeBean one field
        // at a time, because the two are distinct classes with the same simple name. A field added
        // to the shared bean reaches the fragment only if it is also copied here.
        JavaPostListTypeBean typeBean=new JavaPostListTypeBean();
        typeBean.setPostType(javaPostListTypeBean.getPostType());
        typeBean.setTargetUserId(javaPostListTypeBean.getTargetUserId());
        typeBean.setHideUserHeader(javaPostListTypeBean.isHideUserHeader());
        typeBean.setHideHotComment(javaPostListTypeBean.isHideHotComment());
        typeBean.setCancelRefresh(javaPostListTypeBean.isCancelRefresh());
        typeBean.setAddRvScrollListener(javaPostListTypeBean.isAddRvScrollListener());
        typeBean.setMaxWideImage(javaPostListTypeBean.getMaxWideImage());
        typeBean.setShowFragmentTital(javaPostListTypeBean.isShowFragmentTital());
        JavaPostListFragment postListFragment =  JavaPostListFragment.Companion.getInstance(typeBean);
        // The callback is set on the instance after getInstance rather than passed through the
        // type bean.
        postListFragment.setPostCallback(txcNewHomeFragment);
        return postListFragment;
    }

    @Override
    public ITxcPostFragment obtainTxcPostListFragment(int postType, int targetUserId, boolean hideUserHeader, boolean hideHotComment, boolean cancelRefresh, boolean addRvScrollListener, ITxcPostFragmentCallback txcNewHomeFragment) {
        // Builds the fragment the same way as obtainJavaPostListFragment but from plain
        // parameters. maxWideImage and showFragmentTital are not set, so they keep whatever
        // defaults JavaPostListTypeBean has, and the fragment is returned through the
        // ITxcPostFragment interface.
        JavaPostListTypeBean typeBean=new JavaPostListTypeBean();
        typeBean.setPostType(postType);
        typeBean.setTargetUserId(targetUserId);
        typeBean.setHideUserHeader(hideUserHeader);
        typeBean.setHideHotComment(hideHotComment);
        typeBean.setCancelRefresh(cancelRefresh);
        typeBean.setAddRvScrollListener(addRvScrollListener);
        JavaPostListFragment postListFragment =  JavaPostListFragment.Companion.getInstance(typeBean);
        postListFragment.setPostCallback(txcNewHomeFragment);
        return postListFragment;
    }

    @Override
    public Fragment obtainTwMultiHomeFragment() {
        return new BraroFenMultiHomeFragment();
    }

    @Override
    public Fragment obtainDiscoverFragment() {
        return new HomeNewDiscoverFragment();
    }

    //发布动态
    @Override
    public void startReleaseNewsActivity(int postType, int labelId) {
        Intent intent;
        // The TXC branch passes neither postType nor labelId. Only the other branch forwards them,
        // with labelId under "group_id" and postType under "release_from".
        if (PlatformUtil.isUseTxcUI()) {
            intent = new Intent(mContext, JavaReleaseDynamicsActivity.class);
        } else {
            intent = new Intent(mContext, ReleaseNewsActivity.class);
            intent.putExtra("group_id", labelId);
            intent.putExtra("release_from", postType);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    //进入帖子大图浏览页面
    @Override
    public void startItemImageDetailActivity(int clickPosition, String bean) {
        Intent intent = new Intent(mContext, ImageViewpagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ClickPosition", clickPosition);
        // The caller's string goes under ImageDataExport unchanged; nothing is parsed here.
        intent.putExtra("ImageDataExport", bean);
        mContext.startActivity(intent);
    }

    //进入视频播放页面
    @Override
    public void startItemVideoDetailActivity(String videoUrl) {
        Intent intent = new Intent(mContext, ItemVideoDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("videoUrl", videoUrl);
        mContext.startActivity(intent);
    }

    //我的参加和收藏
    @Override
    public void startCollectionMyInvation(int fromType, String fromTypeTitle) {
        Intent intent = new Intent(mContext, CollectionOrMyInvationListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fromType", fromType);
        intent.putExtra("fromTypeTitle", fromTypeTitle);
        mContext.startActivity(intent);
    }

    //进入动态详情
    @Override
    public void startDynamicDetailActivity(int postId, String userInfo) {
        // Opens the same activity as startPostDetailActivity but without the labelId or
        // ifShowSoftKeyBoard extras, so those keys are simply absent.
        Intent intent = new Intent(mContext, PostInfoDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("postId", postId);
        // userInfo is JSON that is parsed into a UserInfo. If parsing throws, the stack trace is
        // printed, the extra is left out and the activity still starts with postId only.
        try {
            intent.putExtra("userInfo", (UserInfo) GsonUtil.fromJson(userInfo, UserInfo.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContext.startActivity(intent);
    }

    //进入帖子详情
    @Override
    public void startPostDetailActivity(int postId, String userInfo, boolean ifShowSoftKeyBoard, int labelId) {
        Intent intent = new Intent(mContext, PostInfoDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("postId", postId);
        intent.putExtra("labelId", labelId);
        intent.putExtra("ifShowSoftKeyBoard", ifShowSoftKeyBoard);
        try {
            // As in startDynamicDetailActivity, a parse failure drops only the userInfo extra; the
            // other three extras are already set.
            intent.putExtra("userInfo", (UserInfo) GsonUtil.fromJson(userInfo, UserInfo.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContext.startActivity(intent);
    }

    //进入新闻稿件详情
    @Override
    public void startNewsDetailActivity(int postId, boolean ifShowSoftKeyBoard) {
        Intent intent = new Intent(mContext, NewsDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("postId", postId);
        intent.putExtra("ifShowSoftKeyBoard", ifShowSoftKeyBoard);
        mContext.startActivity(intent);
    }


    @Override
    public void startLocation() {
        // Both location calls go to the same LocationUtils singleton, and startLocation hands it
        // the context stored by init.
        LocationUtils.getInstance().startLocation(mContext);
    }

    @Override
    public void onActivityStoped() {
        LocationUtils.getInstance().onActivityStoped();
    }

    @Override
    public void clearMmkvData() {
        MmkvGroupUtils.getInstance().clear();
    }

    @Override
    public void uploadClose() {
        // finishCurrentTask is called before the BaseEvenTagBean tagged 5036 is posted on the
        // default EventBus.
        UploadAttachmentsAndPublishUtils.getInstance().finishCurrentTask();
        EventBus.getDefault().post(new BaseEvenTagBean(5036));
    }

    @Override
    public void uploadTrayAgain() {
        // The retry uses the application-wide AppContext.mAppContext rather than the context
        // stored by init.
        UploadAttachmentsAndPublishUtils.getInstance().reLoadCurrentTask(AppContext.mAppContext);
    }

    @Override
    public void intentFilesDetailsActivity(Context context, View rv, int id, int currentposition,
                                           List<String> srcUrlList, List<String> coverUrlList) {
        // Opens the viewer over srcUrlList with coverUrlList, starting at currentposition, and
        // passes rv and id to views. rv is cast inside the builder, so it must be a RecyclerView.
        // Any exception thrown out of start is caught and printed, and the call then shows
        // nothing.
        try {
            Mojito.Companion.start(context, (MojitoBuilder builder) -> {
                builder.urls(srcUrlList, coverUrlList);
                // Both lambdas ignore their index argument: the first gives every index a new
                // IJKLoadFactory, and the second returns false for all of them.
                builder.multiContentLoader(integer -> new IJKLoadFactory(), integer -> false);
                builder.setActivityCoverLoader(new TwActivityVideoCoverLoader());
                builder.position(currentposition);
                builder.views((RecyclerView) rv, id);
                // Returning null satisfies the Kotlin function type's Unit result when the builder
                // lambda is written in Java.
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startActivityCompetitionActivity(int type) {
        // Only type 0 opens CompetitionActivity; every other value, negative ones included, opens
        // CompetitionNewActivity.
        if (type == 0) {
            Intent intent = new Intent(mContext, CompetitionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, CompetitionNewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void startFilesPlayActivity(List<String> filesPlayBeanList, int currentposition) {
        Intent intent = new Intent(mContext, FilesPlayActivity.class);
        List<FilesPlayBean> list = new ArrayList<>();
        // Each string is parsed with GsonUtil into a FilesPlayBean in the same order, so
        // currentposition still points at the matching item. A null or empty input sends an empty
        // list. Unlike the detail starters, nothing here catches an exception from parsing.
        if (filesPlayBeanList != null && filesPlayBeanList.size() > 0) {
            for (int i = 0; i < filesPlayBeanList.size(); i++) {
                list.add(GsonUtil.fromJson(filesPlayBeanList.get(i), FilesPlayBean.class));
            }
        }
        // The cast selects the Serializable overload of putExtra, and ArrayList itself is
        // Serializable.
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("currentposition", currentposition);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public Fragment obtainRoomListGroupFragment(int parent_id, int typeId, String typeTitle, int subTypeId, String subTypeTitle) {
        Fragment fragment = new HomeNewGroupRecommendFragment();
        Bundle bundle = new Bundle();

        // secondLabelId is always -1 here, and parent_id is passed on as firstLabelId.
        bundle.putInt("secondLabelId", -1);
        bundle.putInt("firstLabelId", parent_id);
        bundle.putInt("typeId", typeId);
        bundle.putInt("subTypeId", subTypeId);
        bundle.putString("typeTitle", typeTitle);
        bundle.putString("subTypeTitle", subTypeTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void startGroupNoticePageActivity(Context context) {
        Intent intent = new Intent(mContext, GroupImNoticeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public Fragment obtainTxcHomeFragment() {
        return TxcNewHomeFragment.Companion.getInstance();
    }

    @Override
    public void startJavaPostListActivity(int postType) {
        Intent intent = new Intent(mContext, JavaComPostListActivity.class);
        intent.putExtra("postType", postType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public Fragment obtainTxcScoreListFragment() {
        return  TxcScoreListFragment.Companion.getInstance();
    }

    @Override
    public Fragment obtainTxcLineupFragment() {
        return  new Fragment();
    }

    @Override
    public void preloadTxcHomeData() {
        // Starts two data fetches and ignores any result; the second is called with -1.
        TxcHomeDataUtils.getTxcHomeBannerData();
        TxcHomeDataUtils.getTxcJavaSearchLineUp(-1);
    }

    @Override
    public void startTxcLineUpActivity(String lineupId,boolean scrollComment) {
        // Builds the web page URL from the domain registered under "BASE_URL_WEB_TUXIAOCHAN" plus
        // a fixed path, with lineupId appended as the last query value. For a lineupId of "12",
        // the URL ends in lineupId=12.
        String urlStr=DomainManager.fetchDomainUrl("BASE_URL_WEB_TUXIAOCHAN")+"txch5#/pages/post/detail_new?app=1&lineupId="+lineupId;
        // If the chat room service cannot be obtained, nothing opens and no error is reported. The
        // service is fetched twice, once for the check and once for the call.
        if (ARouterUtil.navigationChatRoomService() != null)
            ARouterUtil.navigationChatRoomService().startWebActivity(urlStr,false);
    }

    @Override
    public void showCopyLineupCodePop(Context context,String lineupId,String lineupCode) {
        // Uses the passed context, not the stored one, for both the clipboard and the popup. The
        // lineup code is copied first, and the popup is then shown for lineupId.
        ClipboardManager cm= (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("兔小铲", lineupCode);
        cm.setPrimaryClip(mClipData);

        new PostLineupCopyPop(context,lineupId).showPopupWindow();
    }
}
