/*
 * Shows one tag's list of activity banners in a pull-to-refresh RecyclerView and opens the
 * activity that is tapped. initViews binds the views, works out the image height and builds the
 * adapter. initData, pull to refresh, pull to load more and the public reflushData all lead to
 * getData, which fetches the list for tagID on an IO thread and refills mListData on the main
 * thread. The adapter reads mListData directly, so each change to that list is followed by
 * notifyDataSetChanged. Both refresh indicators and the first-load progress bar are cleared on
 * every response and on error.
 */
package com.brarofen.yuewan.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.refresh.NewClassicsFooter;
import com.brarofen.common.adapter.CommonHomeAdapter;
import com.brarofen.common.adapter.MultiItemHomeTypeAdapter;
import com.brarofen.common.pop.BaseSureTextPop;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.ActivityListBean;
import com.brarofen.yuewan.inter.RoomClickItemInter;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.utils.BanerClickUitls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 每一项活动对应的fragment
 */
public class ActivitysPagerItemFragment extends BaseAppFragment implements BaseSureTextPop.BaseSureBack, OnLoadMoreListener , OnRefreshLoadMoreListener {
    /**
     * Tag sent with every list request; it stays 0 when the no-argument constructor is used.
     */
    private int tagID = 0;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private CommonHomeAdapter commonAdapter ;
    /**
     * Shared with the adapter, which reads it by reference, so getData clears and refills it in
     * place instead of replacing it.
     */
    private List<ActivityListBean.BannerBean> mListData = new ArrayList<>(); //列表数据
    private FrameLayout fl_no_data ;
    private ProgressBar pb_first_reflush ;
    /**
     * Host callback told to stop its own refresh indicator when reflushData finds no network; null
     * after the no-argument constructor.
     */
    private RoomClickItemInter roomClickItemInter ;

    // banner + 图片的高度
    private int heightBannerAndImage ;

    public ActivitysPagerItemFragment(){
        super();
    }

    @SuppressLint("ValidFragment")
    public ActivitysPagerItemFragment(RoomClickItemInter roomClickItemInter, int tagID, int testCount, int position) {
        super();
        this.roomClickItemInter = roomClickItemInter ;
        this.tagID = tagID;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_activitys_page_fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRefreshLayout = rootView.findViewById(R.id.sm_item_flush) ;
        mRecyclerView = rootView.findViewById(R.id.recyclerview) ;
        fl_no_data = rootView.findViewById(com.brarofen.common.R.id.fl_no_data) ;
        pb_first_reflush = rootView.findViewById(R.id.pb_first_reflush) ;
        // Image height is 0.29 of the screen width less 30dp; e.g. a 1080px-wide screen where 30dp
        // is 90px gives (1080 - 90) * 0.29 = 287.1, cast to 287.
        heightBannerAndImage = (int)((DimensionUtil.screenWidth() - DimensionUtil.dp2px(30f)) * 0.29) ;
        // Both need the views found above: the refresh layout must exist before its footer is
        // configured, and the adapter is attached to mRecyclerView.
        initSmartRefresh();
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // One listener covers both gestures, answered here by onRefresh and onLoadMore.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // The progress bar is shown only when a request goes out; without network the refresh is
        // just ended.
        if (NetworkUtil.isAvailable(getFragmentContext())){
            pb_first_reflush.setVisibility(View.VISIBLE);
            getData();

        }else {
            BaseToastUtils.getInstance().showToast("暂无网络");
            mRefreshLayout.finishRefresh();
        }

    }

    /**
     * 刷新
     */
    private void getData() {
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getActivityList("json",tagID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ActivityListBean>() {
                    @Override
                    public void onNext(ActivityListBean value) {
                        // A null response or a nonzero error code leaves the current list
                        // untouched; a response with no banner list empties it.
                        if (value != null && value.getError() == 0) {
                            mListData.clear();
                            if (value.getBanner() != null){
                                mListData.addAll(value.getBanner());
                            }
                            commonAdapter.notifyDataSetChanged();
                        }
                        // Runs for any response so that neither indicator keeps spinning,
                        // whichever gesture started the request.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        pb_first_reflush.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        BaseToastUtils.getInstance().showToast("列表数据加载失败");
                        pb_first_reflush.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Lets the host reload the list; with network the request's own handlers end the indicators,
     * so finishFlush is called only on the no-network path.
     */
    public void reflushData(){
        if (NetworkUtil.isAvailable(getFragmentActivity())){
            getData();
        }else {
            BaseToastUtils.getInstance().showToast(getResources().getString(com.brarofen.common.R.string.network_is_not_available));
            if (roomClickItemInter!=null){
                roomClickItemInter.finishFlush();
            }
        }
    }

    private void initSmartRefresh(){
        // The cast assumes the layout's footer is a NewClassicsFooter; any other footer throws
        // ClassCastException here.
        mRefreshLayout.setFooterHeight(48);
        ((NewClassicsFooter)mRefreshLayout.getRefreshFooter()).setFinishDuration(0);
    }

    public void initRecyclerView(){
        // Binds each banner row: forces the image to heightBannerAndImage so all rows have the
        // same image size, loads the picture center-cropped, and fills in title and description.
        commonAdapter = new CommonHomeAdapter<ActivityListBean.BannerBean>(getFragmentContext() , R.layout.home_item_activitys , mListData) {
            @Override
            protected void convert(ViewHolder holder, ActivityListBean.BannerBean bannerBean , int position) {

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.getView(R.id.iv_activity_pic).getLayoutParams();
                layoutParams.height =   heightBannerAndImage ;
                ((ImageView)holder.getView(R.id.iv_activity_pic)).setLayoutParams(layoutParams);
                GlideTools.loadImageCenterCrop(getFragmentActivity() , bannerBean.getPic() ,(ImageView) holder.getView(R.id.iv_activity_pic)  , 0 ,-1);
                holder.setText(R.id.tv_item_activity_name ,bannerBean.getTitle());
                holder.setText(R.id.tv_item_activity_time , bannerBean.getDescribe());
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemHomeTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The bound check stops a click that arrives after the list was cleared or shrunk
                // from reading past its end.
                if (mListData.size() > 0 && mListData.size()>position){
                  // 点击进入活动
                    BanerClickUitls.clickItem(mListData.get(position).getTypeid() ,mListData.get(position).getValue() ,getFragmentActivity());
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Plain vertical list; the adapter is set last, after the layout manager and animator are
        // in place.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(commonAdapter);
    }

    /**
     * Dialog callbacks required by BaseSureTextPop.BaseSureBack; neither does anything here.
     */
    @Override
    public void clickNo() {

    }

    @Override
    public void clickSure() {

    }
    /**
     * Does nothing before initViews has run or while the list is empty.
     */
    public void scrollTop(){
        if (mRecyclerView != null){
            if (mListData.size() > 0){
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Load more sends the same full request again rather than asking for a next page, so getData
     * clears and refills the list.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        if (NetworkUtil.isAvailable(getFragmentActivity())){
            getData();
        }else {
            BaseToastUtils.getInstance().showToast(getResources().getString(com.brarofen.common.R.string.network_is_not_available));
            mRefreshLayout.finishLoadMore();
        }
    }
    /**
     * Pull to refresh; without network it only shows a toast and ends the refresh animation.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (NetworkUtil.isAvailable(getFragmentActivity())){
            getData();
        }else {
            BaseToastUtils.getInstance().showToast(getResources().getString(com.brarofen.common.R.string.network_is_not_available));
            mRefreshLayout.finishRefresh();
        }
    }
}
