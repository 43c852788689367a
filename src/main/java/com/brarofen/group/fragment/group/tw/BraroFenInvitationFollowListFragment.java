/*
 * Shows a paged feed of posts in a pull-to-refresh list, fetched through
 * GroupService.getFollowPostListWithGo with a server cursor, a page number and a page size of ten.
 * A refresh resets the cursor and page and replaces mListData. A load-more bumps the page and
 * appends to it. Both paths go through flushPagerData, whose observer tags each post with an item
 * type through dealPostInfoBeans before the shared list changes and the adapter is notified. An
 * event-bus subscriber removes a post by id, and a ScrollCalculatorHelper gets scroll updates from
 * the list. initView must run before initListener and initData, because those use the views and
 * layout manager it creates.
 */
package com.brarofen.group.fragment.group.tw;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.SpanUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.refresh.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.bean.InvitationListBean;
import com.brarofen.group.bean.ReportParamsBean;
import com.brarofen.group.inter.HomeNewsListInter;
import com.brarofen.group.multiItem.intation.PicMutiIntationListItem;
import com.brarofen.group.multiItem.intation.TextMutiIntationListItem;
import com.brarofen.group.multiItem.intation.VideoSingleMutiIntationListItem;
import com.brarofen.group.multiItem.intation.VoiceSingleMutiIntationListItem;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.LocationUtils;
import com.brarofen.group.utils.video.ScrollCalculatorHelper;
import com.brarofen.mediaplayer.player.VideoViewManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as both the refresh and the load-more listener of the SmartRefreshLayout in
 * initListener, so the library calls onRefresh(RefreshLayout) and onLoadMore on this instance.
 */
