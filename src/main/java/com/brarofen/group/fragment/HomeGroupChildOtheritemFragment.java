package com.brarofen.group.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.fragment.BaseLazyFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.PostInfoBean;
import com.brarofen.group.bean.PostInfoListBean;
import com.brarofen.group.bean.TwLocation;
import com.brarofen.group.multiItem.post.MediaMoreMutiPostListItem;
import com.brarofen.group.multiItem.post.MediaSingleMutiPostListItem;
import com.brarofen.group.multiItem.post.TextMutiPostListItem;
import com.brarofen.group.multiItem.post.VideoSingleMutiPostListItem;
import com.brarofen.group.multiItem.post.VoiceSingleMutiPostListItem1;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.LocationUtils;
import com.brarofen.mediaplayer.player.VideoViewManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A page-by-page list of posts. With argument "userId" > 0 it lists that user's posts (the post
 * list other modules obtain through obtainPostListFragment, "source" giving the rows' style);
 * otherwise the posts of the label "firstLabelId" / "secondLabelId" (-1: all of the first
 * label), one tab of HomeGroupChildOtherFragment. "enableRefresh" false turns pull-to-refresh
 * off; "trans_bg" true leaves the list without its background.
 */
public class HomeGroupChildOtheritemFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener {
    private static final int REFLUSH_LIST = 0;
    private static final int LOADMORE_LIST = 1;

    private int firstLabelId;
    private int secondLabelId = -1;
    private int userId;
    private int source = 1;
    private boolean enableRefresh = true;
    private int pager = 1;
    private String pageCursor = "";
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ProgressBar pbFirstReflush;
    private MultiItemTypeAdapter<PostInfoBean> mAdapter;
    private final List<PostInfoBean> mListData = new ArrayList<>();

    private void initExtra() {
        Bundle args = getArguments();
        if (args != null) {
            firstLabelId = args.getInt("firstLabelId", 0);
            secondLabelId = args.getInt("secondLabelId", -1);
            userId = args.getInt("userId", 0);
            source = args.getInt("source", source);
            enableRefresh = args.getBoolean("enableRefresh", true);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_group_child_other_item;
    }

    @Override
    protected void initView() {
        initExtra();
        mRefreshLayout = rootView.findViewById(R.id.srl_refresh);
        mRecyclerView = rootView.findViewById(R.id.rv_group_other);
        pbFirstReflush = rootView.findViewById(R.id.pb_first_reflush);
        RelativeLayout rlContent = rootView.findViewById(R.id.rl_content);
        if (getArguments() != null && getArguments().getBoolean("trans_bg", false)) {
            rlContent.setBackground(null);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setEnableRefresh(enableRefresh);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mAdapter = new MultiItemTypeAdapter<>(getFragmentActivity(), mListData);
        mAdapter.addItemViewDelegate(new MediaSingleMutiPostListItem(getFragmentActivity(), source, firstLabelId));
        mAdapter.addItemViewDelegate(new MediaMoreMutiPostListItem(getFragmentActivity(), source, firstLabelId));
        mAdapter.addItemViewDelegate(new VideoSingleMutiPostListItem(getFragmentActivity(), source, firstLabelId));
        mAdapter.addItemViewDelegate(new VoiceSingleMutiPostListItem1(getFragmentActivity(), source, firstLabelId));
        mAdapter.addItemViewDelegate(new TextMutiPostListItem(getFragmentActivity(), source, firstLabelId));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getFragmentActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        pbFirstReflush.setVisibility(View.VISIBLE);
        flushPagerData(REFLUSH_LIST);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
            pager = 1;
            pageCursor = "";
            flushPagerData(REFLUSH_LIST);
        } else {
            mRefreshLayout.finishRefresh();
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
            pager += 1;
            flushPagerData(LOADMORE_LIST);
        } else {
            mRefreshLayout.finishLoadMore();
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
        }
    }

    /** Does nothing before the view exists or while the list is empty. */
    public void scrollTop() {
        if (mRecyclerView != null && !mListData.isEmpty()) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    private Observable<PostInfoListBean> request() {
        GroupService groupService = CommonServiceFactory.getInstance().createCommonService(GroupService.class);
        if (userId > 0) {
            return groupService.getPostListByUserIdWithGo(pager, userId);
        }
        TwLocation location = LocationUtils.getInstance().getLocation();
        return groupService.getPostList(pageCursor, firstLabelId, secondLabelId, 0,
                location == null ? 0 : location.getLatitude(), location == null ? 0 : location.getLongitude());
    }

    private void flushPagerData(final int status) {
        request().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<PostInfoListBean>() {
                    @Override
                    public void onNext(PostInfoListBean postInfoListBean) {
                        super.onNext(postInfoListBean);
                        pbFirstReflush.setVisibility(View.GONE);
                        if (postInfoListBean.getCode() != 0 || postInfoListBean.getData() == null) {
                            dealError(status, postInfoListBean.getMessage());
                            return;
                        }
                        List<PostInfoBean> page = postInfoListBean.getData().getPostInfoBeans();
                        if (page == null) {
                            page = new ArrayList<>();
                        }
                        pageCursor = postInfoListBean.getData().getPageCursor();
                        dealPostInfoBeans(page);
                        if (status == REFLUSH_LIST) {
                            mListData.clear();
                            mListData.addAll(page);
                            mAdapter.notifyDataSetChanged();
                            mRefreshLayout.finishRefresh();
                        } else {
                            int start = mListData.size();
                            mListData.addAll(page);
                            mAdapter.notifyItemRangeInserted(start, page.size());
                        }
                        if (postInfoListBean.getData().getIsMore() == 1) {
                            mRefreshLayout.setNoMoreData(false);
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pbFirstReflush.setVisibility(View.GONE);
                        dealError(status, null);
                    }
                });
    }

    /**
     * Each post gets its row from its attachments: one attachment gives that attachment's file
     * type, more than one gives 5, none gives 0.
     */
    private void dealPostInfoBeans(List<PostInfoBean> posts) {
        for (PostInfoBean post : posts) {
            if (post == null) {
                continue;
            }
            List<Attachment> attachments = post.getAttachments();
            if (attachments != null && attachments.size() == 1) {
                post.setAttachmentType(attachments.get(0).getFileType());
            } else if (attachments != null && attachments.size() > 1) {
                post.setAttachmentType(5);
            } else {
                post.setAttachmentType(0);
            }
        }
    }

    private void dealError(int status, String message) {
        if (status == REFLUSH_LIST) {
            mRefreshLayout.finishRefresh();
        } else {
            pager = Math.max(1, pager - 1);
            mRefreshLayout.finishLoadMore();
        }
        BaseToastUtils.getInstance().showToast(message != null && !message.isEmpty() ? message
                : AppContext.mAppContext.getResources().getString(R.string.network_load_error));
    }

    /** Tag 5033 (a post was deleted elsewhere) removes that post from the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean evenTagBean) {
        if (evenTagBean == null || evenTagBean.getTag() != 5033 || evenTagBean.getValue() <= 0) {
            return;
        }
        for (int i = 0; i < mListData.size(); i++) {
            if (mListData.get(i).getPostCommentId() == evenTagBean.getValue()) {
                mListData.remove(i);
                mAdapter.notifyItemRemoved(i);
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoViewManager.instance().stopPlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
