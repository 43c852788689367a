/*
 * Shows one tag's posts as a paged, pull-to-refresh list with a fixed-height cover image per row,
 * loading pages from GroupService with the device location and a server cursor. The base
 * fragment's hooks need a set order: initExtra reads the tag ids from the arguments, and initViews
 * binds the views and sizes the cover. initListener attaches the refresh callbacks, and initData
 * registers on EventBus, builds the adapter and asks for the first page. mListData and pageCursor
 * are shared by the refresh, load-more, click and event-removal paths. Tapping a row opens
 * PostInfoDetailActivity, and a matching EventBus event removes a row.
 */
package com.brarofen.group.fragment.group.tw;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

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
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.refresh.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.activity.PostInfoDetailActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.InvitationListBean;
import com.brarofen.group.bean.ReportParamsBean;
import com.brarofen.group.bean.TwLocation;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.LocationUtils;
import com.brarofen.mediaplayer.player.VideoViewManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * function desc: 圈子列表fragment
 */

public class BraroFenQuadraticElementFragment extends BaseAppFragment implements OnLoadMoreListener, OnRefreshLoadMoreListener {


    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private CommonAdapter commonAdapter;
    private EmptyStatusView emptyStatusView;
    private ProgressBar pbFirstReflush;

    private final long maxPostSize = 10;
    /**
     * Status values passed to flushPagerData to choose between replacing the list and appending to
     * it; detalError uses the same values to pick which refresh-layout animation to finish.
     */
    private int REFLUSH_LIST = 0;
    private int LOADMORE_LIST = 1;


    /**
     * 页码数
     */
    private String pageCursor;
    /**
     * Both stay -1 until initExtra reads the arguments; they are sent with every list request, and
     * subTagId also goes into the report params handed to the detail page.
     */
    private int tagType = -1;
    private int subTagId = -1;
    /**
     * Backing list shared with commonAdapter by reference, so every change here must be followed
     * by a matching notify call or adapter positions drift; item clicks and event removal index
     * into it directly.
     */
    private List<InvitationListBean.DataBean.PostInfoBeansBean> mListData = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private String themeColor;
    /**
     * Computed once in initViews; only maxViewHeight is applied, to every row's cover in convert.
     */
    private int maxViewWidth, maxViewHeight;

    /**
     * Packs every value into the arguments bundle: initExtra reads tagType, subTagId and
     * themeColor, while initRecyclerView reads parentTabId, subTagname and parentTabName.
     */
    public static BraroFenQuadraticElementFragment getInstance(int tagType, int subTagId, String subTagname, int parentTabId, String parentTabName, String themeColor) {
        BraroFenQuadraticElementFragment braroFenQuadraticElementFragment = new BraroFenQuadraticElementFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("tagType", tagType);
        mBundle.putInt("subTagId", subTagId);
        mBundle.putInt("parentTabId", parentTabId);
        mBundle.putString("subTagname", subTagname);
        mBundle.putString("parentTabName", parentTabName);
        mBundle.putString("themeColor", themeColor);
        braroFenQuadraticElementFragment.setArguments(mBundle);
        return braroFenQuadraticElementFragment;
    }


