/*
 * Shows one tab of a paged order list, where tagPager picks both the empty-state hint and the list
 * the server returns, and pageNum holds the next page to request. initData fills in the hint, sets
 * up the footer and adapter, then fetches the first page. Pull-to-refresh resets pageNum to 1 and
 * fetches again, while load-more fetches whatever pageNum holds. Every reply or error is handled
 * on the main thread: it ends the spinner that started it, then shows either the list or the empty
 * view depending on the size of listData, the one list the adapter both counts and reads rows
 * from.
 */
package com.brarofen.yuewan.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.common.view.refreshview.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.NewOrderListBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewOrderListFragment extends BaseAppFragment implements OnRefreshLoadMoreListener{

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private NewClassicsFooter mClassicsFooter;
    private CommonAdapter mAdapter;

    /**
     * Passed as the status argument of getListData; the callback tests only for REFLUSH_LIST, so
     * any other value is handled as a load-more.
     */
    private final int REFLUSH_LIST = 0;
    private final int LOADMORE_LIST = 1;
    /**
     * One-based number of the next page to request; it advances after each reply and steps back
     * when a load-more page comes back empty.
     */
    private int pageNum = 1;
    private RelativeLayout mRlNoneData;
    /**
     * Sent to the server to choose the list and also picks the empty-state text in initData: 0, 2
     * and 3 each have their own hint, and any other value gets the generic one.
     */
    private int tagPager;
    /**
     * Shared by the adapter and getListData: a refresh replaces its contents, a load-more appends
     * to it, and its size decides whether the empty view shows.
     */
    private List<NewOrderListBean.DataBean> listData = new ArrayList<>();
    private TextView tv_order_hint;
    private TextView tv_go_order;


    /**
     * Used when the system recreates the fragment; initExtra takes the tag back from the arguments.
     */
    public NewOrderListFragment() {
    }

    /**
     * Only tag is kept, also in the arguments so a recreated fragment has it; title is not stored
     * anywhere.
     */
    public NewOrderListFragment(int tag, String title) {
        // Kept in the field too, so initExtra's fallback value matches what was stored in the
        // arguments.
        this.tagPager = tag;
        Bundle args = new Bundle();
        args.putInt("tagPager", tag);
        setArguments(args);
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        if (getArguments() != null) {
            // The field value serves as the default, so a missing key leaves whatever the
            // constructor set, or 0 after the no-arg constructor.
            tagPager = getArguments().getInt("tagPager", tagPager);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_new_order_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRefreshLayout = rootView.findViewById(R.id.srl_article_details);
        mRecyclerView = rootView.findViewById(R.id.rv_recyclerview);
        mRlNoneData = rootView.findViewById(R.id.rl_none_data);
        tv_order_hint = rootView.findViewById(R.id.tv_order_hint);
        tv_go_order = rootView.findViewById(R.id.tv_go_order);

    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // Only tab 0 underlines and shows the link to place an order; other tabs leave that view
        // as the layout defines it.
        if(tagPager == 0){
            tv_go_order.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_order_hint.setText("您暂时还没有订单，快去开黑吧～");
            tv_go_order.setVisibility(View.VISIBLE);
        }else if(tagPager == 2){
            tv_order_hint.setText("您暂时还没有待评价的订单～");
        }else if(tagPager == 3){
            tv_order_hint.setText("您暂时还没有已完成的订单～");
        }else{
            tv_order_hint.setText("暂无数据");
        }
        // The adapter must exist before getListData runs, because the callback calls
        // notifyDataSetChanged on it.
        initRefreshlayout();
        initRecyclerView();
        getListData(REFLUSH_LIST);
    }

    /*初始化头尾布局*/
    private void initRefreshlayout() {
        // The cast assumes the layout's footer is a NewClassicsFooter; any other footer type
        // throws here.
        mClassicsFooter = (NewClassicsFooter) mRefreshLayout.getRefreshFooter();
        mClassicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
        // SmartRefreshLayout takes this height in dp.
        mRefreshLayout.setFooterHeight(48f);
    }

    /*初始化recycleview以及适配器*/
    private void initRecyclerView() {
        mAdapter = new CommonAdapter(activity, R.layout.fragment_order_list_item, listData) {
            @Override
            protected void convert(ViewHolder holder, Object o, final int position) {
                // Rows are read from listData by position rather than from the item argument, so
                // the adapter and this field must keep referring to the same list.
                NewOrderListBean.DataBean dataBean = listData.get(position);
                // The row position is stored as the tag of the money view, so code that later
                // reads that view can tell which row it belongs to.
                holder.getView(R.id.order_money).setTag(position);
                GlideTools.loadImageCenterCrop(getActivity(), dataBean.getAvatar(), (ImageView) holder.getView(R.id.order_icon), 1, 0);
                holder.setText(R.id.order_name, dataBean.getDtidname());
                String orderTimeStr = PublicUtils.getOrderTimeStr(dataBean.getEndTime(), dataBean.getStartTime(), dataBean.getTypeflag());
                holder.setText(R.id.order_time, orderTimeStr);
                // A flag of 1 hides the teacher icon and puts one label before the nickname; any
                // other value shows the icon and uses the other label.
                int flag = dataBean.getFlag();
                holder.setVisible(R.id.orderlist_teacher_icon,flag == 1 ? false : true);
                holder.setText(R.id.order_uid,flag == 1 ? "队长：" + dataBean.getNickname() :"用户：" + dataBean.getNickname());

            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off, so the list does not pass its scroll deltas to a
        // nested-scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getListData(LOADMORE_LIST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts from page one and clears the no-more-data state, so the footer can
        // load again after the list had reached its end.
        pageNum = 1;
        mRefreshLayout.setNoMoreData(false);//恢复上拉状态
        getListData(REFLUSH_LIST);
    }

    public void getListData(final int status) {
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getNewOrderList("json", tagPager, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<NewOrderListBean>() {

                    @Override
                    public void onNext(NewOrderListBean response) {
                        if (mRefreshLayout != null) {
                            // pageNum moves on before the body is checked, even when the body is
                            // null or empty; the empty load-more branch below takes that step
                            // back.
                            pageNum++;
                        }
                        if (response != null && response.getData() != null) {
                            if (status == REFLUSH_LIST) {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    // An empty refresh result skips this block, so the rows
                                    // already shown stay in place.
                                    listData.clear();
                                    listData.addAll(response.getData());
                                    mAdapter.notifyDataSetChanged();
                                    mRefreshLayout.finishRefresh();
                                } else {
                                    mRefreshLayout.finishRefresh();
                                }
                            } else {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    listData.addAll(response.getData());
                                    long now = SystemClock.uptimeMillis();
                                    // The cancel event ends any touch gesture the list is still
                                    // tracking before its rows change under it.
                                    MotionEvent cancelEvent = MotionEvent.obtain(now, now,
                                            MotionEvent.ACTION_CANCEL, 0, 0, 0);
                                    mRecyclerView.dispatchTouchEvent(cancelEvent);
                                    mAdapter.notifyDataSetChanged();
                                    mRefreshLayout.finishLoadMore();
                                } else {
                                    // Takes back the step made above so the same page is requested
                                    // again: a load-more of page 3 sets pageNum to 4, and an empty
                                    // reply brings it back to 3.
                                    if (pageNum > 1) {
                                        pageNum = pageNum - 1;
                                    }
                                    mRefreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            if (status == REFLUSH_LIST) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        // Runs after every branch, so the empty view always matches listData
                        // whatever the reply held.
                        if (listData.size() == 0) {
                            mRlNoneData.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mRlNoneData.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error leaves pageNum as it was, so the next load-more requests the
                        // same page.
                        if (status == REFLUSH_LIST) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        if (listData.size() == 0) {
                            mRlNoneData.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mRlNoneData.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

}