public class BraroFenInvitationFollowListFragment extends BaseLazyFragment implements OnLoadMoreListener, OnRefreshLoadMoreListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MultiItemTypeAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private TextView tvEmptyView;

    private int fromType;

    private ScrollCalculatorHelper scrollCalculatorHelper;
    private ProgressBar pbFirstReflush;
    private HomeNewsListInter homeNewsListInter;
    private EmptyStatusView emptyStatusView;

    /**
     * One-based page number sent with each request: onRefresh sets it to 1, onLoadMore raises it
     * before requesting, and detalError lowers it again when a load-more fails, never below 1.
     */
    private int pager = 1;

    /**
     * REFLUSH_LIST and LOADMORE_LIST are passed as status into flushPagerData and detalError to
     * choose between replacing the list and appending to it.
     */
    private int REFLUSH_LIST = 0;
    private int LOADMORE_LIST = 1;
    /**
     * An empty cursor asks for the first page; each response with a non-null post list replaces it
     * with the server's cursor for the next request.
     */
    private String pageCursor = "";
    private int currentUid;
    private int tagType = -1;
    private int subTagId = -1;
    private String subTagname = "";
    private String themeColor;
    /**
     * This is the list handed to the adapter in initRecyclerView, so each change made to it here
     * is followed by a matching adapter notify call.
     */
    private List<InvitationListBean.DataBean.PostInfoBeansBean> mListData = new ArrayList<>();
    private final String maxPostSize = "10";


    /**
     * Stays null when the no-argument constructor is used, so the empty-view click checks it
     * before calling.
     */
    private final CallBackClickRec callBackClickRec;

    /**
     * Android recreates fragments through a public no-argument constructor; an instance made that
     * way has no click callback, though its Bundle arguments are restored.
     */
    public BraroFenInvitationFollowListFragment() {
        this.callBackClickRec = null;
    }

    public BraroFenInvitationFollowListFragment(CallBackClickRec callBackClickRec) {
        this.callBackClickRec = callBackClickRec;
    }

    interface CallBackClickRec {
        void clickHotActRec();
    }


    /**
     * Puts every setting into the arguments Bundle; initExtra and initRecyclerView read them back.
     * Only the callback goes through the constructor instead.
     */
    public static BraroFenInvitationFollowListFragment getInstance(int tagType, int subTagId, String subTagname, int parentTabId, String parentTabName, String themeColor, int fromType, CallBackClickRec callBackClickRec) {
        BraroFenInvitationFollowListFragment tw = new BraroFenInvitationFollowListFragment(callBackClickRec);
        Bundle args = new Bundle();
        args.putInt("tagType", tagType);
        args.putInt("subTagId", subTagId);
        args.putInt("parentTabId", parentTabId);
        args.putString("subTagname", subTagname);
        args.putString("parentTabName", parentTabName);
        args.putString("themeColor", themeColor);
        args.putInt("fromType", fromType);
        tw.setArguments(args);
        return tw;
    }

    /**
     * Missing int keys read as 0, not the field defaults of -1, whenever a Bundle is present;
     * themeColor falls back to the given hex colour.
     */
    private void initExtra() {
        if (getArguments() != null) {
            this.tagType = getArguments().getInt("tagType");
            this.fromType = getArguments().getInt("fromType");
            this.subTagId = getArguments().getInt("subTagId");
            this.subTagname = getArguments().getString("subTagname", "");
            this.themeColor = getArguments().getString("themeColor", "#FF6691");
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_group_follow_post_list;
    }

    @Override
    protected void initView() {
        initExtra();
        currentUid = MmkvDataUtils.getInstance().readInt("currentUid");
        mRefreshLayout = rootView.findViewById(R.id.sm_item_flush);
        mRecyclerView = rootView.findViewById(R.id.rv_news);
        tvEmptyView = rootView.findViewById(R.id.tvEmptyView);
        emptyStatusView = rootView.findViewById(R.id.empty_status_View);
        pbFirstReflush = rootView.findViewById(R.id.pb_first_reflush);
        initSmartRefresh();
        linearLayoutManager = new LinearLayoutManager(getFragmentActivity());
    }

    /**
     * Both casts assume the layout's footer is a NewClassicsFooter. Translate moves the footer
     * with the content, and a finish duration of 0 ends the footer animation at once.
     */
    private void initSmartRefresh() {
        ((NewClassicsFooter) (mRefreshLayout.getRefreshFooter())).setSpinnerStyle(SpinnerStyle.Translate);
        ((NewClassicsFooter) (mRefreshLayout.getRefreshFooter())).setFinishDuration(0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Marks a band 100dp above and below the screen centre for the scroll helper; for example,
        // a 1920px screen with dp2px(100) = 300 gives topLine 660 and bottomLine 1260.
        int topLine = (DimensionUtil.screenHeight() / 2) - DimensionUtil.dp2px(100);
        int bottomLine = (DimensionUtil.screenHeight() / 2) + DimensionUtil.dp2px(100);
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.ijkv_post_list, topLine, bottomLine);
        // Forwards both scroll-state changes and scroll offsets to the helper, which receives the
        // visible item range from the layout manager created in initView.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                Log.i("onScrolled", "onScrolled:" + dx + dy);
                // The count passed is last minus first, so with items 2 to 5 visible the helper
                // receives 3.
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    public void setHomeNewsListInter(HomeNewsListInter homeNewsListInter) {
        this.homeNewsListInter = homeNewsListInter;
    }

    @Override
    protected void initData() {
        // The guard keeps a second initData call from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Builds the empty-state prompt in three segments; only the middle one is clickable and
        // forwards to the host callback, if any.
        SpanUtils.with(tvEmptyView)
                .append("去")
                .append("推荐")
                .setClickSpan(ResUtil.getColor(R.color.group_bg_009AFC), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBackClickRec != null) {
                            callBackClickRec.clickHotActRec();
                        }
                    }
                }).append("发现更多有趣的玩友吧～")
                .create();
        initRecyclerView();
        // The progress bar is shown only for this first load; both onNext and onError hide it
        // again.
        pbFirstReflush.setVisibility(View.VISIBLE);
        flushPagerData(REFLUSH_LIST);
    }

    /**
     * The parent tab id and name are read only here, to build the report parameters shared by all
     * four item delegates.
     */
    private void initRecyclerView() {
        int parentTabId = -1;
        String parentTabName = "";
        if (getArguments() != null) {
            parentTabId = getArguments().getInt("parentTabId");
            parentTabName = getArguments().getString("parentTabName", "");
        }

        ReportParamsBean reportParamsBean = new ReportParamsBean(parentTabId, subTagId, parentTabName, subTagname, "video");
        // The adapter wraps mListData itself, so items added or removed later in this class reach
        // the adapter without it being rebuilt.
        mAdapter = new MultiItemTypeAdapter<InvitationListBean.DataBean.PostInfoBeansBean>(getFragmentActivity(), mListData);
        TextMutiIntationListItem textMutiIntationListItem = new TextMutiIntationListItem(getFragmentActivity(), themeColor, reportParamsBean);
        PicMutiIntationListItem picMutiIntationListItem = new PicMutiIntationListItem(getFragmentActivity(), themeColor, reportParamsBean);
        VideoSingleMutiIntationListItem videoSingleMutiIntationListItem = new VideoSingleMutiIntationListItem(getFragmentActivity(), themeColor, reportParamsBean);
        VoiceSingleMutiIntationListItem voiceSingleMutiIntationListItem = new VoiceSingleMutiIntationListItem(getFragmentActivity(), themeColor, reportParamsBean);
        mAdapter.addItemViewDelegate(textMutiIntationListItem);
        mAdapter.addItemViewDelegate(picMutiIntationListItem);
        mAdapter.addItemViewDelegate(videoSingleMutiIntationListItem);
        mAdapter.addItemViewDelegate(voiceSingleMutiIntationListItem);
        // Uses the layout manager made in initView, which the scroll listener also queries for
        // visible positions.
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request so it asks for the next page; with no network only
        // the footer is closed and the page stays unchanged.
        if (NetworkUtil.isAvailable(getFragmentActivity())) {
            pager++;
            flushPagerData(LOADMORE_LIST);
        } else {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Clears the cursor and page so the request starts from the first page, and hides any error or
     * empty views before loading.
     */
    public void onRefresh() {
        if (NetworkUtil.isAvailable(getFragmentActivity())) {
            pageCursor = "";
            pager = 1;
            emptyStatusView.hideNetErrorView();
            emptyStatusView.hideEmptyDataView();
            tvEmptyView.setVisibility(View.GONE);
            flushPagerData(REFLUSH_LIST);
        } else {
            // When an outer HomeNewsListInter is set, it is asked to finish the refresh instead of
            // this fragment's own layout; the same choice is repeated on every refresh exit path.
            if (homeNewsListInter != null) {
                homeNewsListInter.finishRefresh();
            } else {
                mRefreshLayout.finishRefresh();
            }
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
            // The network-error view appears only when there is nothing to show, so existing posts
            // stay visible after a failed offline refresh.
            if (mListData.size() == 0) {
                tvEmptyView.setVisibility(View.GONE);
                emptyStatusView.showNetErrorView();
            }
        }

    }

    /**
     * Requests the page on the io scheduler and handles the result on the main thread, where all
     * list and view updates in the observer run.
     */
    private void flushPagerData(final int status) {
        LocationUtils.getInstance().getLocation();
        CommonServiceFactory.getInstance()
                .createCommonService(GroupService.class)
                .getFollowPostListWithGo(pageCursor, maxPostSize, pager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<InvitationListBean>() {
                    @Override
                    public void onNext(InvitationListBean newsInfoListBean) {
                        super.onNext(newsInfoListBean);
                        pbFirstReflush.setVisibility(View.GONE);
                        // A response counts as a success only when it is non-null, has code 0 and
                        // has data; anything else is handled like a network error, with the same
                        // toast.
                        if (newsInfoListBean != null && newsInfoListBean.getCode() == 0 && null != newsInfoListBean.getData()) {
                            if (mListData == null) {
                                mListData = new ArrayList<>();
                            }
                            // The cursor is updated only when the post list is present, so a null
                            // list keeps the old cursor for the next request.
                            if (newsInfoListBean.getData().getPostInfoBeans() != null) {
                                pageCursor = newsInfoListBean.getData().getPageCursor();
                                if (status == REFLUSH_LIST) {
                                    //刷新
                                    mListData.clear();
                                    // Posts are tagged with their item type before they are added,
                                    // so the adapter sees the type on its first bind.
                                    if (newsInfoListBean.getData().getPostInfoBeans().size() > 0) {
                                        dealPostInfoBeans(newsInfoListBean);
                                        mListData.addAll(newsInfoListBean.getData().getPostInfoBeans());
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    if (homeNewsListInter != null) {
                                        homeNewsListInter.finishRefresh();
                                    } else {
                                        mRefreshLayout.finishRefresh();
                                    }
                                    // Load-more is switched on again after each successful
                                    // refresh, because the isMore check below may have marked the
                                    // footer as having no more data.
                                    mRefreshLayout.setEnableLoadMore(true);
                                } else {
                                    //加载更多
                                    if (newsInfoListBean.getData().getPostInfoBeans().size() > 0) {
                                        dealPostInfoBeans(newsInfoListBean);
                                        // The old size is the insertion start; for example, 10
                                        // items plus a page of 10 notifies an insert of 10 items
                                        // starting at position 10.
                                        int itemCount = mListData.size();
                                        int listSize = newsInfoListBean.getData().getPostInfoBeans().size();
                                        mListData.addAll(newsInfoListBean.getData().getPostInfoBeans());
                                        // Sends a synthetic ACTION_CANCEL to the list so any touch
                                        // gesture in progress is ended before the new rows are
                                        // inserted.
                                        mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                                        mAdapter.notifyItemRangeInserted(itemCount, listSize);
                                    }
                                }
                                // Runs after both refresh and load-more: isMore equal to 1 keeps
                                // load-more open, and any other value makes the footer show that
                                // there is no more data.
                                if (newsInfoListBean.getData().getIsMore() == 1) {
                                    mRefreshLayout.setNoMoreData(false);
                                    mRefreshLayout.finishLoadMore();
                                } else {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else if (status == REFLUSH_LIST) {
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
                            // After each successful response the empty views follow the final list
                            // size, so an empty first page shows the prompt.
                            if (mListData.size() == 0) {
                                tvEmptyView.setVisibility(View.VISIBLE);
                                emptyStatusView.showEmptyDataView();
                            } else {
                                tvEmptyView.setVisibility(View.GONE);
                                emptyStatusView.hideEmptyDataView();
                            }
                        } else {
                            detalError(status);
                            BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.network_load_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pbFirstReflush.setVisibility(View.GONE);
                        detalError(status);
                        BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.network_load_error));
                    }
                });
    }

    /**
     * Closes whichever spinner the failed request opened and updates the empty views from the data
     * already shown, which stays untouched.
     */
    private void detalError(int status) {
        if (status == REFLUSH_LIST) {
            if (homeNewsListInter != null) {
                homeNewsListInter.finishRefresh();
            } else {
                mRefreshLayout.finishRefresh();
            }
        } else {
            // A failed load-more on page 3 puts pager back to 2, so the next attempt asks for page
            // 3 again; at page 1 it is left as is.
            if (pager > 1) {
                pager--;
            }
            mRefreshLayout.finishLoadMore();
        }
        if (mListData.size() == 0) {
            tvEmptyView.setVisibility(View.VISIBLE);
            emptyStatusView.showEmptyDataView();
        } else {
            tvEmptyView.setVisibility(View.GONE);
            emptyStatusView.hideEmptyDataView();
        }
    }


    /**
     * 按首个附件的文件类型设置条目类型：无附件为0，文件类型2为2，文件类型3为3，其余为1
     *
     * @param newsInfoListBean
     */
    private void dealPostInfoBeans(InvitationListBean newsInfoListBean) {
        // Returns early on a null response, null data or null post list, so callers may pass any
        // response.
        if (newsInfoListBean == null || null == newsInfoListBean.getData() || null == newsInfoListBean.getData().getPostInfoBeans()) {
            return;
        }
        int size = newsInfoListBean.getData().getPostInfoBeans().size();
        // Tags the response's own post objects in place, before they are added to mListData; null
        // entries are skipped and keep whatever type they had.
        for (int i = 0; i < size; i++) {
            if (null == newsInfoListBean.getData().getPostInfoBeans().get(i)) {
                continue;
            }
            if (newsInfoListBean.getData().getPostInfoBeans().get(i).getAttachments() == null || newsInfoListBean.getData().getPostInfoBeans().get(i).getAttachments().size() <= 0) {
                newsInfoListBean.getData().getPostInfoBeans().get(i).setNewsItemType(0);
            } else {
                // Only the first attachment decides the type, whatever the later attachments are.
                if (newsInfoListBean.getData().getPostInfoBeans().get(i).getAttachments().get(0).getFileType() == 2) {
                    newsInfoListBean.getData().getPostInfoBeans().get(i).setNewsItemType(2);
                } else if (newsInfoListBean.getData().getPostInfoBeans().get(i).getAttachments().get(0).getFileType() == 3) {
                    newsInfoListBean.getData().getPostInfoBeans().get(i).setNewsItemType(3);
                } else {
                    newsInfoListBean.getData().getPostInfoBeans().get(i).setNewsItemType(1);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the shared video player whenever this fragment pauses, so playback started from a
        // list item does not continue while the fragment is paused.
        VideoViewManager.instance().stopPlayback();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean baseEvenTagBean) {
        if (null == baseEvenTagBean) {
            return;
        }
        // For tag 5033 the event value is a post id, matched against each item's getPostCommentId.
        if (5033 == baseEvenTagBean.getTag()) {
            int postId = baseEvenTagBean.getValue();
            int postPosition = -1;
            for (int i = 0; i < mListData.size(); i++) {
                // Requiring postId > 0 means zero or negative ids never match; only the first
                // matching item is removed.
                if (postId == mListData.get(i).getPostCommentId() && postId > 0) {
                    postPosition = i;
                    break;
                }
            }
            if (postPosition >= 0) {
                mListData.remove(postPosition);
                // Removing the item at index 1 of 3 calls notifyItemRemoved(1), leaving two rows,
                // and the empty views are then updated from the new size.
                mAdapter.notifyItemRemoved(postPosition);
                if (mListData.size() == 0) {
                    tvEmptyView.setVisibility(View.VISIBLE);
                    emptyStatusView.showEmptyDataView();
                } else {
                    tvEmptyView.setVisibility(View.GONE);
                    emptyStatusView.hideEmptyDataView();
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * The library's callback delegates to the no-argument onRefresh, which outside callers can
     * also call directly.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        onRefresh();
    }

    /**
     * Does nothing before the view exists or while the list is empty.
     */
    public void scrollTop() {
        if (mRecyclerView != null) {
            if (mListData.size() > 0) {
                mRecyclerView.scrollToPosition(0);
            }
        }
    }


    /**
     * 上报
     *
     * @param action
     */
    public void addReport(String action) {
        // The action key is added only when non-empty, the sub-tag id is sent as a string, and any
        // exception is printed rather than thrown to the caller.
        try {
            HashMap map = new HashMap<>();
            if (!TextUtils.isEmpty(action)) {
                map.put("action", action);
            }
            map.put("type_id", subTagId + "");
            map.put("type_title", subTagname);
            ReportEvenUtils.reportEven(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
