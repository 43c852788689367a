/*
 * Shows a paged two-column grid of listings for one category tab, fetched from
 * YueWanService.mappV15List with RxJava and bound through a CommonAdapter. initData writes -1 to
 * this tab's stored filter keys, then either starts a first load through setReflush or shows the
 * no-network panel; the retry button repeats that check. Pull-to-refresh and setReflush reset
 * paging and call getListData(0), which replaces the list, while load-more calls getListData(1),
 * which appends. Filter values come from MMKV under keys prefixed by tabName, and the homeuid
 * returned by a reload is sent back with the pages that follow.
 */
package com.brarofen.yuewan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.view.refreshview.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.MapListBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeTabItemFragment extends BaseAppFragment implements  OnRefreshLoadMoreListener {

    private RelativeLayout rlNoNet;
    private Button btNetConnect;
    private RelativeLayout rlLoading;
    private int dtid = 0;//分类id
    private int pageNum = 1;//页码
    /**
     * Zero means the total is not yet known; onLoadMore stops paging only once this is non-zero
     * and pageNum has passed it.
     */
    private int totalPageNum = 0;//总页码
    private List<MapListBean.Data> mListData = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * These are the status values passed to getListData: 0 replaces the list and re-reads the
     * filters, 1 appends the next page.
     */
    private static final int REFLUSH_LIST = 0;
    private static final int LOADMORE_LIST = 1;
    private int tagId = -1;//标签id

    private String tabName;
    private CommonAdapter mAdapter;
    /**
     * Sent as the auto request parameter; getListData sets it to 1 on a reload when either stored
     * filter differs from -1, and nothing in this class sets it back to 0.
     */
    private int auto = 0;
    private int mTag = 0;//0 正常价格 1 9.9
    /**
     * Cleared on every reload; only a reload response sets it, and load-more requests send that
     * value back.
     */
    private String homeuid = "";//缓存homeuid

    /**
     * Used when the system recreates the fragment; initExtra takes the three values back from the
     * arguments.
     */
    public HomeTabItemFragment() {
    }

    /**
     * dtid selects the category sent with each request, tabName prefixes this tab's stored filter
     * keys, and mTag picks normal (0) or 9.9 pricing. All three are also kept in the arguments.
     */
    public HomeTabItemFragment(int dtid, String tabName, int mTag) {
        this.dtid = dtid;
        this.tabName = tabName;
        this.mTag=mTag;
        Bundle args = new Bundle();
        args.putInt("dtid", dtid);
        args.putString("tabName", tabName);
        args.putInt("mTag", mTag);
        setArguments(args);
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        if (getArguments() != null) {
            // Stored arguments take priority over the fields, which act only as defaults, so a
            // fragment recreated through the no-argument constructor gets its category, tab name
            // and price mode back.
            dtid = getArguments().getInt("dtid", dtid);
            tabName = getArguments().getString("tabName", tabName);
            mTag = getArguments().getInt("mTag", mTag);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.cv_fragment_category_details1;
    }

    @Override
    protected void initViews() {
        super.initViews();

        rlNoNet = (RelativeLayout) rootView.findViewById(R.id.rl_no_net);
        btNetConnect = (Button) rootView.findViewById(R.id.bt_net_connect);
        rlLoading = (RelativeLayout) rootView.findViewById(R.id.rl_loading);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_video_list_first);
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.srl_article_details);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Clicks are handled by this fragment's onClick, which only reacts to the retry button.
        btNetConnect.setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

    }

    @Override
    protected void initData() {
        super.initData();

        //进来必须标识为-1

        MmkvDataUtils.getInstance().writeInt(tabName+"sexid",-1);
        // Together with the sexid write above, this makes the first load of the tab unfiltered;
        // getListData reads both keys back on every reload.
        MmkvDataUtils.getInstance().writeString(tabName+"tabid","-1");

        initSmartRefreshLayout();

        initRecyclerView();

        // With a connection, setReflush shows the loading panel and fetches page 1; without one,
        // both pull gestures are disabled so no request can start until the retry button finds a
        // connection.
        if (NetworkUtil.isAvailable(activity)) {
            rlNoNet.setVisibility(View.GONE);
            //加载数据，rv显示
            setReflush();

        } else {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadMore(false);
            rlLoading.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.bt_net_connect:
                if (NetworkUtil.isAvailable(activity)) {
                    //加载数据，rv显示
                    mRefreshLayout.setEnableRefresh(true);
                    mRefreshLayout.setEnableLoadMore(true);
                    rlNoNet.setVisibility(View.GONE);
                    setReflush();
                } else {
                    mRefreshLayout.setEnableRefresh(false);
                    mRefreshLayout.setEnableLoadMore(false);
                    rlLoading.setVisibility(View.GONE);
                    rlNoNet.setVisibility(View.VISIBLE);
                }

                break;

        }
    }

    private void initSmartRefreshLayout() {
        // The cast requires the layout's refresh footer to be a NewClassicsFooter, otherwise this
        // throws ClassCastException.
        NewClassicsFooter footer = (NewClassicsFooter) mRefreshLayout.getRefreshFooter();
        footer.setSpinnerStyle(SpinnerStyle.Translate);
        mRefreshLayout.setFooterHeight(48);
    }

    private void initRecyclerView() {

        mAdapter = new CommonAdapter<MapListBean.Data>(getActivity(), R.layout.item_home_v3, mListData) {
            @Override
            protected void convert(ViewHolder holder, MapListBean.Data data1, int position) {
                // The item is read from mListData by position rather than taken from the data1
                // parameter.
                MapListBean.Data data = mListData.get(position);

                ImageView ivBg = (ImageView) holder.getView(R.id.riv_item_image);
                GlideTools.loadImageCenterCrop(
                        mContext, data.getAvatar(),
                        ivBg, 0,
                        -1);

                // The grade is trimmed before the empty check, so a whitespace-only grade hides
                // the tag view.
                if (!TextUtils.isEmpty(data.getGrading().trim())) {
                    holder.setText(R.id.riv_item_user_tag, data.getGrading());
                    holder.setVisible(R.id.riv_item_user_tag, true);
                } else {
                    holder.setVisible(R.id.riv_item_user_tag, false);
                }

                // When the nickname contains the marker character, replaceTextToPic swaps it for
                // the nianguan drawable and the result is cut to 8 characters, the same limit the
                // plain-name branch applies.
                if (data.getNickname().contains("\u2655")){
                    CharSequence charSequence = PublicUtils.replaceTextToPic(mContext, data.getNickname(), "\u2655", R.drawable.nianguan);
                    if (charSequence.length() > 8) {
                        charSequence = charSequence.subSequence(0, 8);
                    }
                    TextView textView = holder.getView(R.id.tv_user_name);
                    textView.setText(charSequence);
                }else {
                    //昵称长度处理

                    String name = data.getNickname();
                    if (name.length() > 8) {
                        name = name.substring(0, 8);
                    }
                    holder.setText(R.id.tv_user_name, name);
                }

                //价格处理，去掉整数价格末尾的".0"

                String price =data.getPrice()+"";

                // Takes the last two characters of the price text; for example 30.0 gives ".0" and
                // is shown as 30, while 12.5 stays as is.
                String last2 = price.substring(price.length() - 2, price.length());
                if (price.length() > 2 && last2.equals(".0")) {
                    price = price.replace(".0", "");
                }

                //价格判断
                if (mTag==0) {
                    // Only mTag 0 shows the item's own price; any other value shows the fixed 9.9
                    // label, matching the isbang 1001 sent in the request.
                    holder.setText(R.id.tv_order_price, price + "点点币"+"/"+data.getUnit());
                }else {
                    holder.setText(R.id.tv_order_price,"9.9"+"点点币"+"/"+data.getUnit());
                }

                holder.setText(R.id.tv_order_num, "接单" + data.getNum());

                ImageView ivLevel = holder.getView(R.id.iv_level);
                GlideTools.loadImageCenterCrop(activity, data.getLevelicon(), ivLevel, 2, com.brarofen.android.R.color.base_white, com.brarofen.android.R.color.base_white, com.brarofen.android.R.color.base_white);

            }
        };

        // Both callbacks are empty, so tapping or long-pressing an item has no effect here.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();

        mRecyclerView.setItemAnimator(itemAnimator);
        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * These filters are sent with every request; only a reload refreshes them from MMKV, so
     * load-more pages reuse the filter of the last reload.
     */
    private int mSexSelect=-1;
    private String mTagIdSelect="-1";
    /**
     * @param status 0重新读取数据 1加载更多
     */
    public void getListData(int status) {
        // On a reload the stored filters are read again and auto becomes 1 if either is set; for
        // example sexid 1 with tabid -1 gives auto 1.
        if (status==0){
            mSexSelect=MmkvDataUtils.getInstance().readInt(tabName+"sexid",-1);
            mTagIdSelect=MmkvDataUtils.getInstance().readString(tabName+"tabid");
            if (TextUtils.isEmpty(mTagIdSelect)){
                mTagIdSelect="-1";
            }
            if (mSexSelect!=-1||!mTagIdSelect.equals("-1")){
                auto=1;
            }
        }
        // Load-more calls skip the block above, so the empty check is repeated to make sure "-1"
        // is sent instead of an empty tag id.
        if (TextUtils.isEmpty(mTagIdSelect)){
            mTagIdSelect="-1";
        }
        int isbang=0;
        // isbang is 1001 for the 9.9 tab and 0 for normal pricing.
        if (mTag==0) {
            isbang = 0;
        }else {
            isbang =1001;
        }
        // The call runs on the io scheduler and delivers on the main thread, so onNext and onError
        // can touch views and mListData directly.
        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .mappV15List(
                        "json",
                        dtid,
                        pageNum,
                        1,
                        homeuid,
                        mSexSelect,
                        mTagIdSelect,
                        auto,isbang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<MapListBean>() {
                    // pageNum advances only on success, so after a failure the same page is
                    // requested again by the next load-more.
                    @Override
                    public void onNext(MapListBean data) {

                        //分页处理
                        pageNum++;

                        //解析bean
                        //处理总页数
                        totalPageNum = data.getData().getTotalPage();

                        //解析数据集合
                        List<MapListBean.Data> listData = data.getData().getData();

                        // A reload clears the list and redraws every row, then hides the loading
                        // panel and re-enables pull-to-refresh that setReflush had turned off.
                        if (status == REFLUSH_LIST) {
                            //重新加载 第一条显示的数据   1 2 3 4 5 .......listDatea的数据
                            //先显示刷新动画，再数据初始化，完毕，再关闭动画

                            mRefreshLayout.setEnableRefresh(true);
                            rlLoading.setVisibility(View.GONE);//加载动画不可见

                            mListData.clear();
                            mListData.addAll(listData);
                            mAdapter.notifyDataSetChanged();
                            mRefreshLayout.finishRefresh();

                            // Only reload responses set homeuid; load-more pages keep sending this
                            // first-page value.
                            homeuid= data.getData().getHomeuid();

                        } else {
                            //加载更多，已经显示的数据 1 2 3 4 5    mListdata的数据 6 7 8 9 10

                            //当前条目的总个数   5
                            int currentCount = mListData.size();

                            //新加载进来个数  5
                            int loadMoreCount = listData.size();

                            mListData.addAll(listData);


                            // Only the appended range is announced; with 5 rows shown and 5 new
                            // ones, positions 5 to 9 are inserted.
                            mAdapter.notifyItemRangeInserted(currentCount, loadMoreCount);
                            mRefreshLayout.finishLoadMore();

                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        // A failed reload restores pull-to-refresh and hides the loading panel;
                        // both finish calls run so whichever animation is active stops.
                        if (status == REFLUSH_LIST) {
                            mRefreshLayout.setEnableRefresh(true);
                            rlLoading.setVisibility(View.GONE);
                        }
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();

                    }
                });

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // These reads are repeated inside getListData(0), which overwrites whatever is read here.
        mSexSelect=MmkvDataUtils.getInstance().readInt(tabName+"sexid",-1);
        mTagIdSelect=MmkvDataUtils.getInstance().readString(tabName+"tabid");


        //重新加载
        //分页处理，全部还原
        homeuid="";
        // Paging restarts at page 1 with an empty homeuid, and setNoMoreData(false) reopens
        // load-more after an earlier end of data.
        pageNum = 1;
        totalPageNum = 0;
        mRefreshLayout.setNoMoreData(false);

        getListData(REFLUSH_LIST);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, with a total of 3, pageNum reaches 4 after three successful loads and
        // paging ends; while the total is 0 a request is always made.
        if (totalPageNum != 0 && pageNum > totalPageNum) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            getListData(LOADMORE_LIST);
        }

    }
    public void setReflush(){
        //重新加载
        mSexSelect=MmkvDataUtils.getInstance().readInt(tabName+"sexid",-1);
        mTagIdSelect=MmkvDataUtils.getInstance().readString(tabName+"tabid");
        // Unlike onRefresh, this shows the full-screen loading panel and disables pull-to-refresh
        // until onNext or onError turns it back on.
        rlLoading.setVisibility(View.VISIBLE);
        mRefreshLayout.setEnableRefresh(false);
        homeuid="";
        //分页处理，全部还原
        pageNum = 1;
        totalPageNum = 0;
        mRefreshLayout.setNoMoreData(false);

        getListData(REFLUSH_LIST);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 returns a serializable list of row positions under listGuanZhu; each
        // position within mListData is marked as attended and out-of-range ones are skipped. Only
        // the data changes here, so rows show it when next bound.
        if (requestCode == 20&&data!=null) {
            List<Integer> listGuanZhu = (List<Integer>) data.getSerializableExtra("listGuanZhu");
            for (int i = 0; i <listGuanZhu.size() ; i++) {
                if (listGuanZhu.get(i)<mListData.size()){
                    mListData.get(listGuanZhu.get(i)).setAttention(true);
                }
            }
        }
    }
}
