/*
 * Runs a paged search for users and shows the results in a pull-to-refresh list. Arguments give
 * the keyword and search type. initData sets up the footer and adapter and then either marks the
 * list as offline or starts an automatic refresh, which reaches onRefresh. onRefresh and
 * onLoadMore adjust the shared page counter before getSearchData sends the request. The
 * main-thread response ends the refresh or load-more animation, rolls the page back on failure and
 * passes users to dealSearchBean, which replaces or extends mListData.
 */
package com.brarofen.commonlist.search;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.brarofen.commonlist.search.entity.SearchUserEntity;
import com.brarofen.commonlist.search.multi.SearchUserItem;
import com.brarofen.commonlist.utils.CommonListUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchUserFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private MultiItemTypeExtendAdapter mAdapter;
    /**
     * The adapter is built over this instance; dealSearchBean changes it in place and then
     * notifies the adapter.
     */
    private List<SearchRvItemType> mListData = new ArrayList<>();
    /**
     * Current one-based page: 1 after onRefresh, incremented by onLoadMore, decremented when a
     * later page fails. The value 1 also marks a response as belonging to a refresh.
     */
    private int page = 1;

    private String kw;
    private int searchType;

    @Override
    protected int getLayoutResId() {
        return R.layout.cl_fragment_search_child_result;
    }

    @Override
    protected void initView() {
        super.initView();
        // With no arguments, kw is null and searchType is 0, and those values are still sent.
        if (getArguments() != null) {
            kw = getArguments().getString("kw");
            searchType = getArguments().getInt("searchType");
        }
        mRefreshLayout = rootView.findViewById(R.id.srl_data_detail);
        mRecyclerView = rootView.findViewById(R.id.rl_data_detail);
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
        // Offline start: the adapter's int overload of notifyDataSetChanged receives 9999 and no
        // request is sent. Otherwise autoRefresh goes through the listener registered in
        // initListener.
        if (!NetworkUtil.isAvailable(getFragmentActivity())) {
            mAdapter.notifyDataSetChanged(9999);
        }else{
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Both casts require the footer in the layout to be a NewClassicsFooter. A finish duration of
     * 0 hides the footer's end animation at once.
     */
    private void initSmartRefreshLayout() {
        ((NewClassicsFooter) mRefreshLayout.getRefreshFooter()).setSpinnerStyle(SpinnerStyle.Translate);
        mRefreshLayout.setFooterHeight(48);
        ((NewClassicsFooter) mRefreshLayout.getRefreshFooter()).setFinishDuration(0);
    }

    private void initRecyclerView() {
        mAdapter = new MultiItemTypeExtendAdapter<>(getFragmentActivity(), mListData);
        SearchUserItem searchUserItem = new SearchUserItem(getFragmentActivity());
        mAdapter.addItemViewDelegate(searchUserItem);
        mAdapter.setOnItemClickListener(new MultiItemTypeExtendAdapter.OnItemClickListener() {
            @Override
            public void onExtendItemClick(View view, int position) {
                // Clicking the adapter's extra item restarts the search at page 1 by way of
                // onRefresh.
                onRefresh(mRefreshLayout);
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getFragmentActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getSearchData() {
        // Skips the request when the activity is null or destroyed, so no callback runs against
        // dead views.
        if (getFragmentActivity() == null || getFragmentActivity().isDestroyed()) {
            return;
        }
        CommonListService service = CommonServiceFactory.getInstance().createService(CommonListService.class);
        Observable observable;
        // Two platform values, together with CommonListUtils.isNeedGoWeb, choose the alternative
        // endpoint; every other case uses getSearchDataByType. Both receive kw, searchType and
        // page.
        if(("24".equals(PlatformUtil.getPlatform()) || "4".equals(PlatformUtil.getPlatform()))
                && CommonListUtils.isNeedGoWeb()){
            observable = service.getSearchDataByTypeForGo(kw,searchType,page);
        }else{
            observable = service.getSearchDataByType(kw,searchType,page);
        }
        // The network call subscribes on the IO scheduler and delivers on the main thread, where
        // the view updates below must run.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<SearchRecRespEntity>>() {
                    @Override
                    public void onNext(BaseResp<SearchRecRespEntity> model) {
                        super.onNext(model);
                        // Closes the shared CommonDialog whenever a response arrives.
                        onLoginDone();
                        // A first-page response ends the refresh. A later page keeps load-more
                        // open only when isMore() == 1 and otherwise marks that no more data
                        // exists, including when the model or data is null.
                        if (page == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            if (model != null && model.getData() != null && model.getData().isMore() == 1) {
                                mRefreshLayout.finishLoadMore();
                            } else {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Success requires code 0. A missing data object or user list sends code
                        // 9998 to the adapter and leaves mListData unchanged.
                        if (model != null && model.getCode() == 0) {
                            if (model.getData() != null && model.getData().getUsers() != null) {
                                dealSearchBean(model.getData());
                            }else{
                                mAdapter.notifyDataSetChanged(9998);
                            }

                        } else {
                            // Rolls back the increment made by onLoadMore; for example, a rejected
                            // page 4 leaves page at 3, so the next load-more requests 4 again.
                            if (page > 1) {
                                page -= 1;
                            }
                            if (model != null && !TextUtils.isEmpty(model.getMessage())) {
                                BaseToastUtils.getInstance().showToast(model.getMessage());
                            } else {
                                // Shown when the response has no message of its own.
                                BaseToastUtils.getInstance().showToast("搜索结果出错");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        BaseToastUtils.getInstance().showToast("搜索结果异常");
                        onLoginDone();
                        // On an exception, a first page just ends the refresh. A later page is
                        // stepped back by one and ends load-more so it can be retried.
                        if (page == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            page -= 1;
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }


    private void dealSearchBean(SearchRecRespEntity searchBean) {
        // Page 1 starts a fresh list, and later pages append after what is already shown.
        if (page == 1) {
            mListData.clear();
        }

        if (searchBean.getUsers() != null && searchBean.getUsers().size() > 0) {
            for (int i = 0; i < searchBean.getUsers().size(); i++) {
                // Each user is wrapped with type 7 and its index within this response, which
                // restarts at 0 on every page.
                mListData.add(new SearchRvItemType(7, i, searchBean.getUsers().get(i)));
            }
        }
        if (mAdapter != null) {
            // An empty list after merging sends code 9998 to the adapter; otherwise a full refresh
            // is requested.
            if (mListData.size() > 0) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyDataSetChanged(9998);
            }
        }
    }

    private void onLoginDone() {
        CommonDialog.cancelDialog();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // If offline, shows a toast and ends load-more on the fragment's own layout, with page
        // left unchanged.
        if (!NetworkUtil.isAvailable(getFragmentActivity())) {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cl_network_is_not_available));
            mRefreshLayout.finishLoadMore();
            return;
        }
        page += 1;
        getSearchData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!NetworkUtil.isAvailable(getFragmentActivity())) {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cl_network_is_not_available));
            mRefreshLayout.finishRefresh();
            return;
        }
        // Resetting to 1 makes the response end the refresh and clear the list before new users
        // are added.
        page = 1;
        getSearchData();
    }
}
