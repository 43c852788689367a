/*
 * Shows the search results for one searchType as a paged, pull-to-refresh list of group rows for
 * the keyword kw taken from the fragment arguments. initView reads the arguments and finds the
 * views, and initListener sends the refresh layout's refresh and load-more gestures here. initData
 * sets up the footer and adapter, then either shows the no-network state or calls autoRefresh.
 * onRefresh and onLoadMore set the shared page counter and call getSearchData, whose observer ends
 * the spinner, steps page back on failure and hands data to dealSearchBean, which fills mListData,
 * the list the adapter was built on.
 */
package com.brarofen.commonlist.search;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.ui.fragment.BaseLazyFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.refresh.NewClassicsFooter;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.search.adapter.MultiItemTypeExtendAdapter;
import com.brarofen.commonlist.search.entity.SearchRecRespEntity;
import com.brarofen.commonlist.search.entity.SearchRvItemType;
import com.brarofen.commonlist.search.multi.SearchGroupItem;
import com.brarofen.commonlist.utils.CommonListUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener {

    /**
     * Result category from the "searchType" argument; it stays 0 when no arguments are set and is
     * sent unchanged with every page request.
     */
    private int searchType;
    /**
     * Query keyword from the "kw" argument; it stays null when no arguments are set.
     */
    private String kw;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Shared by reference with mAdapter and only cleared or appended in place, never reassigned,
     * so the adapter sees each change after notifyDataSetChanged.
     */
    private List<SearchRvItemType> mListData = new ArrayList<>();
    private MultiItemTypeExtendAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.cl_fragment_search_child_result;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            kw = getArguments().getString("kw");
            searchType = getArguments().getInt("searchType");
        }

        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.srl_data_detail);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rl_data_detail);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        initSmartRefreshLayout();
        initRecyclerView();
        // Needs mRefreshLayout from initView and mAdapter from initRecyclerView just above;
        // autoRefresh shows the header and leads to onRefresh, which loads page 1.
        if (!NetworkUtil.isAvailable(getFragmentActivity())) {
            // 无网络状态
            mAdapter.notifyDataSetChanged(9999);
        } else {
            mRefreshLayout.autoRefresh();
        }
    }

    private void initSmartRefreshLayout() {
        // The cast assumes the layout's footer is a NewClassicsFooter; a zero finish duration
        // hides the footer as soon as loading ends.
        NewClassicsFooter mClassicsFooter = (NewClassicsFooter) mRefreshLayout.getRefreshFooter();
        mClassicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
        mRefreshLayout.setFooterHeight(48);
        mClassicsFooter.setFinishDuration(0);
    }

    private void initRecyclerView() {
        // SearchGroupItem is the only delegate registered, so every row is drawn as a group item.
        mAdapter = new MultiItemTypeExtendAdapter<>(getFragmentActivity(), mListData);
        SearchGroupItem searchGroupItem = new SearchGroupItem(getFragmentActivity());
        mAdapter.addItemViewDelegate(searchGroupItem);
        //添加点击事件
        mAdapter.setOnItemClickListener(new MultiItemTypeExtendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            // An extend-item click reruns onRefresh, so a retry always starts over from page 1.
            @Override
            public void onExtendItemClick(View view, int position) {
                //加载刷新
                onRefresh(mRefreshLayout);

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getFragmentActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The page of the current or last request, starting at 1. onRefresh resets it, onLoadMore
     * raises it before the request, and the failure paths step it back so that the next try asks
     * for the same page again.
     */
    private int page;

    private void getSearchData() {
        // The callbacks touch the views, so no request is made once the activity is null or
        // destroyed.
        if (getFragmentActivity() == null || getFragmentActivity().isDestroyed()) {
            return;
        }
        CommonListService commonListService = CommonServiceFactory.getInstance().createService(CommonListService.class);
        Observable mObservable;
        // Platform codes other than "24" and "4" always use getSearchDataByType; those two use
        // getSearchDataByTypeForGo only when CommonListUtils.isNeedGoWeb() is true.
        if (!"24".equals(PlatformUtil.getPlatform()) && !"4".equals(PlatformUtil.getPlatform())) {
            mObservable = commonListService.getSearchDataByType(kw, searchType, page);
        } else {
            if (CommonListUtils.isNeedGoWeb()) {
                mObservable = commonListService.getSearchDataByTypeForGo(kw, searchType, page);
            } else {
                mObservable = commonListService.getSearchDataByType(kw, searchType, page);
            }
        }
        // The request runs on the RxJava io scheduler and the results come back on the Android
        // main thread, which the observer needs because it updates the refresh layout, the adapter
        // and toasts.
        mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<BaseResp<SearchRecRespEntity>>() {
            @Override
            public void onNext(BaseResp<SearchRecRespEntity> searchRecRespEntityBaseResp) {
                super.onNext(searchRecRespEntityBaseResp);
                onLoginDone();
                // The spinner stops before the result code is checked, so it ends on both good and
                // rejected responses; for later pages the footer shows no-more-data unless the
                // body reports isMore() == 1.
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    if (searchRecRespEntityBaseResp != null && searchRecRespEntityBaseResp.getData() != null && searchRecRespEntityBaseResp.getData().isMore() == 1) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                if (searchRecRespEntityBaseResp != null && searchRecRespEntityBaseResp.getCode() == 0) {
                    if (searchRecRespEntityBaseResp.getData() != null && searchRecRespEntityBaseResp.getData().getGroups() != null) {
                        dealSearchBean(searchRecRespEntityBaseResp.getData());
                    } else {
                        // 空数据状态
                        mAdapter.notifyDataSetChanged(9998);
                    }
                } else {
                    if (null != searchRecRespEntityBaseResp && !TextUtils.isEmpty(searchRecRespEntityBaseResp.getMessage())) {
                        BaseToastUtils.getInstance().showToast(searchRecRespEntityBaseResp.getMessage());
                    } else {
                        BaseToastUtils.getInstance().showToast("搜索结果出错");
                    }
                    // Stepping back on an error code keeps page on the last page that loaded; e.g.
                    // a rejected page 3 leaves page at 2, and the next load-more asks for 3 again.
                    // Page 1 is never stepped back.
                    if (page > 1) {
                        page -= 1;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseToastUtils.getInstance().showToast("搜索结果异常");
                onLoginDone();
                // A thrown error always ends load-more with finishLoadMore, so loading can still
                // be tried again, and page drops by one.
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                    page -= 1;
                }
            }
        });
    }

    private void dealSearchBean(SearchRecRespEntity searchRecRespEntity) {
        // Only the first page replaces the list; later pages are added after the existing rows.
        if (page == 1) {
            mListData.clear();
        }
        if (searchRecRespEntity.getGroups() != null && searchRecRespEntity.getGroups().size() > 0) {
            for (int i = 0; i < searchRecRespEntity.getGroups().size(); i++) {
                // 群组条目类型
                int type = 8;
                // The index is the group's position in this response, so it restarts at 0 on each
                // page.
                mListData.add(new SearchRvItemType(type, i, false, searchRecRespEntity.getGroups().get(i)));
            }
        }
        if (null != mAdapter) {
            // The empty state shows only when no rows remain; an empty later page leaves the
            // earlier rows on screen.
            if (mListData.size() > 0) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyDataSetChanged(9998);
            }
        }
    }

    /**
     * Any open CommonDialog is closed once a response or an error arrives.
     */
    private void onLoginDone() {
        CommonDialog.cancelDialog();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Without a network connection the footer stops at once and page is left as it was, so no
        // page is skipped.
        if (!NetworkUtil.isAvailable(getFragmentActivity())) {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cl_network_is_not_available));
            mRefreshLayout.finishLoadMore();
            return;
        }
        page += 1;
        getSearchData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // When there is no network, page and the rows already shown stay as they were.
        if (!NetworkUtil.isAvailable(getFragmentActivity())) {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cl_network_is_not_available));
            mRefreshLayout.finishRefresh();
            return;
        }
        page = 1;
        getSearchData();
    }

}
