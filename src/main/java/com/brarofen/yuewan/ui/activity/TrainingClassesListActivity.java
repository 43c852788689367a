/*
 * Shows a paged two-column grid of training-camp courses loaded from YueWanService, with two
 * drop-down panels above it: one picks the sort order (orderby "new" or "hot") and one picks a
 * position filter (place). Any filter change and any pull-to-refresh go through the same reset
 * (refreshData or onRefresh), which sets pageNum back to 1, clears the pending delayed posts and
 * requests page one; load-more requests the page in pageNum. pageNum, totalPageNum, place and
 * orderby are shared state: getListData reads them for the request, and its onNext callback
 * advances pageNum and stores the reported total. initData uses the views looked up in initViews,
 * and mHandler must exist before its first refreshData call.
 */
package com.brarofen.yuewan.ui.activity;

import android.content.Intent;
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.view.refreshview.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.AppClassesListBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程-训练营列表
 */
public class TrainingClassesListActivity extends BaseAppActivity implements View.OnClickListener, OnRefreshLoadMoreListener {
    /**
     * getListData uses these two values to choose between replacing the list and appending to it.
     */
    private static final int REFLUSHLIST = 0;   //刷新类型为：刷新
    private static final int LOADMORELIST = 1;   //刷新类型为：加载更多
    /**
     * Read once in initViews and used when each grid item's image height is computed.
     */
    private int screenWidth;
    private ImageView ivTitlebarBack;
    private TextView tvTitlebarTitle;
    private SmartRefreshLayout srlTeacherList1;
    private RecyclerView rvTeacherList1;
    private CommonAdapter<AppClassesListBean.DataBean> mAboutGodAdapter;
    /**
     * getListData clears this list or appends to it before notifying mAboutGodAdapter, and both
     * the item binding and the click handler read courses from it by position.
     */
    private List<AppClassesListBean.DataBean> mAboutGodListData = new ArrayList<>();

    /**
     * The left header (rlLeftZineng) toggles the order panel llZienng, and the right header
     * (rlRightLocation) toggles the position panel llLocation.
     */
    private RelativeLayout rlLeftZineng, rlRightLocation, rlItemZineng, rlItemZuijin;
    private TextView tvLeftText, tvRightText, tvZienng, tvZuijin;
    private ImageView ivLeftIcon, ivRightIcon;
    private LinearLayout llZienng, llLocation;
    private ImageView ivZienngIcon, ivZuijinIcon;
    private View itemZinengBottom, itemLocationBottom;
    private RecyclerView rvLocation;
    private CommonAdapter<String> mLocationAdapter;
    /**
     * Filled by initLocationList; the labels double as the keys that the location click handler
     * maps to place codes.
     */
    private List<String> mLocationListData = new ArrayList<>();
    /**
     * Label of the selected position; its starting value equals the first list entry, so that
     * entry is drawn highlighted while place is still "".
     */
    private String locationStr = "全部";
    private String place = ""; // 位置(全部=""  上单=“sd"; 打野=”dy“;中单=“zd”;射手=“adc”;辅助=“fz”)
    /**
     * onClick only ever switches this between "new" and "hot", and getListData sends it as given.
     */
    private String orderby = "new";   //(最新=new; 最热=hot)

