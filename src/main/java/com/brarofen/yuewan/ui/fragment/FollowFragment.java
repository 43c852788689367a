/*
 * Shows the user's followed accounts sorted by letter and, when fewer than five are followed,
 * appends paged recommendations below them. Each onStart and each pull-to-refresh calls
 * initGuanZhuData, which rebuilds the followed lists and clears the recommendation lists. With
 * fewer than five followed users it sets the page to 1 and calls getListData(0); after that,
 * load-more raises the page and calls getListData(1). The same list objects are handed to the
 * adapter once, so every response changes them in place and then calls a notify method. Follow and
 * unfollow callbacks from the adapter update the recommendation flags, or reload the whole list.
 */
package com.brarofen.yuewan.ui.fragment;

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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.common.view.refreshview.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.adapter.FollowAndRecommendAdapter;
import com.brarofen.yuewan.entity.Follow;
import com.brarofen.yuewan.entity.FollowBean;
import com.brarofen.yuewan.entity.GameGZBean;
import com.brarofen.yuewan.entity.MapListBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.commonlist.utils.Cn2Spell;
import com.brarofen.yuewan.utils.CompareSort;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registered as the adapter's follow listener in initRecyclerView, so follow and unfollow results
 * from rows come back to onFollowSuccess and onUnfollowSuccess.
 */
