/*
 * Shows the users the current user follows and, when there are fewer than five, appends paged
 * recommended entries below them. initGuanZhuData fetches the follow list, rebuilds allUsers,
 * showUsers and mAllBaseList, and clears all recommendations; with fewer than five follows it
 * enables load-more, resets the page to 1 and calls getListData(0). getListData appends each page
 * of recommendations to mListData and mAllBaseList and notifies the adapter of the inserted range,
 * ending a refresh for status 0 and a load-more otherwise. The adapter holds showUsers, mListData
 * and allUsers by reference, and its follow and unfollow callbacks update flags on mListData
 * entries.
 */
package com.brarofen.commonlist.fragment.fans;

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
import com.brarofen.android.widget.refresh.NewClassicsFooter;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.fragment.fans.adapter.FollowAndRecommendAdapter;
import com.brarofen.yuewan.entity.Follow;
import com.brarofen.yuewan.entity.FollowBean;
import com.brarofen.commonlist.fragment.fans.bean.GameGZBean;
import com.brarofen.commonlist.fragment.fans.bean.MapListBean;
import com.brarofen.commonlist.utils.Cn2Spell;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FollowFragment extends BaseAppFragment implements View.OnClickListener,
        OnLoadMoreListener, OnRefreshListener, FollowAndRecommendAdapter.ItemCustomOperationSucessListener {

    private RecyclerView rv_listview;
    private FollowAndRecommendAdapter adapter;
    private ArrayList<FollowBean> allUsers = new ArrayList<>();
    private ArrayList<FollowBean> showUsers = new ArrayList<>();
    /**
     * Recommended entries, shared with the adapter and filled in page order.
     */
    private List<MapListBean.Data> mListData = new ArrayList<>();
    /**
     * Followed users followed by recommended entries, in the order they were appended.
     */
    private ArrayList<Object> mAllBaseList = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Set to 1 on each follow refresh that needs recommendations, raised before every load-more
     * and lowered again if that request fails; loading page 2 and failing leaves it at 1, so the
     * next load-more asks for page 2 again.
     */
    private int mRecommendedPage = 0;// 推荐列表的页码

    @Override
    protected int getContentViewId() {
        return R.layout.cl_fragment_home_follow;
    }

    @Override
    protected void initViews() {
        mRefreshLayout = rootView.findViewById(R.id.sm_item_flush);
        rv_listview = rootView.findViewById(R.id.rv_listview);
        ((NewClassicsFooter) mRefreshLayout.getRefreshFooter()).setSpinnerStyle(SpinnerStyle.Translate);
        mRefreshLayout.setFooterHeight(48f);
    }

    /**
     * A status of 0 means the first recommendation page after a follow refresh; any other value
     * means a load-more.
     */
    public void getListData(final int status) {
        CommonServiceFactory.getInstance().createService(CommonListService.class)
                .getGameGuanZhu("json", mRecommendedPage, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GameGZBean>() {

                    @Override
                    public void onNext(GameGZBean mBean) {
                        if (mBean != null) {
                            if (status == 0) {
                                if (mBean.getTlist() != null && mBean.getTlist().size() > 0) {
                                    for (int i = 0; i < mBean.getTlist().size(); i++) {
                                        MapListBean.Data data = mBean.getTlist().get(i);
                                        // Each entry is tagged with type 2, and the same object is
                                        // added to both lists.
                                        data.setType(2);
                                        mListData.add(data);
                                        mAllBaseList.add(data);
                                    }
                                    // A synthetic ACTION_CANCEL event cancels any touch gesture in
                                    // progress on the list before rows are inserted.
                                    rv_listview.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                                    // The range start assumes the adapter's count already includes
                                    // the entries just added to the shared mListData; with 3 rows
                                    // before and a page of 2, the count is 5 and the insert is
                                    // reported at 3 for 2 rows.
                                    adapter.notifyItemRangeInserted(adapter.getItemCount() - mBean.getTlist().size(), mBean.getTlist().size());
                                    mRefreshLayout.finishRefresh();
                                } else {
                                    mRefreshLayout.finishRefresh();
                                }
                            } else {
                                if (mBean.getTlist() != null && mBean.getTlist().size() > 0) {
                                    for (int i = 0; i < mBean.getTlist().size(); i++) {
                                        MapListBean.Data data = mBean.getTlist().get(i);
                                        data.setType(2);
                                        mListData.add(data);
                                        mAllBaseList.add(data);
                                    }
                                    rv_listview.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                                    adapter.notifyItemRangeInserted(adapter.getItemCount() - mBean.getTlist().size(), mBean.getTlist().size());
                                    mRefreshLayout.finishLoadMore();
                                } else {
                                    // An empty or missing page during load-more marks the footer
                                    // as having no more data.
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                        // Runs for every response, so a refresh ends even when mBean is null.
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Only a load-more raised the page before requesting, so only that case
                        // steps it back; status 0 works with the page set directly to 1.
                        if (status != 0) {
                            mRecommendedPage = mRecommendedPage - 1;
                        }
                        // Both indicators are finished because the failing request may have come
                        // from either path.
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
        // The adapter must exist before the request, since the responses notify it.
        this.initGuanZhuData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private void initRecyclerView() {
        // The adapter keeps these list instances, so every update below changes them in place
        // rather than replacing them.
        adapter = new FollowAndRecommendAdapter(getFragmentContext(), showUsers, mListData, allUsers);
        rv_listview.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        rv_listview.setItemAnimator(new DefaultItemAnimator());
        rv_listview.setNestedScrollingEnabled(false);
        rv_listview.setAdapter(adapter);
        // Registers this fragment for the adapter's follow and unfollow callbacks.
        adapter.setFollowSucessListener(this);
    }

    public void initGuanZhuData() {
        CommonServiceFactory.getInstance().createService(CommonListService.class)
                .appLists_attention("json", 1, "1000",
                        AppUtil.getVersionCode(getFragmentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Follow>() {
                    @Override
                    public void onNext(Follow follow) {
                        super.onNext(follow);
                        if (follow != null && follow.getData() != null) {
                            allUsers.clear();
                            showUsers.clear();
                            // Recommendations are dropped too, so each refresh either restarts
                            // them from page 1 or leaves none.
                            mAllBaseList.clear();
                            mListData.clear();
                            for (int i = 0; i < follow.getData().size(); i++) {
                                FollowBean bean = new FollowBean();
                                bean.setNickname(follow.getData().get(i).getNickname());
                                bean.setAge(follow.getData().get(i).getAge());
                                bean.setAvatar(follow.getData().get(i).getAvatar());
                                bean.setCity(follow.getData().get(i).getCity());
                                bean.setInitial(follow.getData().get(i).getInitial());
                                bean.setOnline(follow.getData().get(i).getOnline());
                                bean.setUid(follow.getData().get(i).getUid());
                                bean.setSex(follow.getData().get(i).getSex());
                                bean.setVip(follow.getData().get(i).getVip());
                                bean.setIcons(follow.getData().get(i).getIcons());
                                bean.setTid(follow.getData().get(i).getTid());
                                // Letters are derived as in the fans list: an upper-cased first
                                // pinyin letter, or "#" for anything else.
                                if (!TextUtils.isEmpty(follow.getData().get(i).getNickname())) {
                                    String letter = Cn2Spell.getPinYinFirstLetter(follow.data.get(i).getNickname()).toUpperCase();
                                    bean.setLetter(letter.matches("[A-Z]") ? letter : "#");
                                } else {
                                    bean.setLetter("#");
                                }
                                allUsers.add(bean);
                            }

                            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                            Collections.sort(allUsers, new CompareSort());
                            showUsers.addAll(allUsers);
                            // mAllBaseList starts with the sorted follows, and recommendation
                            // pages are appended after them.
                            mAllBaseList.addAll(showUsers);
                            adapter.notifyDataSetChanged();

                            // Five or more follows show no recommendations and end the refresh
                            // here; with fewer, for example 3, load-more is enabled, page 1 is
                            // requested, and getListData(0) ends the refresh when it answers or
                            // fails.
                            if (showUsers.size() >= 5) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.setEnableLoadMore(false);
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mRefreshLayout.setEnableLoadMore(true);
                                mRecommendedPage = 1;
                                getListData(0);
                            }
                        } else {
                            // A null response or null data keeps the current list and just ends
                            // the refresh.
                            mRefreshLayout.finishRefresh();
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
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            // The page is raised before the request, and onError in getListData lowers it again on
            // failure.
            mRecommendedPage = mRecommendedPage + 1;
            getListData(1);
        } else {
            BaseToastUtils.getInstance().showToast("暂无网络");
            // When offline, the load-more is finished right after the toast so the footer does not
            // stay open.
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (NetworkUtil.isAvailable(getFragmentContext())) {
            // A refresh reloads the follows, which also decides again whether recommendations are
            // shown.
            initGuanZhuData();
        } else {
            BaseToastUtils.getInstance().showToast("暂无网络");
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onUnfollowSuccess(int position, int size) {
        // Four or fewer remaining follows trigger a reload so recommendations can be shown; the
        // reload is asynchronous, so mListData still holds its old entries for the update below.
        if (size <= 4) {
            initGuanZhuData();
        }
        // position indexes mListData and is only used when it is above 0 and within range.
        if (position > 0 && mListData.size() > position) {
            if (mListData.get(position) != null) {
                if (mListData.get(position) != null) {
                    mListData.get(position).setIfGuanZhu(false);
                }
            }
        }
    }

    @Override
    public void onFollowSuccess(int position) {
        // Marks the recommended entry at position as followed when position is below the size of
        // mListData.
        if (mListData.size() > position) {
            if (mListData.get(position) != null) {
                if (mListData.get(position) != null) {
                    mListData.get(position).setIfGuanZhu(true);
                }
            }
        }
    }
}