    /**
     * The page the next request will ask for, not the last page loaded; only a successful response
     * increments it.
     */
    private int pageNum = 1;  //当前页
    private int pageLength = 20;  //每页长度
    /**
     * Zero means no response has been seen since the last reset, and onLoadMore then skips its
     * end-of-list check.
     */
    private int totalPageNum = 0;  //总页数
    /**
     * Holds only the delayed no-more-data posts from getListData, so clearing all its callbacks
     * cancels just those.
     */
    private Handler mHandler;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_training_classes_list;
    }

    @Override
    protected void initViews() {
        screenWidth = DimensionUtil.screenWidth();

        ivTitlebarBack = (ImageView) findViewById(R.id.iv_titlebar_back);
        tvTitlebarTitle = (TextView) findViewById(R.id.tv_titlebar_title);
        srlTeacherList1 = (SmartRefreshLayout) findViewById(R.id.srl_teacher_list1);
        rvTeacherList1 = (RecyclerView) findViewById(R.id.rv_teacher_list1);
        rlLeftZineng = (RelativeLayout) findViewById(R.id.rl_left_zineng);
        rlRightLocation = (RelativeLayout) findViewById(R.id.rl_right_location);
        tvLeftText = (TextView) findViewById(R.id.tv_left_text);
        tvRightText = (TextView) findViewById(R.id.tv_right_text);
        ivLeftIcon = (ImageView) findViewById(R.id.iv_left_icon);
        ivRightIcon = (ImageView) findViewById(R.id.iv_right_icon);
        llZienng = (LinearLayout) findViewById(R.id.ll_zienng);
        llLocation = (LinearLayout) findViewById(R.id.ll_location);
        rlItemZineng = (RelativeLayout) findViewById(R.id.rl_item_zineng);
        rlItemZuijin = (RelativeLayout) findViewById(R.id.rl_item_zuijin);
        tvZienng = (TextView) findViewById(R.id.tv_zienng);
        tvZuijin = (TextView) findViewById(R.id.tv_zuijin);
        ivZienngIcon = (ImageView) findViewById(R.id.iv_zienng_icon);
        ivZuijinIcon = (ImageView) findViewById(R.id.iv_zuijin_icon);
        rvLocation = (RecyclerView) findViewById(R.id.rv_location);
        itemZinengBottom = findViewById(R.id.view_item_zineng_bottom);
        itemLocationBottom = findViewById(R.id.view_item_location_bottom);
    }

    @Override
    protected void initListener() {
        // Every header, option and panel-bottom view is routed to onClick, which branches on the
        // view id.
        ivTitlebarBack.setOnClickListener(this);
        rlLeftZineng.setOnClickListener(this);
        rlRightLocation.setOnClickListener(this);
        rlItemZineng.setOnClickListener(this);
        rlItemZuijin.setOnClickListener(this);
        itemZinengBottom.setOnClickListener(this);
        itemLocationBottom.setOnClickListener(this);
        srlTeacherList1.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Must be created before refreshData runs below, because refreshData clears its callbacks.
        mHandler = new Handler();
        tvTitlebarTitle.setText("学英雄");
        //加载刷新控件
        initSmartRefreshLayout();
        //初始化列表，并设置adapter
        initRecyclerView();
        // Fills the position labels that initLoaction then binds to its adapter.
        initLocationList();
        initLoaction();
        //刷新数据
        refreshData();
    }

    @Override
    public void onClick(View v) {
        // Opening one panel hides the other and resets that header to grey with the normal arrow,
        // so at most one panel is visible after a header click.
        int id = v.getId();
        if (id == R.id.iv_titlebar_back) {
            finish();
        } else if (id == R.id.rl_left_zineng) {
            tvRightText.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
            ivRightIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_action_open_arrow_normal));
            llLocation.setVisibility(View.GONE);
            tvLeftText.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ff5588));
            ivLeftIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_action_open_arrow_hightlight));
            llZienng.setVisibility(View.VISIBLE);
        } else if (id == R.id.rl_right_location) {
            tvLeftText.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
            ivLeftIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_action_open_arrow_normal));
            llZienng.setVisibility(View.GONE);
            tvRightText.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ff5588));
            ivRightIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_action_open_arrow_hightlight));
            llLocation.setVisibility(View.VISIBLE);
        } else if (id == R.id.rl_item_zineng) {
            // Choosing the order already in use returns at once, with no request and no style
            // change.
            if (orderby.equals("new")) {
                return;
            }
            orderby = "new";
            tvLeftText.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
            ivLeftIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_action_open_arrow_normal));
            llZienng.setVisibility(View.GONE);
            tvLeftText.setText("最新");
            // Reloads from page one with the new order; the option styling below marks "new" with
            // a dark label and a visible icon and dims "hot".
            refreshData();
            tvZuijin.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_999999));
            ivZuijinIcon.setVisibility(View.GONE);
            tvZienng.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
            ivZienngIcon.setVisibility(View.VISIBLE);
        } else if (id == R.id.rl_item_zuijin) {
            // The same guard in inverted form: the switch to "hot" happens only when the current
            // order is "new".
            if (orderby.equals("new")) {
                orderby = "hot";
            } else {
                return;
            }
            tvLeftText.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
            ivLeftIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_action_open_arrow_normal));
            llZienng.setVisibility(View.GONE);
            tvLeftText.setText("最热");
            refreshData();
            tvZienng.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_999999));
            ivZienngIcon.setVisibility(View.GONE);
            tvZuijin.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
            ivZuijinIcon.setVisibility(View.VISIBLE);
        } else if (id == R.id.view_item_zineng_bottom) {
            // The panel-bottom views close their panel and reset its header without touching any
            // filter.
            tvLeftText.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
            ivLeftIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_action_open_arrow_normal));
            llZienng.setVisibility(View.GONE);
        } else if (id == R.id.view_item_location_bottom) {
            tvRightText.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
            ivRightIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_action_open_arrow_normal));
            llLocation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // While totalPageNum is 0 the request always goes out. Example: with totalPageNum 3 and
        // pageNum 4 after three loaded pages, no request is made and the footer is set to no more
        // data.
        if (totalPageNum != 0) {
            if (pageNum > totalPageNum) {
                srlTeacherList1.finishLoadMoreWithNoMoreData();
                return;
            }
        }
        getListData(LOADMORELIST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Drops any delayed no-more-data post from an earlier response so it cannot mark the
        // reloaded list as finished; the steps match refreshData.
        mHandler.removeCallbacksAndMessages(null);
        pageNum = 1;
        totalPageNum = 0;
        srlTeacherList1.setNoMoreData(false);
        getListData(REFLUSHLIST);
    }

    /**
     * 获取数据
     *
     * @param requestType 请求类型 0=刷新；1=加载更多
     */
    private void getListData(int requestType) {
        // Sends pageNum, pageLength, place and orderby, runs the call on the io scheduler and
        // delivers the result on the Android main thread, where the views are touched.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getAppClassesList(pageNum, pageLength, place, orderby)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AppClassesListBean>() {
                    @Override
                    public void onNext(AppClassesListBean responseBean) {
                        // Incremented for both request types, so after a refresh the next
                        // load-more asks for page 2.
                        pageNum++;
                        // Overwritten by every response, so the latest total is the one used by
                        // onLoadMore and the check below.
                        totalPageNum = responseBean.getTotal();
                        List<AppClassesListBean.DataBean> listData = responseBean.getData();
                        if (requestType == REFLUSHLIST) {
                            // A refresh replaces the whole list; when the response has no data the
                            // list is left empty.
                            mAboutGodListData.clear();
                            if (listData != null) {
                                mAboutGodListData.addAll(listData);
                            }
                            mAboutGodAdapter.notifyDataSetChanged();
                            //刷新后回到列表顶部
                            if (!mAboutGodListData.isEmpty()) {
                                // The jump to the top only happens when there is something to
                                // show.
                                rvTeacherList1.scrollToPosition(0);
                            }
                            srlTeacherList1.finishRefresh();
                        } else {
                            if (listData != null) {
                                // The new rows are announced as one inserted range. Example: 20
                                // items shown and 20 received gives positionStart 20 and itemCount
                                // 20, i.e. positions 20 to 39.
                                int positionStart = mAboutGodListData.size();
                                int itemCount = listData.size();
                                mAboutGodListData.addAll(listData);
                                //取消列表当前的触摸事件
                                rvTeacherList1.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0f, 0f, 0));
                                mAboutGodAdapter.notifyItemRangeInserted(positionStart, itemCount);
                            }
                            // Called even when listData is null, so the load-more footer always
                            // stops.
                            srlTeacherList1.finishLoadMore();
                        }

                        // Compares the stored total with the next page number. Example: total 1
                        // after the first page leaves pageNum at 2, and since 1 < 2 the footer is
                        // switched to no more data one second later unless refreshData, onRefresh
                        // or onDestroy clears the handler first.
                        if (totalPageNum < pageNum) {
                            mHandler.postDelayed(() -> srlTeacherList1.finishLoadMoreWithNoMoreData(), 1000);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both finishers are called because the request type is not checked here;
                        // pageNum is unchanged, so the next load-more asks for the same page
                        // again.
                        super.onError(e);
                        srlTeacherList1.finishLoadMore();
                        srlTeacherList1.finishRefresh();
                    }
                });
    }

    /**
     * 刷新列表
     */
    public void refreshData() {
        // Used by initData and by every order or position change; it resets the paging state so
        // the reload starts from page 1 with the new filters.
        mHandler.removeCallbacksAndMessages(null);
        pageNum = 1;
        totalPageNum = 0;
        srlTeacherList1.setNoMoreData(false);
        getListData(REFLUSHLIST);
    }

    @Override
    protected void onDestroy() {
        // Checked because mHandler is only created in initData.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 设置刷新控件属性
     */
    private void initSmartRefreshLayout() {
        // 设置尾部为平移样式
        ((NewClassicsFooter) srlTeacherList1.getRefreshFooter()).setSpinnerStyle(SpinnerStyle.Translate);
        // The cast above assumes the layout's footer is a NewClassicsFooter; this sets the footer
        // height to 48.
        srlTeacherList1.setFooterHeight(48);
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        mAboutGodAdapter = new CommonAdapter<AppClassesListBean.DataBean>(TrainingClassesListActivity.this, R.layout.item_home_king_course, mAboutGodListData) {
            @Override
            protected void convert(ViewHolder holder, AppClassesListBean.DataBean listBean, int postion) {
                ImageView ivItemImage = (ImageView) holder.getView(R.id.iv_item_image);
                RelativeLayout.LayoutParams itemImageParams = (RelativeLayout.LayoutParams) ivItemImage.getLayoutParams();
                // Integer division runs before the multiply. Example: screenWidth 1080 gives 540 -
                // 6 = 534, then 534 * .63 = 336.42, stored as 336.
                double dScreenWidth = (screenWidth / 2 - 6) * .63;
                itemImageParams.height = (int) dScreenWidth;
                ivItemImage.setLayoutParams(itemImageParams);
                // Fields are read from mAboutGodListData by position instead of from the listBean
                // argument.
                GlideTools.loadImageCenterCrop(TrainingClassesListActivity.this, mAboutGodListData.get(postion).getPc_index_img(), ivItemImage, 0, 0);
                holder.setText(R.id.tv_item_name, mAboutGodListData.get(postion).getTitle());
                // The sign-up count is shown followed by the "人报名" suffix.
                holder.setText(R.id.tv_item_num, mAboutGodListData.get(postion).getRenshu() + "人报名");
                holder.setText(R.id.tv_item_teacher_name, "队长:" + mAboutGodListData.get(postion).getName());
            }
        };
        mAboutGodAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                try {
                    // An out-of-range or empty-list click returns without opening anything.
                    if (mAboutGodListData == null || mAboutGodListData.isEmpty() || mAboutGodListData.size() <= position) {
                        return;
                    }

                    // A buyed value of "0" opens the course details page; any other value opens
                    // the video list. Both receive the item id under the "id" extra, as the string they read.
                    if (mAboutGodListData.get(position).getBuyed().equals("0")) {
                        Intent intent = new Intent(TrainingClassesListActivity.this, ClassesDetailsActivity.class);
                        // The numeric id is passed as a String extra, the same way in both
                        // branches.
                        intent.putExtra("id", String.valueOf(mAboutGodListData.get(position).getId()));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(TrainingClassesListActivity.this, ClassVideoListActivity.class);
                        intent.putExtra("id", String.valueOf(mAboutGodListData.get(position).getId()));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any exception thrown while reading the item, such as a null buyed value, is
                    // printed and the click is ignored.
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
        // Two columns, which matches the screenWidth / 2 used for the image height.
        rvTeacherList1.setLayoutManager(new GridLayoutManager(this, 2));
        rvTeacherList1.setItemAnimator(new DefaultItemAnimator());
        // Scrolling is not passed to nested-scrolling parents.
        rvTeacherList1.setNestedScrollingEnabled(false);
        rvTeacherList1.setAdapter(mAboutGodAdapter);
    }

    /**
     * 初始化位置列表
     */
    private void initLocationList() {
        // The order here fixes each label's grid position; "全部" comes first and is the default
        // selection.
        mLocationListData.add("全部");
        mLocationListData.add("上单");
        mLocationListData.add("打野");
        mLocationListData.add("中单");
        mLocationListData.add("射手");
        mLocationListData.add("辅助");
    }

    private void initLoaction() {
        mLocationAdapter = new CommonAdapter<String>(TrainingClassesListActivity.this, R.layout.item_location, mLocationListData) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tvItemName = (TextView) holder.getView(R.id.tv_location_item);
                tvItemName.setText(mLocationListData.get(position));
                // The label equal to locationStr gets white text on the highlighted background,
                // and all others get grey text on the outlined one.
                if (locationStr.equals(mLocationListData.get(position))) {
                    tvItemName.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
                    tvItemName.setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.bg_ff5588_noline_round15));
                } else {
                    tvItemName.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
                    tvItemName.setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.bg_f5f5f5_line1_8889a0_round15));
                }
            }
        };
        mLocationAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                try {
                    // Guards against a position beyond the six labels.
                    if (mLocationListData == null || mLocationListData.size() <= position) {
                        return;
                    }
                    // Tapping the position already selected does nothing, so no redundant request
                    // is made.
                    if (locationStr.equals(mLocationListData.get(position))) {
                        return;
                    }
                    locationStr = mLocationListData.get(position);
                    // Maps each label to the code sent as place, with "全部" sent as the empty
                    // string; a label outside this chain would leave place unchanged.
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
                    // Reloads with the new place before the panel closes and the header shows the
                    // chosen label.
                    refreshData();

                    llLocation.setVisibility(View.GONE);
                    tvRightText.setText(locationStr);
                    tvRightText.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
                    ivRightIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_action_open_arrow_normal));
                    // Rebinds every label so the highlight moves to the new selection.
                    mLocationAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Four columns, so the six labels are laid out as a row of 4 and a row of 2.
        rvLocation.setLayoutManager(new GridLayoutManager(this, 4));
        rvLocation.setItemAnimator(new DefaultItemAnimator());
        rvLocation.setNestedScrollingEnabled(false);
        rvLocation.setAdapter(mLocationAdapter);
    }
}
