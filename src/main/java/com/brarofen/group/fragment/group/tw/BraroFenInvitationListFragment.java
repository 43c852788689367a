/*
 * Shows a paged list of posts in a RecyclerView, with pull-to-refresh and load-more provided by
 * SmartRefreshLayout. Arguments packed by getInstance choose the server endpoint and its tag
 * filters, and the same arguments feed the reporting parameters. initView binds views and creates
 * the layout manager, initListener wires scroll tracking and the refresh callbacks, and initData
 * registers for EventBus and starts the first refresh. flushPagerData runs the request off the
 * main thread and, back on the main thread, replaces or appends to mListData, the same list object
 * the adapter renders. Paging state lives in pager for page-numbered endpoints and pageCursor for
 * cursor endpoints, and both are reset on refresh.
 */
package com.brarofen.group.fragment.group.tw;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.fragment.BaseLazyFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.refresh.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.bean.InvitationListBean;
import com.brarofen.group.bean.ReportParamsBean;
import com.brarofen.group.bean.TwLocation;
import com.brarofen.group.inter.HomeNewsListInter;
import com.brarofen.group.multiItem.intation.PicMutiIntationListItem;
import com.brarofen.group.multiItem.intation.TextMutiIntationListItem;
import com.brarofen.group.multiItem.intation.VideoSingleMutiIntationListItem;
import com.brarofen.group.multiItem.intation.VoiceSingleMutiIntationListItem;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.LocationUtils;
import com.brarofen.group.utils.video.ScrollCalculatorHelper;
import com.brarofen.mediaplayer.player.VideoViewManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment itself is registered in initListener as both the refresh listener and the load-more
 * listener.
 */
