package com.brarofen.group.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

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
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.bean.NewsInfoBean;
import com.brarofen.group.bean.NewsInfoListBean;
import com.brarofen.group.bean.TwLocation;
import com.brarofen.group.inter.HomeNewsListInter;
import com.brarofen.group.multiItem.news.PicMutiNewsListItem;
import com.brarofen.group.multiItem.news.TextMutiNewsListItem;
import com.brarofen.group.multiItem.news.VideoSingleMutiNewsListItem;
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
 * A page-by-page list of news posts. What it lists follows the source: 3 the signed-in user's own
 * news, 5 the news they collected, 6 the news of the user in argument "userId" (user space), 8
 * and the default (the hot page's tabs) the news of a label - argument "tagId" when positive
 * (for a label of "tagType" 2, "tagId" is the posts' type), else the news of type "tagType". A
 * host that shows its own refresh header passes itself with setHomeNewsListInter, and a finished
 * refresh is reported to it instead.
 */
public class HomeNewsListFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener {
    public static final int SOURCE_MINE = 3;
    public static final int SOURCE_COLLECT = 5;
    public static final int SOURCE_USER_SPACE = 6;
    public static final int SOURCE_LABEL = 8;
    private static final int REFLUSH_LIST = 0;
    private static final int LOADMORE_LIST = 1;
    private static final int PAGE_SIZE = 10;

    private int source;
    private int tagType;
    private int tagId;
    private int userId;
    private int pager = 1;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private EmptyStatusView emptyStatusView;
    private ProgressBar pbFirstReflush;
    private MultiItemTypeAdapter<NewsInfoBean> mAdapter;
    private final List<NewsInfoBean> mListData = new ArrayList<>();
    private HomeNewsListInter homeNewsListInter;

    public HomeNewsListFragment() {
    }

    public HomeNewsListFragment(int source) {
        this.source = source;
    }

    public void setHomeNewsListInter(HomeNewsListInter homeNewsListInter) {
        this.homeNewsListInter = homeNewsListInter;
    }

    private void initExtra() {
        Bundle args = getArguments();
        if (args != null) {
            source = args.getInt("source", source);
            tagType = args.getInt("tagType", 0);
            tagId = args.getInt("tagId", 0);
            userId = args.getInt("userId", 0);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_group_home_invation_list;
    }

    @Override
    protected void initView() {
        initExtra();
        mRefreshLayout = rootView.findViewById(R.id.sm_item_flush);
        mRecyclerView = rootView.findViewById(R.id.rv_news);
        emptyStatusView = rootView.findViewById(R.id.empty_status_View);
        pbFirstReflush = rootView.findViewById(R.id.pb_first_reflush);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setEnableRefresh(homeNewsListInter == null);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mAdapter = new MultiItemTypeAdapter<>(getFragmentActivity(), mListData);
        mAdapter.addItemViewDelegate(new TextMutiNewsListItem(getFragmentActivity(), source));
        mAdapter.addItemViewDelegate(new PicMutiNewsListItem(getFragmentActivity(), source));
        mAdapter.addItemViewDelegate(new VideoSingleMutiNewsListItem(getFragmentActivity(), source));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getFragmentActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        pbFirstReflush.setVisibility(View.VISIBLE);
        flushPagerData(REFLUSH_LIST);
    }

    /** Reloads the first page; the hosts call it from their own refresh header. */
    public void onRefresh() {
        if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
            pager = 1;
            emptyStatusView.hideNetErrorView();
            emptyStatusView.hideEmptyDataView();
            flushPagerData(REFLUSH_LIST);
        } else {
            finishRefresh();
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
            if (mListData.isEmpty()) {
                emptyStatusView.showNetErrorView();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
            pager += 1;
            flushPagerData(LOADMORE_LIST);
        } else {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
            mRefreshLayout.finishLoadMore();
        }
    }

    /** Does nothing before the view exists or while the list is empty. */
    public void scrollTop() {
        if (mRecyclerView != null && !mListData.isEmpty()) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    private Observable<NewsInfoListBean> request() {
        GroupService groupService = CommonServiceFactory.getInstance().createCommonService(GroupService.class);
        TwLocation location = LocationUtils.getInstance().getLocation();
        double latitude = location == null ? 0 : location.getLatitude();
        double longitude = location == null ? 0 : location.getLongitude();
        switch (source) {
            case SOURCE_MINE:
                return groupService.getPostsForUser("json", pager,
                        MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID),
                        latitude + "", longitude + "", 0, PAGE_SIZE);
            case SOURCE_COLLECT:
                return groupService.getLolCollectList("json", pager, latitude + "", longitude + "");
            case SOURCE_USER_SPACE:
                return groupService.getPostsForUser("json", pager, userId, latitude + "", longitude + "", 0, PAGE_SIZE);
            default:
                if (tagId > 0 && tagType != 2) {
                    return groupService.getGameinfoListByLabel("json", pager, tagId, latitude, longitude, 0, PAGE_SIZE);
                }
                return groupService.getGameinfoList("json", pager, tagType == 2 && tagId > 0 ? tagId : tagType, latitude, longitude, 0, PAGE_SIZE);
        }
    }

    private void flushPagerData(final int status) {
        request().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<NewsInfoListBean>() {
                    @Override
                    public void onNext(NewsInfoListBean newsInfoListBean) {
                        super.onNext(newsInfoListBean);
                        pbFirstReflush.setVisibility(View.GONE);
                        if (newsInfoListBean.getCode() != 0 || newsInfoListBean.getData() == null) {
                            dealError(status);
                            return;
                        }
                        List<NewsInfoBean> page = newsInfoListBean.getData().getPostInfoBeans();
                        if (page == null) {
                            page = new ArrayList<>();
                        }
                        dealItemTypes(page);
                        if (status == REFLUSH_LIST) {
                            mListData.clear();
                            mListData.addAll(page);
                            mAdapter.notifyDataSetChanged();
                            finishRefresh();
                        } else {
                            int start = mListData.size();
                            mListData.addAll(page);
                            mAdapter.notifyItemRangeInserted(start, page.size());
                        }
                        if (newsInfoListBean.getData().getIsMore() == 1) {
                            mRefreshLayout.setNoMoreData(false);
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (mListData.isEmpty()) {
                            emptyStatusView.showEmptyDataView();
                        } else {
                            emptyStatusView.hideEmptyDataView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pbFirstReflush.setVisibility(View.GONE);
                        dealError(status);
                    }
                });
    }

    /**
     * Picks each post's row from its first attachment: 2 for a video, 1 for pictures, 0 for text
     * only. The news list has no voice row, so a voice post shows as text.
     */
    private void dealItemTypes(List<NewsInfoBean> page) {
        for (NewsInfoBean bean : page) {
            if (bean == null) {
                continue;
            }
            int type = 0;
            if (bean.getAttachments() != null && !bean.getAttachments().isEmpty()) {
                int fileType = bean.getAttachments().get(0).getFileType();
                if (fileType == 2) {
                    type = 2;
                } else if (fileType != 3) {
                    type = 1;
                }
            }
            bean.setNewsItemType(type);
        }
    }

    private void dealError(int status) {
        if (status == REFLUSH_LIST) {
            finishRefresh();
        } else {
            // The failed page is asked again on the next load-more.
            pager = Math.max(1, pager - 1);
            mRefreshLayout.finishLoadMore();
        }
        if (mListData.isEmpty()) {
            emptyStatusView.showEmptyDataView();
        }
        BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.network_load_error));
    }

    private void finishRefresh() {
        if (homeNewsListInter != null) {
            homeNewsListInter.finishRefresh();
        } else {
            mRefreshLayout.finishRefresh();
        }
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
        if (mListData.isEmpty()) {
            emptyStatusView.showEmptyDataView();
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
