/*
 * Shows the group home feed. A paged request to GroupService.groupHome is flattened into typed
 * HomeGroupChildGroupBean rows held in mListData, and the multi-type adapter renders them through
 * seven registered item delegates. Pull-to-refresh resets pager to 1 and rebuilds every section,
 * while load-more appends only interest-group rows and closes the footer according to the server's
 * more flag. EventBus messages handled on the main thread patch single rows, either by position or
 * by group id. initView must run before initListener and initData because both use the views it
 * looks up, and the EventBus registration made in initData is undone in onDestroy.
 */
package com.brarofen.group.fragment;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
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
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.widget.refresh.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.adapter.MultiItemTypeExtendAdapter;
import com.brarofen.group.bean.GroupEvenTagBean;
import com.brarofen.group.bean.HomeGroupBean;
import com.brarofen.group.bean.HomeGroupChildGroupBean;
import com.brarofen.commonlist.search.entity.InterestGroupsBean;
import com.brarofen.group.multiItem.homegroup.BannerMutiItem;
import com.brarofen.group.multiItem.homegroup.FollowingGroupsMoreMutiItem;
import com.brarofen.group.multiItem.homegroup.FollowingGroupsMutiItem;
import com.brarofen.group.multiItem.homegroup.FollowingGroupsTitalMutiItem;
import com.brarofen.group.multiItem.homegroup.InterMutiItem;
import com.brarofen.group.multiItem.homegroup.InterTitalMutiItem;
import com.brarofen.group.multiItem.homegroup.RecentlyVisitedMutiItem;
import com.brarofen.group.service.GroupService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小组子fragment
 */
public class HomeGroupChildGroupFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener {

    /**
     * Next page number to request. It starts at 1, is reset to 1 on pull-to-refresh, and goes up
     * by one after each successful response, so after a refresh the first load-more asks for page
     * 2.
     */
    private int pager = 1;
    /**
     * Status passed to flushPagerData to choose between rebuilding the whole list and appending to
     * it; the response handlers compare it with LOADMORE_LIST.
     */
    private int REFLUSH_LIST = 0;
    private int LOADMORE_LIST = 1;
    private RecyclerView rv_group;
    private SmartRefreshLayout mRefreshLayout;
    private MultiItemTypeExtendAdapter<HomeGroupChildGroupBean> adapter;
    private int screenWidth;
    /**
     * Backing list shared with the adapter, which receives this same instance, so rows must be
     * changed here and then announced with a notify call.
     */
    private List<HomeGroupChildGroupBean> mListData = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_group_child_group;
    }

    @Override
    protected void initView() {
        super.initView();
        rv_group = rootView.findViewById(R.id.rv_group);
        mRefreshLayout = rootView.findViewById(R.id.srl_refresh);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // The check keeps a repeated initData from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) { EventBus.getDefault().register(this); }

        // Screen width is read before the recycler setup because the banner delegate is built with
        // it.
        screenWidth = DimensionUtil.screenWidth();

        initSmartRefreshLayout();
        initRecyclerView();

        // With no network no request is made; only the adapter's int overload of
        // notifyDataSetChanged is called, and the list stays empty.
        if (NetworkUtil.isAvailable(getFragmentActivity()))
            flushPagerData(REFLUSH_LIST);
        else {
            adapter.notifyDataSetChanged(9999);
        }
    }


    /**
     * Assumes the layout's footer is a NewClassicsFooter, since any other footer throws
     * ClassCastException here; the zero finish duration closes the footer with no delay.
     */
    private void initSmartRefreshLayout() {
        ((NewClassicsFooter) mRefreshLayout.getRefreshFooter()).setSpinnerStyle(SpinnerStyle.Translate);
        mRefreshLayout.setFooterHeight(48);
        ((NewClassicsFooter) mRefreshLayout.getRefreshFooter()).setFinishDuration(0);
    }


    /**
     * Delegates are registered before the adapter is attached, and the adapter wraps mListData
     * directly, so later list changes appear after a notify call.
     */
    private void initRecyclerView() {

        adapter = new MultiItemTypeExtendAdapter<>(getActivity(), mListData);

        BannerMutiItem mBannerMutiItem = new BannerMutiItem(getFragmentActivity(), screenWidth);
        RecentlyVisitedMutiItem mRecentlyVisitedMutiItem = new RecentlyVisitedMutiItem(getFragmentActivity());
        FollowingGroupsTitalMutiItem mFollowingGroupsTitalMutiItem = new FollowingGroupsTitalMutiItem(getFragmentActivity());
        FollowingGroupsMutiItem mFollowingGroupsMutiItem = new FollowingGroupsMutiItem(getFragmentActivity());
        FollowingGroupsMoreMutiItem mFollowingGroupsMoreMutiItem = new FollowingGroupsMoreMutiItem(getFragmentActivity());
        InterTitalMutiItem mInterTitalMutiItem = new InterTitalMutiItem(getFragmentActivity());
        InterMutiItem mInterMutiItem =new InterMutiItem(getFragmentActivity());

        adapter.addItemViewDelegate(mBannerMutiItem);
        adapter.addItemViewDelegate(mRecentlyVisitedMutiItem);
        adapter.addItemViewDelegate(mFollowingGroupsTitalMutiItem);
        adapter.addItemViewDelegate(mFollowingGroupsMutiItem);
        adapter.addItemViewDelegate(mFollowingGroupsMoreMutiItem);
        adapter.addItemViewDelegate(mInterTitalMutiItem);
        adapter.addItemViewDelegate(mInterMutiItem);

        rv_group.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_group.setItemAnimator(new DefaultItemAnimator());
        rv_group.setAdapter(adapter);

        // Only the extend-click callback acts: any status value scrolls to the top and starts a
        // refresh, while plain clicks are ignored and long clicks are not consumed.
        adapter.setOnItemClickListener(new MultiItemTypeExtendAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {}

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onExtendItemClick(View view, int status) {
                scrollTop();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // When offline, load-more shows a toast and closes the footer at once so it does not keep
        // spinning.
        if (NetworkUtil.isAvailable(getActivity())) {
            flushPagerData(LOADMORE_LIST);
        } else {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (NetworkUtil.isAvailable(getActivity())) {
            //防止没有更多、下拉刷新没重置数据。
            mRefreshLayout.setNoMoreData(false);
            // Resetting to page 1 before the request makes the rebuilt list start from the first
            // page.
            pager = 1;
            flushPagerData(REFLUSH_LIST);
        } else {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
            mRefreshLayout.finishRefresh();
            // An empty list after a refresh attempted offline gets the same adapter call that
            // initData makes when offline.
            if(mListData.size() == 0)
                adapter.notifyDataSetChanged(9999);
        }
    }

    /**
     * Requests the current pager on an IO thread and handles the result on the main thread, so the
     * list and views are touched only there. status picks the rebuild path (REFLUSH_LIST) or the
     * append path (LOADMORE_LIST). A code of 0 with non-null data counts as success; anything else
     * closes the matching indicator and shows a toast.
     */
    private void flushPagerData(final int status){

        CommonServiceFactory
                .getInstance()
                .createCommonService(GroupService.class)
                .groupHome("json",pager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HomeGroupBean>() {
                    @Override
                    public void onNext(HomeGroupBean homeGroupBean) {
                        super.onNext(homeGroupBean);
                        if(homeGroupBean != null && homeGroupBean.getCode() == 0 && homeGroupBean.getData() != null){
                            // pager advances only on success, so a failed page is requested again
                            // next time.
                            if(mRefreshLayout != null)
                                pager ++;

                            if(status == REFLUSH_LIST){ //刷新数据
                                // Refresh rebuilds from scratch. A banner row of type 1 is always
                                // added, even if the banner list is empty or null, while the other
                                // sections appear only when their lists are non-empty.
                                mListData.clear();
                                //Banner
                                HomeGroupChildGroupBean mBannerBean = new HomeGroupChildGroupBean(1);
                                mBannerBean.setGroupBanners(homeGroupBean.getData().getGroupBanners());
                                mListData.add(mBannerBean);

                                //最近访问
                                if(homeGroupBean.getData().getLastVisitGroups() != null && homeGroupBean.getData().getLastVisitGroups().size() > 0 ){
                                    HomeGroupChildGroupBean mLastVisitGroupsBean = new HomeGroupChildGroupBean(2);
                                    mLastVisitGroupsBean.setLastVisitGroupsBean(homeGroupBean.getData().getLastVisitGroups());
                                    mListData.add(mLastVisitGroupsBean);
                                }

                                //关注的小组
                                if(homeGroupBean.getData().getFollowGroups() != null && homeGroupBean.getData().getFollowGroups().size() > 0 ){
                                    // Followed groups become a title row (3), one row per group
                                    // (4) and a closing more row (5); for example, two followed
                                    // groups add four rows.
                                    HomeGroupChildGroupBean mTitleBean = new HomeGroupChildGroupBean(3);
                                    mListData.add(mTitleBean);

                                    for(int i =0; i < homeGroupBean.getData().getFollowGroups().size(); i ++){
                                        HomeGroupChildGroupBean mContentBean = new HomeGroupChildGroupBean(4);
                                        mContentBean.setFollowGroupsBean(homeGroupBean.getData().getFollowGroups().get(i));
                                        mListData.add(mContentBean);
                                    }

                                    HomeGroupChildGroupBean mMoreBean = new HomeGroupChildGroupBean(5);
                                    mListData.add(mMoreBean);
                                }


                                //兴趣小组
                                if(mListData != null && homeGroupBean.getData().getInterestGroups() != null && homeGroupBean.getData().getInterestGroups().size() > 0 ){
                                    // Interest groups become a title row (6) followed by one
                                    // type-7 row each; these are the rows that load-more later
                                    // appends to.
                                    HomeGroupChildGroupBean mInterTitleBean = new HomeGroupChildGroupBean(6);
                                    mListData.add(mInterTitleBean);

                                    for(int i =0; i < homeGroupBean.getData().getInterestGroups().size(); i ++){
                                        HomeGroupChildGroupBean mInterContentBean = new HomeGroupChildGroupBean(7);
                                        mInterContentBean.setInterestGroupsBean(homeGroupBean.getData().getInterestGroups().get(i));
                                        mListData.add(mInterContentBean);
                                    }
                                }


                                // The whole list was replaced, so a full notify is sent before the
                                // header is closed.
                                adapter.notifyDataSetChanged();
                                mRefreshLayout.finishRefresh();
                            }else{ //加载更多数据
                                // Load-more appends only type-7 interest rows and adds no new
                                // title row.
                                List<InterestGroupsBean> listLoadMoreData = homeGroupBean.getData().getInterestGroups();
                                if(listLoadMoreData != null && listLoadMoreData.size() > 0){
                                    // Sizes are taken before appending so the inserted range is
                                    // exact: with 12 rows and 5 new groups, positions 12 to 16 are
                                    // announced.
                                    int curSize = mListData.size();
                                    int newSize = listLoadMoreData.size();

                                    for(int i =0; i < homeGroupBean.getData().getInterestGroups().size(); i ++){
                                        HomeGroupChildGroupBean mInterContentBean = new HomeGroupChildGroupBean(7);
                                        mInterContentBean.setInterestGroupsBean(homeGroupBean.getData().getInterestGroups().get(i));
                                        mListData.add(mInterContentBean);
                                    }
                                    //取消列表当前的触摸事件，再只刷新新增的位置
                                    rv_group.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                                    adapter.notifyItemRangeInserted(curSize,newSize);
                                }

                                // An isMore of 1 keeps load-more open; any other value marks the
                                // end, which stays set until onRefresh clears it.
                                if(homeGroupBean.getData().getIsMore() == 1)
                                    mRefreshLayout.finishLoadMore();
                                else
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }

                        }else {
                            // Both a null or dataless response and a nonzero code arrive here.
                            if(status == REFLUSH_LIST){
                                mRefreshLayout.finishRefresh();
                            }else if( status == LOADMORE_LIST ){
                                mRefreshLayout.finishLoadMore();
                            }
                            String message = "数据加载失败";
                            // The server message replaces the default text only when it is
                            // non-empty.
                            if (homeGroupBean != null && !TextUtils.isEmpty(homeGroupBean.getMessage())) {
                                message = homeGroupBean.getMessage();
                            }
                            BaseToastUtils.getInstance().showToast(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error callback does not know which gesture started the request, so
                        // both the header and the footer are closed.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the destroyed fragment stops receiving
        // events.
        if(EventBus.getDefault().isRegistered(this)){ EventBus.getDefault().unregister(this);}
    }

    /**
     * Handles list updates posted elsewhere and runs on the main thread, so it can change
     * mListData and the adapter directly. Tags that carry a position act only when the index is in
     * range and the row has the expected type, so a position that no longer matches a rebuilt list
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(GroupEvenTagBean groupEvenTagBean){
        if(groupEvenTagBean != null)
            if(groupEvenTagBean != null && groupEvenTagBean.getTag() == 5010){ // 列表为空时重新刷新
                // A refresh is requested only when nothing is shown, so a filled list is left as
                // it is.
                if(mListData.size() == 0)
                    onRefresh(mRefreshLayout);
            }else if(groupEvenTagBean != null && groupEvenTagBean.getTag() == 5011){ // 切换兴趣小组的关注状态
                int position = groupEvenTagBean.getValue();
                if(0 <= position && mListData.size() > position && mListData.get(position).getType() == 7 && mListData.get(position).getInterestGroupsBean() != null){
                    // Flips isFollow between 1 and 0; any value other than 1 becomes 1.
                    mListData.get(position).getInterestGroupsBean().setIsFollow(mListData.get(position).getInterestGroupsBean().getIsFollow() == 1 ? 0 : 1);
                    adapter.notifyItemChanged(position);
                }
            }else if(groupEvenTagBean != null && groupEvenTagBean.getTag() == 5012){
                int position = groupEvenTagBean.getValue();
                // Only a type-2 recently-visited row is removed; a full notify follows because
                // every later position shifts down by one.
                if(0 <= position && mListData.size() > position && mListData.get(position).getType() == 2){
                    mListData.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }else if(groupEvenTagBean != null && groupEvenTagBean.getTag() == 5014){
                int position = groupEvenTagBean.getValue();
                if(0 <= position && mListData.size() > position && mListData.get(position).getType() == 4 && mListData.get(position).getFollowGroupsBean() != null){
                    // Clears the new-post count on a followed-group row of type 4.
                    mListData.get(position).getFollowGroupsBean().setNewPostCount(0);
                    adapter.notifyDataSetChanged();
                }
            }else if(groupEvenTagBean != null && groupEvenTagBean.getTag() == 5022){ // 按小组id同步关注状态
                // Unlike the position-based tags, this scans every row and sets isFollow to value
                // on each type-7 row whose group id equals value1, so repeated groups all change.
                if(mListData.size() > 0){
                    for (int i = 0; i<mListData.size(); i++){
                        if(mListData.get(i) != null && mListData.get(i).getType() == 7 && mListData.get(i).getInterestGroupsBean() != null && mListData.get(i).getInterestGroupsBean().getId() == groupEvenTagBean.getValue1()){
                            mListData.get(i).getInterestGroupsBean().setIsFollow(groupEvenTagBean.getValue());
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
    }

    /**
     * Both branches refresh; scrolling back to row 0 first happens only when the recycler exists
     * and holds rows.
     */
    public void scrollTop() {
        if(rv_group != null && mListData.size() > 0){
            rv_group.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }else {
            mRefreshLayout.autoRefresh();
        }
    }
}
