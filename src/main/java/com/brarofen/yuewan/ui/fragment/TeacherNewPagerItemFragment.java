/*
 * Shows one tab of a list of anchors, loaded page by page from YueWanService.getUserListV3 with
 * the tag and sub-tag given at construction. initViews sets up the refresh layout and a
 * RecyclerView whose adapter shares mListData. initData, pull-to-refresh, load-more and
 * reflushData each set pager and then call getData. getData's observer rewrites or extends
 * mListData on the main thread, closes the refresh or load-more state, switches between the list
 * and the empty scroll view, and decides whether more pages remain. Tapping a row opens that row's
 * chat room through ARouterUtil.
 */
package com.brarofen.yuewan.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.widget.refresh.NewClassicsFooter;
import com.brarofen.common.adapter.MultiItemHomeTypeAdapter;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.bean.event.EvenTagBean;
import com.brarofen.common.pop.BaseSureTextPop;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.HomeTeacherListBean;
import com.brarofen.yuewan.inter.RoomClickItemInter;
import com.brarofen.yuewan.multiitem.roomteacher.TeacherMutiItem;
import com.brarofen.yuewan.multiitem.roomteacher.TitalMutiItem;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeacherNewPagerItemFragment extends BaseAppFragment implements BaseSureTextPop.BaseSureBack, OnLoadMoreListener, OnRefreshLoadMoreListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MultiItemHomeTypeAdapter commonAdapter;
    private ProgressBar pb_first_reflush;
    private NestedScrollView scrollView;
    /**
     * Sent unchanged with every request. A value of 1 selects the recommended-plus-hot handling in
     * onNext. It stays 0 until the constructor or initExtra sets it.
     */
    private int tagID = 0;
    private int subTagID = 0;
    /**
     * The same list object is handed to commonAdapter, so rows change only by mutating this list
     * and then calling notifyDataSetChanged. It is never reassigned.
     */
    private List<HomeTeacherListBean.HomeTeacherBean> mListData = new ArrayList<>();

    /**
     * Page to request next. It starts at 1, is raised by onLoadMore before the request, and is
     * lowered again when a later page fails, so it names the page in flight or the last page
     * loaded.
     */
    private int pager = 1;//页数
    /**
     * Set only by the four-argument constructor, so it is null after the system recreates the
     * fragment. reflushData checks it before use.
     */
    private RoomClickItemInter roomClickItemInter;

    /**
     * Used when the system recreates the fragment; initExtra takes the tag and sub-tag back from
     * the arguments.
     */
    public TeacherNewPagerItemFragment() {
    }

    /**
     * The tag and subTagID values go with every request, and are kept in the arguments so a
     * recreated fragment has them. A tag of 1 also switches the list to the recommended-plus-hot
     * layout.
     */
    public TeacherNewPagerItemFragment(RoomClickItemInter roomClickItemInter, int tag, int subTagID, int postion) {
        this.roomClickItemInter = roomClickItemInter;
        this.tagID = tag;
        this.subTagID = subTagID;
        Bundle args = new Bundle();
        args.putInt("tagID", tag);
        args.putInt("subTagID", subTagID);
        setArguments(args);
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        if (getArguments() != null) {
            // The arguments override the fields. The field value is passed as the default, so a
            // missing key keeps whatever the constructor set.
            tagID = getArguments().getInt("tagID", tagID);
            subTagID = getArguments().getInt("subTagID", subTagID);
        }
    }


    @Override
    protected int getContentViewId() {

        return R.layout.teacher_home_page_fragment;
    }


    @Override
    protected void initViews() {
        super.initViews();
        mRefreshLayout = rootView.findViewById(R.id.sm_item_flush);
        mRecyclerView = rootView.findViewById(R.id.recyclerview);
        scrollView = rootView.findViewById(R.id.scrollView);
        pb_first_reflush = rootView.findViewById(R.id.pb_first_reflush);
        initSmartRefresh();
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // The progress bar is shown only for this first load; onRefresh and reflushData do not
        // show it.
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            pb_first_reflush.setVisibility(View.VISIBLE);
            pager = 1;
            getData();
        } else {
            BaseToastUtils.getInstance().showToast("暂无网络");
            // Ends the refresh state when offline so the header does not stay spinning.
            mRefreshLayout.finishRefresh();
        }

    }


    private void getData() {

        // Load-more stays off while the request runs, so a second load-more cannot raise pager
        // again before this page returns. onNext and onError turn it back on.
        mRefreshLayout.setEnableLoadMore(false);

        // Apart from tagID, subTagID and pager, the request arguments are fixed. pager is read
        // when the call is built, so callers must set it before calling here.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getUserListV3("json", 4, 11, tagID, subTagID, pager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<HomeTeacherListBean>() {
            @Override
            public void onNext(HomeTeacherListBean bean) {
                mRefreshLayout.setEnableLoadMore(true);
                if (bean != null && bean.getError() == 0) {
                    // For tag 1, page 1 rebuilds the list and later pages append only hot rows.
                    // For example, 5 recommended and 10 hot on page 1 give 16 rows (5, a title
                    // row, then 10), and page 2 adds only its hot entries.
                    if (tagID == 1) {
                        if (pager == 1) {
                            mListData.clear();
                            //添加推荐主播数据
                            if (bean.getData() != null) {
                                mListData.addAll(bean.getData());
                            }
                            //添加热门分页title
                            if (bean.getHots() != null && bean.getHots().size() > 0) {
                                // The title row is added only when hot entries exist, so click
                                // positions index the mixed list and not the hot list alone.
                                mListData.add(new HomeTeacherListBean.HomeTeacherBean(2));//添加TitalMutiItem选项
                                mListData.addAll(bean.getHots());
                            }

                        } else {
                            //分页添加热门数据
                            if (bean.getHots() != null && bean.getHots().size() > 0) {
                                mListData.addAll(bean.getHots());
                            }
                        }
                        commonAdapter.notifyDataSetChanged();
                    } else {
                        // For other tags, an empty or null data page changes nothing, so a page-1
                        // refresh that returns no rows leaves the previous rows on screen.
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            if (pager == 1) {
                                mListData.clear();
                            }
                            mListData.addAll(bean.getData());
                            commonAdapter.notifyDataSetChanged();
                        }
                    }


                } else {
                    // Shows the server's error text when present, otherwise a fixed message.
                    BaseToastUtils.getInstance().showToast(bean != null && !TextUtils.isEmpty(bean.getError_msg()) ? bean.getError_msg() : "列表数据加载失败");
                    if (pager > 1) {
                        // As in onError: onLoadMore raised pager for this request; it goes back
                        // and load-more stays open, so the next one asks for the page that failed.
                        pager -= 1;
                        mRefreshLayout.finishLoadMore();
                        return;
                    }
                }
                // Page 1 closes the header and hides the first-load progress bar. Later pages only
                // check is_show_nav.
                if (pager == 1) {
                    mRefreshLayout.finishRefresh();
                    pb_first_reflush.setVisibility(View.GONE);
                } else {
                    if (bean != null) {
                        // Posts EvenTagBean(5054) on the default EventBus when the server sets
                        // is_show_nav to 1. Page 1 responses never post it.
                        if (bean.getIs_show_nav() == 1) {
                            EventBus.getDefault().post(new EvenTagBean(5054));
                        }
                    }
                }
                // This runs after every response but a failed later page (which leaves the list
                // as it was), including page 1's error responses, so the empty view shows
                // whenever nothing is loaded.
                if (mListData.size() == 0) {
                    scrollView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    scrollView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                // Loading stays open while totalPage is greater than pager. For example, totalPage
                // 3 on pager 2 keeps it open, and pager 3 marks no more data. A null bean on
                // page 1 also ends paging.
                if (bean != null && bean.getTotalPage() > pager) {
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Once the fragment is detached, the views are left untouched; only the base
                // observer's handling runs.
                if (!isAdded()) return;
                if (pager == 1) {
                    mRefreshLayout.finishRefresh();
                    pb_first_reflush.setVisibility(View.GONE);
                } else {
                    // onLoadMore raised pager for this request; it goes back so the next
                    // load-more asks for the page that failed.
                    pager -= 1;
                }
                // Runs for both page kinds so the footer stops loading, and load-more reopens
                // because getData turned it off.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setEnableLoadMore(true);
                if (mListData.size() == 0) {
                    scrollView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                BaseToastUtils.getInstance().showToast("列表数据加载失败");
            }
        });
    }

    /**
     * Public reload from page 1 for an outer screen. When offline it reports back through
     * roomClickItemInter.finishFlush so the caller can end its own refresh indicator.
     */
    public void reflushData() {
        if (NetworkUtil.isAvailable(getFragmentActivity())) {
            pager = 1;
            getData();
        } else {
            BaseToastUtils.getInstance().showToast(getResources().getString(com.brarofen.common.R.string.network_is_not_available));
            if (null != roomClickItemInter) {
                roomClickItemInter.finishFlush();
            }
        }

    }

    @Override
    public void clickSure() {

    }

    @Override
    public void clickNo() {

    }


    private void initSmartRefresh() {
        ((NewClassicsFooter) mRefreshLayout.getRefreshFooter()).setSpinnerStyle(SpinnerStyle.Translate);
        mRefreshLayout.setFooterHeight(48);
        ((NewClassicsFooter) mRefreshLayout.getRefreshFooter()).setFinishDuration(0);
    }

    public void initRecyclerView() {
        // The adapter reads mListData directly, which is why getData mutates that list in place.
        commonAdapter = new MultiItemHomeTypeAdapter<>(getFragmentContext(), mListData);
        TeacherMutiItem staticMutiItem = new TeacherMutiItem(getFragmentContext());
        TitalMutiItem titalMutiItem = new TitalMutiItem(getFragmentContext());
        // Both row kinds live in the single mListData list; the registered delegates pick the
        // layout for each item.
        commonAdapter.addItemViewDelegate(staticMutiItem);
        commonAdapter.addItemViewDelegate(titalMutiItem);
        commonAdapter.setOnItemClickListener(new MultiItemHomeTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position bound and the router service are both checked before navigating,
                // since either can fail.
                if (mListData.size() > position && null!= ARouterUtil.navigationChatRoomService()) {
                    // Joins the room named by the tapped row's typeid and channel, passed as JSON.
                    ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(getFragmentContext(),null, GsonUtil.toJson(new JoinInRoomBean(mListData.get(position).getTypeid(),mListData.get(position).getChannel(),0, true)));

                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(commonAdapter);


    }

    public void scrollTop() {
        // The null check lets callers invoke this before initViews has run, and an empty list
        // skips the scroll.
        if (null != mRecyclerView) {
            if (mListData.size() > 0) {
                mRecyclerView.scrollToPosition(0);
            }
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (NetworkUtil.isAvailable(getFragmentActivity())) {
            // pager rises before getData reads it, and onNext or onError lowers it if this page
            // fails. When offline, pager is left unchanged.
            pager += 1;
            getData();
        } else {
            BaseToastUtils.getInstance().showToast(getResources().getString(com.brarofen.common.R.string.network_is_not_available));
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        if (NetworkUtil.isAvailable(getFragmentActivity())) {
            // A refresh always restarts from page 1, and onNext clears the list when that page
            // succeeds.
            pager = 1;
            getData();
        } else {
            BaseToastUtils.getInstance().showToast(getResources().getString(com.brarofen.common.R.string.network_is_not_available));
            mRefreshLayout.finishRefresh();
        }
    }
}