public class BraroFenInvitationListFragment extends BaseLazyFragment implements OnLoadMoreListener,
        OnRefreshLoadMoreListener {
    //当前页码
    private int pager = 1;
    //String类型cursor
    private String pageCursor;
    /**
     * Status codes passed to flushPagerData and captured by its observer, so each reply knows
     * whether to replace the list or append to it.
     */
    private int REFLUSH_LIST = 0;
    private int LOADMORE_LIST = 1;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Reads mListData directly, so every change to that list must be followed by a notify call on
     * this adapter.
     */
    private MultiItemTypeAdapter mAdapter;
    private EmptyStatusView emptyStatusView;
    //用于存放数据
    private List<InvitationListBean.DataBean.PostInfoBeansBean> mListData = new ArrayList<InvitationListBean.DataBean.PostInfoBeansBean>();
    /**
     * Both keep -1 only when the fragment has no arguments, and are sent as-is to the label
     * endpoints.
     */
    private int tagType = -1;
    private int subTagId = -1;
    /**
     * Read once in initView from MMKV, and used only by the fromType 1 request.
     */
    private int currentUid;
    // 最大获取帖子条数
    private final long maxPostSize = 10;
    /**
     * Used both in the report parameters for list items and as type_title in addReport.
     */
    private String subTagname = "";
    /**
     * Created in initListener with a screen band, and fed every scroll state change and scroll
     * offset.
     */
    private ScrollCalculatorHelper scrollCalculatorHelper;
    /**
     * Selects the request: 1 is the user's own posts, 2 is the user's collections, 3 is the
     * recommended list, 4 is the label list with a final flag of 1, and any other value is the
     * label list with a final flag of 0.
     */
    private int fromType;
    /**
     * Passed to every item delegate, and falls back to "#FF6691" when the argument is null.
     */
    private String themeColor;
    /**
     * Made visible before the first request in initData, and hidden on the first reply or error.
     */
    private ProgressBar pbFirstReflush;
    /**
     * When set, refresh completion is reported here instead of to mRefreshLayout.finishRefresh,
     * for success, failure and the offline case.
     */
    private HomeNewsListInter homeNewsListInter;

    /**
     * Packs the arguments under keys that initExtra and initRecyclerView read back; parentTabId
     * and parentTabName are read only in initRecyclerView, for the report parameters.
     */
    public static BraroFenInvitationListFragment getInstance(int tagType, int subTagId, String subTagname, int parentTabId, String parentTabName,
                                                String themeColor, int fromType) {
        BraroFenInvitationListFragment fragment = new BraroFenInvitationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tagType", tagType);
        bundle.putInt("subTagId", subTagId);
        bundle.putInt("parentTabId", parentTabId);
        bundle.putString("subTagname", subTagname);
        bundle.putString("parentTabName", parentTabName);
        bundle.putString("themeColor", themeColor);
        bundle.putInt("fromType", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no arguments, every field keeps its initializer, so themeColor stays null rather than
     * getting its default.
     */
    private void initExtra() {
        if (getArguments() != null) {
            tagType = getArguments().getInt("tagType");
            fromType = getArguments().getInt("fromType");
            subTagId = getArguments().getInt("subTagId");
            subTagname = getArguments().getString("subTagname", "");
            themeColor = getArguments().getString("themeColor", "#FF6691");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_group_home_invation_list;
    }

    /**
     * linearLayoutManager is created here because both the scroll listener and initRecyclerView
     * use it later.
     */
    @Override
    protected void initView() {
        initExtra();
        currentUid = MmkvDataUtils.getInstance().readInt("currentUid");
        mRefreshLayout = rootView.findViewById(R.id.sm_item_flush);
        mRecyclerView = rootView.findViewById(R.id.rv_news);
        emptyStatusView = rootView.findViewById(R.id.empty_status_View);
        pbFirstReflush = rootView.findViewById(R.id.pb_first_reflush);
        initSmartRefresh();
        // Must exist before initRecyclerView attaches it and before the scroll listener queries it
        // for visible positions.
        linearLayoutManager = new LinearLayoutManager(getFragmentActivity());
    }

    /**
     * Casts the layout's footer to NewClassicsFooter, so the layout file must declare that footer
     * type or these casts fail.
     */
    private void initSmartRefresh() {

        NewClassicsFooter newClassicsFooter = (NewClassicsFooter) mRefreshLayout.getRefreshFooter();
        // Translate style makes the footer slide along with the list content.
        newClassicsFooter.setSpinnerStyle(SpinnerStyle.Translate);

        mRefreshLayout.setFooterHeight(48);
        ((NewClassicsFooter)mRefreshLayout.getRefreshFooter()).setFinishDuration(0);
    }

    /**
     * Builds a band around the screen centre, extending 100 dp above and below it. For example, on
     * a 1920 px screen where 100 dp is 300 px, the band runs from 660 to 1260 px, and
     * ScrollCalculatorHelper receives it together with the player view id.
     */
    @Override
    protected void initListener() {
        super.initListener();
        int firstVisibleItem = DimensionUtil.screenHeight() / 2 - DimensionUtil.dp2px(100);
        int lastVisibleItem = DimensionUtil.screenHeight() / 2 + DimensionUtil.dp2px(100);
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.ijkv_post_list, firstVisibleItem, lastVisibleItem);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // These fields shadow the outer locals of the same names and hold adapter positions,
            // not pixel offsets.
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Forwarding idle and drag state changes lets the helper react when scrolling
                // stops.
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positions come from linearLayoutManager, which is why that same manager has to
                // be the one set on the RecyclerView.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                Log.i("onScrolled", "onScrolled:" + dx + dy);
                // The last argument is last minus first, so with positions 3 to 7 visible it is 4,
                // one less than the number of visible rows.
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });
        // The library calls onRefresh(RefreshLayout), which delegates to the no-argument
        // onRefresh.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Should be set before a refresh finishes, because every refresh completion checks this field
     * at that moment.
     */
    public void setHomeNewsListInter(HomeNewsListInter homeNewsListInter) {
        this.homeNewsListInter = homeNewsListInter;
    }

    /**
     * The isRegistered guard stops a repeated initData from registering twice, which EventBus
     * rejects with an exception.
     */
    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecyclerView();
        // The spinner covers the first load, since the refresh header is not pulled for that
        // request.
        pbFirstReflush.setVisibility(View.VISIBLE);
        flushPagerData(REFLUSH_LIST);
    }

    /**
     * Builds the report parameters from the parent tab arguments (-1 and "" when missing) and
     * registers four item delegates on an adapter that shares mListData.
     */
    private void initRecyclerView() {
        int routeId = -1;
        String routeTitle = "";
        if (getArguments() != null) {
            routeId = getArguments().getInt("parentTabId");
            routeTitle = getArguments().getString("parentTabName", "");
        }
        ReportParamsBean reportParamsBean = new ReportParamsBean(routeId, subTagId, routeTitle, subTagname, "video");
        // The adapter holds this exact list instance, so flushPagerData and the event handler
        // mutate it in place rather than replacing it.
        mAdapter = new MultiItemTypeAdapter<>(getFragmentActivity(), mListData);
        TextMutiIntationListItem textMutiIntationListItem = new TextMutiIntationListItem(getFragmentActivity(), themeColor, reportParamsBean);
        PicMutiIntationListItem picMutiIntationListItem = new PicMutiIntationListItem(getFragmentActivity(), themeColor, reportParamsBean);
        VideoSingleMutiIntationListItem videoSingleMutiIntationListItem = new VideoSingleMutiIntationListItem(getFragmentActivity(), themeColor, reportParamsBean);
        VoiceSingleMutiIntationListItem voiceSingleMutiIntationListItem = new VoiceSingleMutiIntationListItem(getFragmentActivity(), themeColor, reportParamsBean);

        // Each post gets its newsItemType in dealPostInfoBeans before it enters the list these
        // delegates render.
        mAdapter.addItemViewDelegate(textMutiIntationListItem);

        mAdapter.addItemViewDelegate(picMutiIntationListItem);

        mAdapter.addItemViewDelegate(videoSingleMutiIntationListItem);

        mAdapter.addItemViewDelegate(voiceSingleMutiIntationListItem);


        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pager is advanced before the request, and detalError steps it back if the load fails.
        // Cursor endpoints advance through the pageCursor stored by the previous reply.
        if (NetworkUtil.isAvailable(getFragmentActivity())) {
            pager += 1;
            flushPagerData(LOADMORE_LIST);
        } else {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
            // Without a network no request is made, so the footer animation has to be ended here.
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Clearing pageCursor and setting pager to 1 makes every endpoint return its first page.
     */
    public void onRefresh() {
        if (NetworkUtil.isAvailable(getFragmentActivity())) {
            // 刷新全部重置
            pageCursor = "";
            pager = 1;
            emptyStatusView.hideNetErrorView();
            emptyStatusView.hideEmptyDataView();
            flushPagerData(REFLUSH_LIST);
        } else {
            // Refresh completion goes to the outside listener when one is set, matching the
            // success path.
            if (homeNewsListInter != null) {
                homeNewsListInter.finishRefresh();
            } else {
                mRefreshLayout.finishRefresh();
            }
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
            // When stale rows are on screen they stay, and only an empty list shows the network
            // error view.
            if (mListData.size() == 0) {
                emptyStatusView.showNetErrorView();
            }
        }
    }

    /**
     * Assigned in initView. It is declared here and used by both the scroll listener and
     * initRecyclerView.
     */
    private LinearLayoutManager linearLayoutManager;

    //上下拉刷新
    private void flushPagerData(final int status) {
        // The location is read fresh for each request. When it is null, the string endpoints
        // receive "0" and the numeric ones receive 0 for both coordinates.
        TwLocation twLocation = LocationUtils.getInstance().getLocation();
        GroupService groupService = CommonServiceFactory.getInstance().createCommonService(GroupService.class);
        Observable observable = null;
        // For example, fromType 2 with no location calls the collection endpoint with pager and
        // "0", "0". fromType 1 ignores location entirely.
        if (fromType == 1) {
            //自己的发布列表
            observable = groupService.getNewMyPostListWithGo(pager, currentUid);
        } else if (fromType == 2) {
            //我的收藏列表
            observable = groupService.getNewCollectListWithGo(pager, twLocation == null ? "0" : twLocation.getLatitude() + "",
                    twLocation == null ? "0" : twLocation.getLongitude() + "");
        } else if (fromType == 3) {
            // Cursor-based: an empty pageCursor requests the first page, as set by onRefresh.
            observable = groupService.postInvitationListRecomWithGo(pageCursor, twLocation == null ? "0" : twLocation.getLatitude() + "", twLocation == null ? "0" : twLocation.getLongitude() + "");
        } else if (fromType == 4) {
            // Label request capped at maxPostSize posts; it differs from the default branch only
            // in the final flag.
            observable = groupService.getPostListByLabelWithGo(tagType, pageCursor, subTagId, twLocation == null ? 0 : twLocation.getLatitude(), twLocation == null ? 0 : twLocation.getLongitude(), maxPostSize, 1);
        } else {
            observable = groupService.getPostListByLabelWithGo(tagType, pageCursor, subTagId, twLocation == null ? 0 : twLocation.getLatitude(), twLocation == null ? 0 : twLocation.getLongitude(), maxPostSize, 0);
        }
        // Leaves without a request, so the spinner and refresh state are left as they are.
        if (observable == null) {
            return;
        }
        // The network call runs on the io scheduler, and results arrive on the main thread, where
        // onNext and onError update views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<InvitationListBean>() {

                    @Override
                    public void onNext(InvitationListBean newsInfoListBean) {
                        super.onNext(newsInfoListBean);
                        pbFirstReflush.setVisibility(View.GONE);
                        // A reply counts as success only when code is 0 and data is present.
                        // Anything else goes down the same path as a thrown error.
                        if (newsInfoListBean.getCode() == 0 && newsInfoListBean.getData() != null) {
                            if (mListData == null) {
                                mListData = new ArrayList<>();
                            }
                            if (newsInfoListBean.getData().getPostInfoBeans() != null) {
                                // The cursor is stored only on a successful reply that has a post
                                // list, so a failed load reuses the old cursor.
                                pageCursor = newsInfoListBean.getData().getPageCursor();
                                // A refresh clears the list even when the reply is empty, leaving
                                // the empty view shown further down.
                                if (status == REFLUSH_LIST) {
                                    mListData.clear();
                                    if (!newsInfoListBean.getData().getPostInfoBeans().isEmpty()) {
                                        // Item types are set before the posts are added, so the
                                        // adapter binds each post with its final type.
                                        dealPostInfoBeans(newsInfoListBean);
                                        mListData.addAll(newsInfoListBean.getData().getPostInfoBeans());
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    //刷新成功
                                    if (homeNewsListInter != null) {
                                        homeNewsListInter.finishRefresh();
                                    } else {
                                        mRefreshLayout.finishRefresh();
                                    }
                                    // Load-more is re-enabled after every successful refresh.
                                    mRefreshLayout.setEnableLoadMore(true);

                                } else {
                                    //加载更多
                                    if (!newsInfoListBean.getData().getPostInfoBeans().isEmpty()) {
                                        dealPostInfoBeans(newsInfoListBean);
                                        // The start index is taken before addAll. For example,
                                        // with 10 rows and 10 new posts, items 10 to 19 are
                                        // reported as inserted.
                                        int positionStart = mListData.size();
                                        int itemCount = newsInfoListBean.getData().getPostInfoBeans().size();
                                        mListData.addAll(newsInfoListBean.getData().getPostInfoBeans());
                                        // A synthetic ACTION_CANCEL ends any touch sequence the
                                        // RecyclerView is tracking before rows are inserted below
                                        // it.
                                        mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                                        mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                                    }
                                }

                                // Applies after both refresh and load-more: an isMore of 1 clears
                                // the no-more-data state, and any other value puts the footer into
                                // its no-more-data state.
                                if (newsInfoListBean.getData().getIsMore() == 1) {//当后台判断没有时传了0，这时上啦刷新后就不会在有有数据回来了
                                    mRefreshLayout.setNoMoreData(false);
                                    mRefreshLayout.finishLoadMore();
                                } else {
                                    //数据没有了，设置没有跟多数据状态
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // Data came back without a post list: a refresh empties the list,
                                // a load-more only stops the footer, and the no-more-data state is
                                // left unchanged.
                                if (status == REFLUSH_LIST) {
                                    if (homeNewsListInter != null) {
                                        homeNewsListInter.finishRefresh();
                                    } else {
                                        mRefreshLayout.finishRefresh();
                                    }
                                    mListData.clear();
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                }
                            }
                            // After any successful reply the empty view tracks the list, whether
                            // the list was replaced or appended to.
                            if (mListData.isEmpty()) {
                                emptyStatusView.showEmptyDataView();
                            } else {
                                emptyStatusView.hideEmptyDataView();
                            }
                        } else {
                            // Business errors use the same rollback as exceptions, followed by a
                            // load-error toast.
                            detalError(status);
                            BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.network_load_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner is hidden here as well, so a failed first load does not
                        // leave it showing.
                        super.onError(e);
                        pbFirstReflush.setVisibility(View.GONE);
                        detalError(status);
                        BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.network_load_error));
                    }
                });
    }

    /**
     * A refresh failure keeps the current rows. A load-more failure steps pager back with a floor
     * of 1, so 3 becomes 2 and 1 stays 1. pageCursor needs no rollback because it only changes on
     * success.
     */
    private void detalError(int status) {
        if (status == REFLUSH_LIST) {
            if (homeNewsListInter != null) {
                homeNewsListInter.finishRefresh();
            } else {
                mRefreshLayout.finishRefresh();
            }
        } else {
            pager = Math.max(1, pager - 1);
            mRefreshLayout.finishLoadMore();
        }
        // After a failure, an empty list shows the empty-data view rather than the network error
        // view.
        if (mListData.size() == 0) {
            emptyStatusView.showEmptyDataView();
        } else {
            emptyStatusView.hideEmptyDataView();
        }
    }

    /**
     * Sets each post's newsItemType from its first attachment only: fileType 2 gives 2, fileType 3
     * gives 3, any other fileType gives 1, and a null or empty attachment list gives 0. For
     * example, attachments with file types [1, 2] give 1. Null entries are skipped.
     */
    private void dealPostInfoBeans(InvitationListBean newsInfoListBean) {
        if (newsInfoListBean == null || newsInfoListBean.getData() == null || newsInfoListBean.getData().getPostInfoBeans() == null) {
            return;
        }
        for (int i = 0; i < newsInfoListBean.getData().getPostInfoBeans().size(); i++) {
            if (newsInfoListBean.getData().getPostInfoBeans().get(i) == null) {
                continue;
            }
            if (newsInfoListBean.getData().getPostInfoBeans().get(i).getAttachments() != null && newsInfoListBean.getData().getPostInfoBeans().get(i).getAttachments().size() > 0) {
                if (newsInfoListBean.getData().getPostInfoBeans().get(i).getAttachments().get(0).getFileType() == 2) {
                    //视频单个
                    newsInfoListBean.getData().getPostInfoBeans().get(i).setNewsItemType(2);
                } else if (newsInfoListBean.getData().getPostInfoBeans().get(i).getAttachments().get(0).getFileType() == 3) {
                    //语音单个
                    newsInfoListBean.getData().getPostInfoBeans().get(i).setNewsItemType(3);
                } else {
                    //图片
                    newsInfoListBean.getData().getPostInfoBeans().get(i).setNewsItemType(1);
                }
            } else {
                newsInfoListBean.getData().getPostInfoBeans().get(i).setNewsItemType(0);
            }
        }
    }


    /**
     * Stops playback through the shared VideoViewManager whenever this fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        VideoViewManager.instance().stopPlayback();
    }

    /**
     * Runs on the main thread because it edits mListData and the adapter. Only events with tag
     * 5033 are handled, and their value is matched against each post's getPostCommentId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean evenTagBean) {
        if (evenTagBean == null) {
            return;
        }
        if (evenTagBean.getTag() == 5033) {
            int postId = evenTagBean.getValue();
            int indexPosition = -1;
            for (int i = 0; i < mListData.size(); i++) {
                if (postId == mListData.get(i).getPostCommentId()) {
                    // Ids of 0 or below never match, so such an event removes nothing even when a
                    // post carries that id.
                    if (postId <= 0) {
                        continue;
                    }
                    indexPosition = i;
                    break;
                }
            }
            if (indexPosition >= 0) {
                mListData.remove(indexPosition);
                // Only the first matching post is removed, and the removal is animated instead of
                // reloading the list.
                mAdapter.notifyItemRemoved(indexPosition);
                if (mListData.size() == 0) {
                    emptyStatusView.showEmptyDataView();
                } else {
                    emptyStatusView.hideEmptyDataView();
                }
            }
        }
    }


    /**
     * Unregisters in onDestroy to pair with the registration in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Library callback, routed to the shared refresh logic so it also handles the offline case.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onRefresh();
    }

    /**
     * Does nothing before the views exist or while the list is empty.
     */
    public void scrollTop() {
        if (mRecyclerView != null && mListData.size() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Reports type_id and type_title on every call, and action only when it is non-empty. type_id
     * is subTagId as text, so it is "-1" when the fragment has no arguments. Any exception is
     * printed and not rethrown.
     */
    public void addReport(String action) {
        try {
            HashMap<String, String> reportMap = new HashMap<>();
            if (!TextUtils.isEmpty(action)) {
                reportMap.put("action", action);
            }
            reportMap.put("type_id", subTagId + "");
            reportMap.put("type_title", subTagname);
            ReportEvenUtils.reportEven(reportMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
