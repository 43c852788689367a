/*
 * Shows a paged, filterable list of teacher profiles fetched from YueWanService, with
 * pull-to-refresh and load-more handled by a SmartRefreshLayout. Two dropdown panels let the user
 * pick a sort order (orderby "rec" or "date") and a position filter (place), and each change
 * restarts paging through refreshData. getListData requests page pageNum with the current filters.
 * On the main thread it then either replaces the list (refresh) or appends to it (load more),
 * advances pageNum and stores the server's total. A Handler posts a delayed no-more-data signal,
 * which each refresh and onDestroy clears so it cannot land on a newer list.
 */
package com.brarofen.yuewan.ui.activity;

import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.view.refreshview.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.AppTeacherListBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the title bar and dropdown views, and as the
 * refresh/load-more listener of srl_teacher_list, so all user input is routed through onClick,
 * onRefresh and onLoadMore.
 */
public class TrainingTeachersListActivity extends BaseAppActivity implements View.OnClickListener, OnRefreshLoadMoreListener {
    private ImageView iv_titlebar_back;
    private TextView tv_titlebar_title;
    private SmartRefreshLayout srl_teacher_list;
    private RecyclerView rv_teacher_list;
    private RelativeLayout rl_left_zineng, rl_right_location, rl_item_zineng, rl_item_zuijin;
    private TextView tv_left_text, tv_right_text, tv_zienng, tv_zuijin;
    private ImageView iv_left_icon, iv_right_icon, iv_zienng_icon, iv_zuijin_icon;
    private LinearLayout ll_zienng, ll_location;
    private RecyclerView rv_location;
    /**
     * mAboutGodAdapter renders mAboutGodListData in rv_teacher_list, and mLocationAdapter renders
     * mLocationListData in the grid inside ll_location.
     */
    private CommonAdapter mLocationAdapter, mAboutGodAdapter;
    private List<AppTeacherListBean.DataBean> mAboutGodListData = new ArrayList<>();
    private List<String> mLocationListData = new ArrayList<>();
    /**
     * Passed to getListData to choose between replacing the list (REFLUSH_LIST) and appending to
     * it (LOADMORE_LIST).
     */
    private final int REFLUSH_LIST = 0, LOADMORE_LIST = 1;
    private Handler mHandler;
    /**
     * Holds the label of the selected position filter; it must equal one of the mLocationListData
     * entries for the grid highlight in convert to match.
     */
    private String locationStr = "全部";
    /**
     * Both values are sent with every list request. An empty place means no position filter, and
     * in the shown code orderby only ever holds "rec" or "date".
     */
    private String place = "", orderby = "rec";
    /**
     * pageNum is the 1-based page to request next and is incremented after each successful
     * response. totalPageNum stays 0 until the first response arrives, and onLoadMore treats 0 as
     * "not yet known".
     */
    private int pageNum = 1, pageLength = 20, totalPageNum = 0;
    private View view_item_zineng_bottom, view_item_location_bottom;
    private NewClassicsFooter mClassicsFooter;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_training_teachers_list;
    }

    @Override
    protected void initViews() {
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        tv_titlebar_title = findViewById(R.id.tv_titlebar_title);
        srl_teacher_list = findViewById(R.id.srl_teacher_list);
        rv_teacher_list = findViewById(R.id.rv_teacher_list);
        rl_left_zineng = findViewById(R.id.rl_left_zineng);
        rl_right_location = findViewById(R.id.rl_right_location);
        tv_left_text = findViewById(R.id.tv_left_text);
        tv_right_text = findViewById(R.id.tv_right_text);
        iv_left_icon = findViewById(R.id.iv_left_icon);
        iv_right_icon = findViewById(R.id.iv_right_icon);
        ll_zienng = findViewById(R.id.ll_zienng);
        ll_location = findViewById(R.id.ll_location);
        rl_item_zineng = findViewById(R.id.rl_item_zineng);
        rl_item_zuijin = findViewById(R.id.rl_item_zuijin);
        tv_zienng = findViewById(R.id.tv_zienng);
        tv_zuijin = findViewById(R.id.tv_zuijin);
        iv_zienng_icon = findViewById(R.id.iv_zienng_icon);
        iv_zuijin_icon = findViewById(R.id.iv_zuijin_icon);
        rv_location = findViewById(R.id.rv_location);
        view_item_zineng_bottom = findViewById(R.id.view_item_zineng_bottom);
        view_item_location_bottom = findViewById(R.id.view_item_location_bottom);
    }

    @Override
    protected void initListener() {
        iv_titlebar_back.setOnClickListener(this);
        rl_left_zineng.setOnClickListener(this);
        rl_right_location.setOnClickListener(this);
        rl_item_zineng.setOnClickListener(this);
        rl_item_zuijin.setOnClickListener(this);
        view_item_zineng_bottom.setOnClickListener(this);
        view_item_location_bottom.setOnClickListener(this);
        srl_teacher_list.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // The Handler must exist before refreshData runs, because refreshData and onRefresh clear
        // its callbacks first.
        mHandler = new Handler();
        tv_titlebar_title.setText("开黑大神");
        // The footer, both adapters and the filter labels are set up before the first request,
        // since the response handler calls mAboutGodAdapter and srl_teacher_list.
        initSmartRefreshLayout();
        initRecyclerView();
        initLocationList();
        initLoaction();
        refreshData();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_titlebar_back) {
            finish();
        } else if (id == R.id.rl_left_zineng) {
            tv_right_text.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
            iv_right_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_action_open_arrow_normal));
            ll_location.setVisibility(View.GONE);
            tv_left_text.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ff5588));
            iv_left_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_action_open_arrow_hightlight));
            ll_zienng.setVisibility(View.VISIBLE);
        } else if (id == R.id.rl_right_location) {
            tv_left_text.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
            iv_left_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_action_open_arrow_normal));
            ll_zienng.setVisibility(View.GONE);
            tv_right_text.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ff5588));
            iv_right_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_action_open_arrow_hightlight));
            ll_location.setVisibility(View.VISIBLE);
        } else if (id == R.id.rl_item_zineng) {
            // Choosing the order that is already active returns early, which avoids a duplicate
            // request and a scroll back to the top.
            if (orderby.equals("rec"))
                return;
            orderby = "rec";
            tv_left_text.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
            iv_left_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_action_open_arrow_normal));
            ll_zienng.setVisibility(View.GONE);
            tv_left_text.setText("智能排序");
            // refreshData only starts the asynchronous request, so the panel item styles below are
            // updated before any response arrives.
            refreshData();
            tv_zuijin.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_999999));
            iv_zuijin_icon.setVisibility(View.GONE);
            tv_zienng.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
            iv_zienng_icon.setVisibility(View.VISIBLE);
        } else if (id == R.id.rl_item_zuijin) {
            // Since orderby is either "rec" or "date", this branch acts only when switching from
            // "rec" to "date" and otherwise does nothing.
            if (orderby.equals("rec")) {
                orderby = "date";
                tv_left_text.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
                iv_left_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_action_open_arrow_normal));
                ll_zienng.setVisibility(View.GONE);
                tv_left_text.setText("最近可开黑");
                refreshData();
                tv_zienng.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_999999));
                iv_zienng_icon.setVisibility(View.GONE);
                tv_zuijin.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
                iv_zuijin_icon.setVisibility(View.VISIBLE);
            } else {
                return;
            }
        } else if (id == R.id.view_item_zineng_bottom) {
            tv_left_text.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
            iv_left_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_action_open_arrow_normal));
            ll_zienng.setVisibility(View.GONE);
        } else if (id == R.id.view_item_location_bottom) {
            tv_right_text.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
            iv_right_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_action_open_arrow_normal));
            ll_location.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The request is skipped only once a total is known and the next page exceeds it. For
        // example, with totalPageNum 3 and pageNum 4 the footer shows no more data. While
        // totalPageNum is still 0, the request always goes out.
        if (totalPageNum != 0 && pageNum > totalPageNum) {
            srl_teacher_list.finishLoadMoreWithNoMoreData();
        } else {
            getListData(LOADMORE_LIST);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same reset as refreshData. Clearing the pending delayed callback stops a no-more-data
        // signal from the previous list reaching the fresh one.
        mHandler.removeCallbacksAndMessages(null);
        pageNum = 1;
        totalPageNum = 0;
        srl_teacher_list.setNoMoreData(false);
        getListData(REFLUSH_LIST);
    }

    /**
     * The request uses the current pageNum, place and orderby, runs on the io scheduler and
     * delivers the result on the main thread. refulsh_status only affects how the result is
     * merged.
     */
    private void getListData(int refulsh_status) {
        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .getAppTeacherList(pageNum, pageLength, place, orderby)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AppTeacherListBean>() {
                    @Override
                    public void onNext(AppTeacherListBean mHomeBean) {
                        // pageNum advances only on success, so after an error the same page is
                        // requested again.
                        pageNum++;
                        totalPageNum = mHomeBean.getTotal();
                        List<AppTeacherListBean.DataBean> mList = mHomeBean.getData();
                        if (refulsh_status == REFLUSH_LIST) {
                            // On refresh the old rows are dropped even when the response carries
                            // no data, which leaves an empty list.
                            mAboutGodListData.clear();
                            if (mList != null) {
                                mAboutGodListData.addAll(mList);
                            }
                            mAboutGodAdapter.notifyDataSetChanged();
                            if (mAboutGodListData.size() > 0) {
                                rv_teacher_list.scrollToPosition(0);
                            }
                            srl_teacher_list.finishRefresh();
                        } else {
                            if (mList != null) {
                                // The old size becomes the insert start. For example, with 20 rows
                                // shown and 20 loaded, notifyItemRangeInserted(20, 20) announces
                                // positions 20 to 39.
                                int listAllNum = mAboutGodListData.size();
                                int listLoadNum = mList.size();
                                mAboutGodListData.addAll(mList);
                                // 先发送取消触摸事件，再通知列表更新
                                rv_teacher_list.dispatchTouchEvent(MotionEvent.obtain(
                                        SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 3, 0, 0, 0));
                                // Action code 3 is MotionEvent.ACTION_CANCEL, dispatched at
                                // coordinates 0,0 with no meta state.
                                mAboutGodAdapter.notifyItemRangeInserted(listAllNum, listLoadNum);
                            }
                            srl_teacher_list.finishLoadMore();
                        }
                        // Example: after the first page, pageNum is 2, so a total of 1 triggers
                        // the no-more-data state. The one-second delay lets the finishRefresh or
                        // finishLoadMore call above complete first, and removeCallbacksAndMessages
                        // cancels it if a refresh starts in the meantime.
                        if (totalPageNum < pageNum) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    srl_teacher_list.finishLoadMoreWithNoMoreData();
                                }
                            }, 1000);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Both finish calls are made because the callback does not know whether a
                        // refresh or a load-more is pending. The list data and paging state are
                        // left as they were.
                        srl_teacher_list.finishLoadMore();
                        srl_teacher_list.finishRefresh();
                    }
                });
    }

    /**
     * Public entry used by the sort and position selections. It resets paging and the no-more-data
     * state, then loads page 1 with the current filters.
     */
    public void refreshData() {
        mHandler.removeCallbacksAndMessages(null);
        pageNum = 1;
        totalPageNum = 0;
        srl_teacher_list.setNoMoreData(false);
        getListData(REFLUSH_LIST);
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initData has created the Handler. Removing
        // callbacks stops the delayed footer update from touching the layout after the activity is
        // gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 初始化刷新控件
     */
    private void initSmartRefreshLayout() {
        // The cast requires the layout's footer to be a NewClassicsFooter; any other footer type
        // throws ClassCastException here.
        mClassicsFooter = (NewClassicsFooter) srl_teacher_list.getRefreshFooter();
        mClassicsFooter.setSpinnerStyle(SpinnerStyle.Translate);// 设置刷新'上拉加载'样式

        srl_teacher_list.setFooterHeight(48);// 设置上拉加载更多的loading高度
    }

    /**
     * 初始化recylerView
     */
    private void initRecyclerView() {
        // Rows read from mAboutGodListData at the bound position, so that list must only be
        // changed together with the matching notify call, as getListData does.
        mAboutGodAdapter = new CommonAdapter<AppTeacherListBean.DataBean>(this, R.layout.item_home_about_god, mAboutGodListData) {

            @Override
            protected void convert(ViewHolder holder, AppTeacherListBean.DataBean homeBean, int position) {
                // 加载头像
                GlideTools.loadImageCenterCrop(
                        TrainingTeachersListActivity.this,
                        mAboutGodListData.get(position).getHalf_body_photo(),
                        (ImageView) holder.getView(R.id.iv_god_header),
                        2,
                        0);
                holder.setText(R.id.tv_god_name, mAboutGodListData.get(position).getName());
                holder.setText(R.id.tv_teacher_age, mAboutGodListData.get(position).getAge() + "");
                holder.setText(R.id.tv_area_place, mAboutGodListData.get(position).getArea_place());
                holder.setText(R.id.tv_time, mAboutGodListData.get(position).getBook_date_str());
                holder.setText(R.id.tv_teacher_level, mAboutGodListData.get(position).getArea_grading());
                holder.setText(R.id.tv_fuzhu_num, "已辅导" + mAboutGodListData.get(position).getElenum() + "人");
                // Only the two listed date labels are drawn in the highlight colour; every other
                // value of tv_time uses the normal grey.
                if (mAboutGodListData.get(position).getBook_date_str().equals("明天可开黑") || mAboutGodListData.get(position).getBook_date_str().equals("今天可开黑")) {
                    holder.setTextColor(R.id.tv_time, ResUtil.getColor(com.brarofen.common.R.color.bg_ff5588));
                } else {
                    holder.setTextColor(R.id.tv_time, ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
                }
                // sex == 1 表男生 否者为女生
                if (mAboutGodListData.get(position).getSex().equals("1")) {
                    holder.getView(R.id.rl_age).setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.bg_5dc5eb_noline_round2));
                    ((ImageView) holder.getView(R.id.iv_age_icon)).setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.user_boy_white1));
                } else {
                    holder.getView(R.id.rl_age).setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.bg_ff5588_noline_round2));
                    ((ImageView) holder.getView(R.id.iv_age_icon)).setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.user_girl_white1));
                }
            }
        };

        mAboutGodAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mAboutGodListData.size();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Teachers are shown in a single vertical column.
        rv_teacher_list.setLayoutManager(new LinearLayoutManager(this));
        rv_teacher_list.setItemAnimator(new DefaultItemAnimator());
        rv_teacher_list.setNestedScrollingEnabled(false);
        rv_teacher_list.setAdapter(mAboutGodAdapter);
    }

    /**
     * 初始化筛选定位展示的数据
     */
    private void initLocationList() {
        // The order here fixes the grid order, and the first entry matches the initial
        // locationStr, so it starts highlighted.
        mLocationListData.add("全部");
        mLocationListData.add("上单");
        mLocationListData.add("打野");
        mLocationListData.add("中单");
        mLocationListData.add("射手");
        mLocationListData.add("辅助");
    }

    /**
     * 初始化位置筛选列表
     */
    private void initLoaction() {
        mLocationAdapter = new CommonAdapter<String>(this, R.layout.item_location, mLocationListData) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView location = (TextView) holder.getView(R.id.tv_location_item);
                location.setText(mLocationListData.get(position));
                // Each cell is drawn as selected only when its label equals locationStr, so
                // notifyDataSetChanged after a selection moves the highlight.
                if (locationStr.equals(mLocationListData.get(position))) {
                    location.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
                    location.setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.bg_ff5588_noline_round15));
                } else {
                    location.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
                    location.setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.bg_f5f5f5_line1_8889a0_round15));
                }
            }
        };

        mLocationAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the selected entry again does nothing and keeps the panel open.
                if (!locationStr.equals(mLocationListData.get(position))) {
                    locationStr = mLocationListData.get(position);
                    // Each of the six labels maps to the place code sent to the server, and the
                    // first label maps to an empty code, meaning no filter. A label outside this
                    // chain would keep the previous place.
                    if (locationStr.equals("全部")) {
                        place = "";
                    } else if (locationStr.equals("上单")) {
                        place = "sd";
                    } else if (locationStr.equals("打野")) {
                        place = "dy";
                    } else if (locationStr.equals("中单")) {
                        place = "zd";
                    } else if (locationStr.equals("射手")) {
                        place = "adc";
                    } else if (locationStr.equals("辅助")) {
                        place = "fz";
                    }
                    // The reload starts before the panel is closed and the header text is updated
                    // to the chosen label.
                    refreshData();
                    ll_location.setVisibility(View.GONE);
                    tv_right_text.setText(locationStr);
                    tv_right_text.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
                    iv_right_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_action_open_arrow_normal));
                    mLocationAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Four columns lay the six position labels out in two rows, four and then two.
        rv_location.setLayoutManager(new GridLayoutManager(this, 4));
        rv_location.setItemAnimator(new DefaultItemAnimator());
        rv_location.setNestedScrollingEnabled(false);
        rv_location.setAdapter(mLocationAdapter);
    }
}