public class FollowFragment extends BaseAppFragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener, FollowAndRecommendAdapter.ItemCustomOperationSucessListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView rv_listview;
    private FollowAndRecommendAdapter adapter;
    /**
     * Followed users built from the attention response and sorted with CompareSort; rebuilt from
     * empty on every successful reload.
     */
    private ArrayList<FollowBean> allUsers = new ArrayList<>();
    /**
     * Copy of allUsers that is shown in the list; filled only after allUsers has been sorted.
     */
    private ArrayList<FollowBean> showUsers = new ArrayList<>();
    /**
     * Recommended entries, each tagged with type 2; they grow page by page and are emptied
     * whenever the followed list reloads.
     */
    private List<MapListBean.Data> mListData = new ArrayList<>();//获取到的实际数据
    /**
     * Gathers the followed entries first and the recommended entries after them, in the same order
     * as they are added.
     */
    private ArrayList<Object> mAllBaseList = new ArrayList<>();
    /**
     * Page of recommendations to request: set to 1 before the first request, raised by load-more,
     * and lowered again when a load-more request fails.
     */
    private int mRecommendedPage = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home_follow;
    }

    @Override
    protected void initViews() {
        mRefreshLayout = rootView.findViewById(R.id.sm_item_flush);
        rv_listview = rootView.findViewById(R.id.rv_listview);
        // The cast requires the layout's footer to be a NewClassicsFooter; any other footer type
        // throws ClassCastException here.
        NewClassicsFooter newClassicsFooter = (NewClassicsFooter) mRefreshLayout.getRefreshFooter();
        newClassicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
        mRefreshLayout.setFooterHeight(48);

    }

    /**
     * status 0 means the first page requested after the followed list loads, and it ends the
     * refresh indicator; any other value is a load-more, which ends the load-more indicator or
     * marks that there is no more data.
     */
    public void getListData(int status) {
        CommonServiceFactory.getInstance().createService(YueWanService.class).getGameGuanZhu1("json", mRecommendedPage, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GameGZBean>() {

                    @Override
                    public void onNext(GameGZBean response) {
                        if (response != null) {
                            if (status == 0) {
                                // An empty or missing first page only ends the refresh; load-more
                                // stays enabled, so the user can still ask for the next page.
                                if (response.getTlist() != null && response.getTlist().size() > 0) {
                                    for (int i = 0; i < response.getTlist().size(); i++) {
                                        MapListBean.Data data = response.getTlist().get(i);
                                        data.setType(2);
                                        mListData.add(data);
                                        mAllBaseList.add(data);

                                    }
                                    // Sends the list a synthetic cancel event so that any touch
                                    // gesture it is tracking ends before the new rows are inserted
                                    // under it.
                                    rv_listview.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                                            SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0f, 0f, 0));
                                    // Relies on getItemCount already counting the appended
                                    // entries: with 7 items after appending 3, the inserted range
                                    // starts at 4 and covers 3 rows.
                                    adapter.notifyItemRangeInserted(adapter.getItemCount() - response.getTlist().size(), response.getTlist().size());
                                    mRefreshLayout.finishRefresh();
                                } else {
                                    mRefreshLayout.finishRefresh();
                                }
                            } else {
                                if (response.getTlist() != null && response.getTlist().size() > 0) {
                                    for (int i = 0; i < response.getTlist().size(); i++) {
                                        MapListBean.Data data = response.getTlist().get(i);
                                        data.setType(2);
                                        mListData.add(data);
                                        mAllBaseList.add(data);
                                    }
                                    rv_listview.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                                            SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0f, 0f, 0));
                                    adapter.notifyItemRangeInserted(adapter.getItemCount() - response.getTlist().size(), response.getTlist().size());
                                    mRefreshLayout.finishLoadMore();
                                } else {
                                    // An empty load-more page turns off further loading, so the
                                    // footer shows its no-more-data state.
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                        // Runs for every response, including a null one, so the refresh indicator
                        // never stays spinning after a reply arrives.
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a failed load-more undoes its page increment, so the next load-more
                        // retries the same page; a failed first page leaves the page at 1.
                        if (status != 0) {
                            mRecommendedPage = mRecommendedPage - 1;
                        }
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }
                });


    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
    }


    @Override
    protected void initData() {
        initRecyclerView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    private void initRecyclerView() {
        // The adapter receives the three list objects themselves, so these fields must be cleared
        // and refilled, never reassigned, or the adapter would keep showing the old lists.
        adapter = new FollowAndRecommendAdapter(getFragmentContext(), showUsers, mListData, allUsers);
        rv_listview.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        rv_listview.setItemAnimator(new DefaultItemAnimator());
        rv_listview.setNestedScrollingEnabled(false);
        rv_listview.setAdapter(adapter);
        adapter.setFollowSucessListener(this);
    }

    public void initGuanZhuData() {
        // Fetches the followed accounts and passes the app's version code; the response replaces
        // all four lists.
        CommonServiceFactory.getInstance().createService(YueWanService.class).appLists_attention("json", 1, "1000", AppUtil.getVersionCode(getFragmentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Follow>() {
                    @Override
                    public void onNext(Follow follow) {
                        super.onNext(follow);

                        // A null reply or null data keeps the current lists on screen and only
                        // stops the refresh.
                        if (follow == null || follow.getData() == null) {
                            mRefreshLayout.finishRefresh();
                            return;
                        }

                        // Recommendations are cleared here too, so every reload starts paging them
                        // again from the first page.
                        allUsers.clear();
                        showUsers.clear();
                        mAllBaseList.clear();
                        mListData.clear();

                        for (int i = 0; i < follow.getData().size(); i++) {
                            FollowBean followBean = new FollowBean();
                            followBean.setNickname(follow.getData().get(i).getNickname());
                            followBean.setAge(follow.getData().get(i).getAge());
                            followBean.setAvatar(follow.getData().get(i).getAvatar());
                            followBean.setCity(follow.getData().get(i).getCity());
                            followBean.setInitial(follow.getData().get(i).getInitial());
                            followBean.setOnline(follow.getData().get(i).getOnline());
                            followBean.setUid(follow.getData().get(i).getUid());
                            followBean.setSex(follow.getData().get(i).getSex());
                            followBean.setVip(follow.getData().get(i).getVip());
                            followBean.setIcons(follow.getData().get(i).getIcons());
                            followBean.setTid(follow.getData().get(i).getTid());
                            // The letter is the first letter of the nickname's pinyin in upper
                            // case; an empty nickname, or any result that is not a single A–Z
                            // letter, falls into the "#" group.
                            if (!TextUtils.isEmpty(follow.getData().get(i).getNickname())) {
                                String mNameFirstChar = Cn2Spell.getPinYinFirstLetter(follow.data.get(i).getNickname()).toUpperCase(); // 获取名字的首字母
                                //如果不在A-Z中则默认为“#”
                                if (!mNameFirstChar.matches("[A-Z]")) {
                                    mNameFirstChar = "#";
                                }
                                followBean.setLetter(mNameFirstChar);
                            } else {
                                followBean.setLetter("#");
                            }
                            allUsers.add(followBean);
                        }

                        //数据在展示之前进行排序
                        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                        // Sorting must finish before showUsers is filled, because the list only
                        // ever shows the sorted copy.
                        CompareSort compareSort = new CompareSort();
                        Collections.sort(allUsers, compareSort);


                        showUsers.addAll(allUsers);
                        mAllBaseList.addAll(showUsers);
                        adapter.notifyDataSetChanged();

                        // Five or more followed users show no recommendations and turn load-more
                        // off; with fewer, for example 3, load-more is turned on and page 1 of the
                        // recommendations is appended below the 3 users, and the handler of that
                        // request ends the refresh.
                        if (showUsers.size() >= 5) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.setEnableLoadMore(false);
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                            mRecommendedPage = 1;
                            getListData(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so returning to the fragment always shows the current followed
        // list and restarts the recommendations.
        initGuanZhuData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            // The page is raised before the request and lowered again in getListData's error
            // handler if the request fails.
            mRecommendedPage = mRecommendedPage + 1;
            getListData(1);
        } else {
            // Without a network no request is made; a toast is shown and the load-more indicator
            // is stopped so it does not keep spinning.
            BaseToastUtils.getInstance().showToast("暂无网络");
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            initGuanZhuData();
        } else {
            BaseToastUtils.getInstance().showToast("暂无网络");
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onUnfollowSuccess(int followType,int count) {
        // A count of 4 or less matches the below-five threshold in initGuanZhuData, so the reload
        // brings back the recommendation section. That reload clears mListData only when its reply
        // arrives, after the flag update below has already run.
        if (count <= 4) {
            initGuanZhuData();
        }
        // followType serves as an index into mListData, and only a positive index inside the list
        // bounds has its follow flag cleared.
        if (followType > 0) {
            if (mListData.size() > followType && mListData.get(followType) != null) {
                if (mListData.get(followType) != null) {
                    mListData.get(followType).setIfGuanZhu(false);
                }
            }
        }

    }

    @Override
    public void onFollowSuccess(int position) {
        // The position is checked against the list bounds first, so a position from a list that
        // has since been reloaded and shortened cannot throw an exception.
        if (mListData.size() > position && mListData.get(position) != null) {
            if (mListData.get(position) != null) {
                mListData.get(position).setIfGuanZhu(true);
            }
        }
    }
}