    @Override
    protected void initPresent() {
        super.initPresent();
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // Without arguments the ids keep their -1 defaults and themeColor stays null.
        if (getArguments() != null) {
            tagType = getArguments().getInt("tagType");
            subTagId = getArguments().getInt("subTagId");
            themeColor = getArguments().getString("themeColor", "#FF6691");
        }

    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_group_home_invation_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.sm_item_flush);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_news);
        emptyStatusView = (EmptyStatusView) rootView.findViewById(R.id.empty_status_View);
        pbFirstReflush = (ProgressBar) rootView.findViewById(R.id.pb_first_reflush);
        // Cover is the screen width minus 15dp on each side at a 345:259 ratio; e.g. a 1080px
        // screen with dp2px(15)=45 gives width 990 and height (int)(990*259/345.0f)=743.
        maxViewWidth = DimensionUtil.screenWidth() - DimensionUtil.dp2px(15.0F) * 2;
        maxViewHeight = (int) (maxViewWidth * 259 / 345.0f);
        initSmartRefresh();
        pbFirstReflush.setVisibility(View.VISIBLE);
        // Only created here; initRecyclerView attaches it, so initViews must run before initData.
        linearLayoutManager = new LinearLayoutManager(getFragmentActivity());

    }


    /**
     * Casts the layout's footer to NewClassicsFooter, so the layout must declare that footer type
     * or this throws ClassCastException; a finish duration of 0 hides the footer as soon as
     * loading ends.
     */
    private void initSmartRefresh() {
        ((NewClassicsFooter) mRefreshLayout.getRefreshFooter()).setSpinnerStyle(SpinnerStyle.Translate);
        ((NewClassicsFooter) mRefreshLayout.getRefreshFooter()).setFinishDuration(0);
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Load more is switched on again after each successful refresh in flushPagerData.
        mRefreshLayout.setEnableRefresh(true);
        // The same object serves both listeners; SmartRefreshLayout calls
        // onRefresh(RefreshLayout), which delegates to onRefresh().
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // Guarded because EventBus throws if the same subscriber is registered twice; the matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(BraroFenQuadraticElementFragment.this)) {
            EventBus.getDefault().register(BraroFenQuadraticElementFragment.this);
        }
        initRecyclerView();
        // The first request goes out with pageCursor still null, since only onRefresh sets it to
        // an empty string.
        flushPagerData(REFLUSH_LIST);

    }


    private void initRecyclerView() {
        // Defaults used when the fragment has no arguments.
        int tab_id = -1;
        String subTagname = "";
        String parentTabName = "";
        if (getArguments() != null) {
            tab_id = getArguments().getInt("parentTabId");
            subTagname = getArguments().getString("subTagname", "");
            parentTabName = getArguments().getString("parentTabName", "");
        }
        // Built once and captured by the click listener, so every detail page opened from this
        // list gets the same report params with the fixed "image" type.
        ReportParamsBean reportParamsBean = new ReportParamsBean(tab_id, subTagId, parentTabName, subTagname, "image");
        (commonAdapter = new CommonAdapter<InvitationListBean.DataBean.PostInfoBeansBean>(getFragmentActivity(), R.layout.layout_group_item_quadratic, mListData) {
            @Override
            protected void convert(ViewHolder holder, InvitationListBean.DataBean.PostInfoBeansBean postInfoBeansBean, int position) {
                // Forces the cover to full width and maxViewHeight before binding, so each row has
                // the same height whether or not its image has loaded.
                View view = holder.getView(R.id.iv_element_pic);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = maxViewHeight;
                view.setLayoutParams(layoutParams);
                holder.setText(R.id.tv_element_describe, postInfoBeansBean.getPostContent());
                List<Attachment> attachments = postInfoBeansBean.getAttachments();
                // Only the first attachment's cover is shown, and the badge counts all
                // attachments, e.g. 3 attachments give "3P"; with no usable cover the badge reads
                // "1P" and a load is still issued with an empty URL, replacing any request left on
                // a recycled view.
                if (attachments != null && attachments.size() > 0 && !TextUtils.isEmpty(attachments.get(0).getCoverUrl())) {
                    GlideTools.loadImageCenterCrop(mContext, attachments.get(0).getCoverUrl(), (ImageView) holder.getView(R.id.iv_element_pic), 0, -1);
                    holder.setText(R.id.rtv_num, attachments.size() + "P");
                } else {
                    holder.setText(R.id.rtv_num, "1P");
                    GlideTools.loadImageCenterCrop(mContext, "", (ImageView) holder.getView(R.id.iv_element_pic), 0, -1);
                }
            }
        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The click position indexes mListData directly, since that same list backs the
                // adapter.
                InvitationListBean.DataBean.PostInfoBeansBean postInfoBeansBean = mListData.get(position);
                if (postInfoBeansBean != null) {
                    Intent mIntent = new Intent(getActivity(), PostInfoDetailActivity.class);
                    mIntent.putExtra("postId", postInfoBeansBean.getPostCommentId());
                    mIntent.putExtra("userInfo", postInfoBeansBean.getUserInfo());
                    mIntent.putExtra("ifShowSoftKeyBoard", true);
                    if (reportParamsBean != null) {
                        mIntent.putExtra("reportParamsBean", reportParamsBean);
                    }
                    startActivity(mIntent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(commonAdapter);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Offline, the footer must be finished here or its loading animation keeps running.
        if (NetworkUtil.isAvailable(getFragmentActivity())) {
            flushPagerData(LOADMORE_LIST);
        } else {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
            mRefreshLayout.finishLoadMore();
        }
    }

    public void onRefresh() {
        if (NetworkUtil.isAvailable(getFragmentActivity())) {
            // An empty cursor makes the request start from the first page, and both status panels
            // are hidden so the list area shows while loading.
            pageCursor = "";
            emptyStatusView.hideEmptyDataView();
            emptyStatusView.hideNetErrorView();
            flushPagerData(REFLUSH_LIST);
        } else {
            mRefreshLayout.finishRefresh();
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
            // An empty data view appears only when offline with no rows; existing rows are kept.
            if (mListData.size() == 0) {
                emptyStatusView.showEmptyDataView();
            }
        }


    }


    private void flushPagerData(final int status) {
        // A null location sends 0,0 coordinates; the page size of 10 and the trailing 1 are sent
        // unchanged with every request.
        TwLocation location = LocationUtils.getInstance().getLocation();
        // Runs the request on the io scheduler and delivers results on the main thread, since
        // every callback below touches views.
        CommonServiceFactory.getInstance()
                .createCommonService(GroupService.class)
                .getPostListByLabelWithGo(tagType, pageCursor, subTagId, location == null ? 0d : location.getLatitude(), location != null ? location.getLongitude() : 0d, 10L, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<InvitationListBean>() {
                    @Override
                    public void onNext(InvitationListBean newsInfoListBean) {
                        super.onNext(newsInfoListBean);
                        // The first-load progress bar is hidden on the first response of any kind,
                        // including failures.
                        pbFirstReflush.setVisibility(View.GONE);
                        // A non-zero code or missing data is handled like a network error: the
                        // animation for this status ends and the toast shows.
                        if (newsInfoListBean == null || newsInfoListBean.getCode() != 0 || newsInfoListBean.getData() == null) {
                            detalError(status);
                            BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.network_load_error));
                            return;
                        }
                        if (mListData == null) {
                            mListData = new ArrayList<>();
                        }
                        if (newsInfoListBean.getData().getPostInfoBeans() != null) {
                            // The cursor advances only when the post list is present; the next
                            // load more sends this value.
                            pageCursor = newsInfoListBean.getData().getPageCursor();
                            // Refresh clears before adding, so a refresh that returns zero posts
                            // empties the list.
                            if (status == REFLUSH_LIST) {
                                mListData.clear();
                                if (newsInfoListBean.getData().getPostInfoBeans().size() > 0) {
                                    // Item types are set before the rows reach the adapter.
                                    dealPostInfoBeans(newsInfoListBean);
                                    mListData.addAll(newsInfoListBean.getData().getPostInfoBeans());

                                }
                                commonAdapter.notifyDataSetChanged();
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.setEnableLoadMore(true);


                            } else {
                                if (newsInfoListBean.getData().getPostInfoBeans().size() > 0) {
                                    dealPostInfoBeans(newsInfoListBean);
                                    // Measured before addAll so the inserted range is right, e.g.
                                    // 10 existing rows plus 10 new give positionStart 10 and
                                    // lengthS 10, notifying positions 10 through 19.
                                    int positionStart = mListData.size();
                                    int lengthS = newsInfoListBean.getData().getPostInfoBeans().size();
                                    mListData.addAll(newsInfoListBean.getData().getPostInfoBeans());
                                    // Sends a synthetic ACTION_CANCEL so RecyclerView drops any
                                    // touch gesture it is tracking before the rows are inserted.
                                    mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                                    commonAdapter.notifyItemRangeInserted(positionStart, lengthS);


                                }


                            }
                            //判断是否有更多
                            if (newsInfoListBean.getData().getIsMore() == 1) {
                                // isMore of 1 clears a no-more state left by an earlier page so
                                // the footer can load again; any other value locks the footer
                                // until the next refresh re-enables it.
                                mRefreshLayout.setNoMoreData(false);
                                mRefreshLayout.finishLoadMore();
                            } else {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A missing post list on refresh empties the list; on load more only
                            // the footer is stopped, and the cursor stays as it was.
                            if (status == REFLUSH_LIST) {
                                mRefreshLayout.finishRefresh();
                                mListData.clear();
                                commonAdapter.notifyDataSetChanged();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        // After every handled response the empty view follows the final list size.
                        if (mListData.size() == 0) {
                            emptyStatusView.showEmptyDataView();
                        } else {
                            emptyStatusView.hideEmptyDataView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pbFirstReflush.setVisibility(View.GONE);
                        // Transport errors share the same cleanup as a bad response code.
                        detalError(status);
                        BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.network_load_error));

                    }
                });


    }

    /**
     * Stops only the animation matching the request type and never clears rows, so a failed load
     * more keeps what is already shown; the empty view appears only if nothing has loaded yet.
     */
    private void detalError(int status) {
        if (status == REFLUSH_LIST) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();

        }
        if (mListData.size() == 0) {
            emptyStatusView.showEmptyDataView();
        } else {
            emptyStatusView.hideEmptyDataView();
        }
    }

    /**
     * 处理新闻类型
     *
     * @param newsInfoListBean
     */
    private void dealPostInfoBeans(InvitationListBean newsInfoListBean) {
        // Sets each post's item type from its attachments: 0 with none, 2 when the first
        // attachment's fileType is 2, otherwise 1; null entries are skipped.
        if (newsInfoListBean != null && newsInfoListBean.getData() != null && newsInfoListBean.getData().getPostInfoBeans() != null) {
            for (int i = 0; i < newsInfoListBean.getData().getPostInfoBeans().size(); i++) {
                if (newsInfoListBean.getData().getPostInfoBeans().get(i) != null) {
                    if (newsInfoListBean.getData().getPostInfoBeans().get(i).getAttachments() == null || newsInfoListBean.getData().getPostInfoBeans().get(i).getAttachments().size() <= 0) {
                        newsInfoListBean.getData().getPostInfoBeans().get(i).setNewsItemType(0);
                    } else if (newsInfoListBean.getData().getPostInfoBeans().get(i).getAttachments().get(0).getFileType() == 2) {
                        newsInfoListBean.getData().getPostInfoBeans().get(i).setNewsItemType(2);
                    } else {
                        newsInfoListBean.getData().getPostInfoBeans().get(i).setNewsItemType(1);

                    }
                }
            }
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops VideoViewManager's shared playback whenever this fragment pauses.
        VideoViewManager.instance().stopPlayback();

    }

    /**
     * 收到删除事件(tag 5033)时从列表中移除对应的帖子
     *
     * @param baseEvenTagBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean baseEvenTagBean) {
        if (baseEvenTagBean != null) {
            if (baseEvenTagBean.getTag() == 5033) {
                // Ids of 0 or below never match, and only the first matching row is removed.
                int postCommentId = baseEvenTagBean.getValue();
                int pos = -1;
                for (int i = 0; i < mListData.size(); i++) {
                    InvitationListBean.DataBean.PostInfoBeansBean postInfoBeansBean = mListData.get(i);
                    if (postCommentId == postInfoBeansBean.getPostCommentId() && postCommentId > 0) {
                        pos = i;
                        break;
                    }
                }
                if (pos >= 0) {
                    mListData.remove(pos);
                    // Notifies just the removed position so the other rows keep their state.
                    commonAdapter.notifyItemRemoved(pos);
                    if (mListData.size() == 0) {
                        emptyStatusView.showEmptyDataView();
                    } else {
                        emptyStatusView.hideEmptyDataView();
                    }
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so a destroyed fragment no longer receives
        // events.
        if (EventBus.getDefault().isRegistered(BraroFenQuadraticElementFragment.this)) {
            EventBus.getDefault().unregister(BraroFenQuadraticElementFragment.this);
        }

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The RefreshLayout callback only delegates to the no-argument onRefresh, which holds the
        // network check.
        onRefresh();

    }

    /**
     * Does nothing before the views exist or while the list is empty.
     */
    public void scrollTop() {
        if (mRecyclerView != null) {
            if (mListData.size() > 0) {
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

}
