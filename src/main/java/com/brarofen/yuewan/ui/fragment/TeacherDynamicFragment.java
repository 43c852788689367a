/*
 * Shows a teacher's posts in a paged list and opens a details screen when one is tapped. Loading
 * is lazy: initData marks the view as ready, setUserVisibleHint checks again, and isCanLoadData
 * fetches only when the fragment is both ready and visible, and only once until onDestroyView
 * clears isLoad. getHttpInfo requests the current page for teacherId; page one builds a new
 * adapter over the returned list, later pages append to it, and page and totalPage decide when
 * load-more stops. With no network, refresh and load-more are turned off and a retry panel stays
 * visible until its button finds a connection.
 */
package com.brarofen.yuewan.ui.fragment;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.view.refreshview.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.mediaplayer.listener.VideoListener;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.adapter.DetailsTrendsAdapter;
import com.brarofen.yuewan.entity.TeacherSpaceBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.ui.activity.TrendsDetailsActivity;
import com.brarofen.yuewan.ui.activity.TrendsDetailsVideoActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TeacherDynamicFragment extends BaseAppFragment implements OnRefreshLoadMoreListener, VideoListener {

    private ListView lvLeftTrends;
    private LinearLayout llyLeftTrendsNo;
    /**
     * Read by the item-click handler; each page-one reply replaces it with the response's own list
     * object, so it is not the same instance across refreshes.
     */
    private List<TeacherSpaceBean.Data> trendsBeansList = new ArrayList<>();
    /*动态刷新上部分布局*/
    private SmartRefreshLayout mRefreshLayout;
    private NewClassicsFooter mClassicsFooter;
    /**
     * Screen width in pixels, read in initData and passed both to the adapter and to each details
     * screen.
     */
    private int width = 0;
    private DetailsTrendsAdapter detailsTrendsAdapter;
    /**
     * One-based page to request: onLoadMore raises it, onRefresh resets it to 1, and a failed
     * later page lowers it again.
     */
    private int page = 1;
    /**
     * Page count reported by the server, which stays 0 until the first reply; since page never
     * drops below 1, the first load-more is always allowed.
     */
    private int totalPage = 0;
    private String nickName = "";
    private String avatar = "";
    private ImageView iv_image_top;
    private RelativeLayout rl_no_net;
    private Button bt_net_connect;
    private int currentPostion;
    private int serviceId;
    private int teacherId; //标记主播

    /**
     * With this constructor, currentPostion, serviceId and teacherId stay 0, because the other
     * constructor keeps its values only in fields and not in arguments.
     */
    public TeacherDynamicFragment() {
    }

    public TeacherDynamicFragment(int currentPostion, int serviceId, int teacherId) {
        this.currentPostion = currentPostion;
        this.serviceId = serviceId;
        this.teacherId = teacherId;
    }

    /**
     * isInit becomes true once initData has set up the view; isLoad records that the load for a
     * visible tab has already run, so showing the tab again does not fetch twice.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;

    @Override
    protected int getContentViewId() {
        return R.layout.cv_tab_left;
    }

    @Override
    protected void initViews() {
        super.initViews();
        lvLeftTrends = (ListView) rootView.findViewById(R.id.lv_left_trends);
        llyLeftTrendsNo = (LinearLayout) rootView.findViewById(R.id.lly_left_trends_no);
        mRefreshLayout = rootView.findViewById(R.id.srl_tab_left_details);
        iv_image_top = rootView.findViewById(R.id.iv_image_top);
        rl_no_net = rootView.findViewById(R.id.rl_no_net);
        bt_net_connect = rootView.findViewById(R.id.bt_net_connect);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Repeats the network check in isCanLoadData, but without the loading dialog and without
        // touching isLoad.
        bt_net_connect.setOnClickListener(view -> {
                    if (NetworkUtil.isAvailable(activity)) {
                        mRefreshLayout.setEnableRefresh(true);//启用刷新
                        mRefreshLayout.setEnableLoadMore(true);//启用加载
                        rl_no_net.setVisibility(View.GONE);
                        getHttpInfo();
                    } else {
                        CommonDialog.cancelDialog();
                        mRefreshLayout.setEnableRefresh(false);//关闭刷新
                        mRefreshLayout.setEnableLoadMore(false);//关闭加载
                        rl_no_net.setVisibility(View.VISIBLE);
                    }
                }
        );
        lvLeftTrends.setOnItemClickListener((adapterView, view, pos, l) -> {
            Intent intent = new Intent();
            intent.putExtra("type", trendsBeansList.get(pos).getType());
            intent.putExtra("teacherId", teacherId);
            // The post's fields and the teacher's name and avatar from the last reply are passed
            // along, so the details screen can show them.
            intent.putExtra("id", trendsBeansList.get(pos).getId());//动态ID
            intent.putExtra("width", width);
            intent.putExtra("name", nickName);
            intent.putExtra("url", avatar);
            intent.putExtra("title", trendsBeansList.get(pos).getContent());
            intent.putStringArrayListExtra("urlList", (ArrayList<String>) trendsBeansList.get(pos).getUrl());
            intent.putStringArrayListExtra("thumbList", (ArrayList<String>) trendsBeansList.get(pos).getThumb());
            intent.putStringArrayListExtra("praiseList", (ArrayList<String>) trendsBeansList.get(pos).getPraise());
            // Posts of type 2 open the video details screen; every other type opens the plain one.
            if (trendsBeansList.get(pos).getType() == 2) {
                intent.setClass(getActivity(), TrendsDetailsVideoActivity.class);
            } else {
                intent.setClass(getActivity(), TrendsDetailsActivity.class);
            }
            startActivity(intent);
        });

        lvLeftTrends.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        initSmartRefreshLayout();
    }

    /*topview部分滚动控件初始化*/
    private void initSmartRefreshLayout() {
        mClassicsFooter = (NewClassicsFooter) mRefreshLayout.getRefreshFooter();
        mClassicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
        mRefreshLayout.setFooterHeight(120f);
    }

    @Override
    protected void initData() {
        super.initData();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // Set before the check, so a fragment that is already visible loads now, while one that is
        // still hidden waits for setUserVisibleHint.
        isInit = true;
        isCanLoadData();
    }

    private void getHttpInfo() {
        CommonServiceFactory.getInstance().createService(YueWanService.class).mGetTeacherSpaceList("json", teacherId,page,0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<TeacherSpaceBean>() {
                    @Override
                    public void onNext(TeacherSpaceBean teacherSpaceBean) {
                        super.onNext(teacherSpaceBean);
                        // Closes the dialog opened by isCanLoadData; after a refresh or load-more
                        // there may be no dialog open.
                        CommonDialog.cancelDialog();
                        totalPage = teacherSpaceBean.getData().getTotalPage();
                        nickName = teacherSpaceBean.getTeacher().getNickname();
                        avatar = teacherSpaceBean.getTeacher().getAvatar();
                        if (page == 1) {
                            if (teacherSpaceBean != null && teacherSpaceBean.getData() != null && teacherSpaceBean.getData().getData() != null) {
                                trendsBeansList.clear();
                                // From here the field refers to the response's own list, so later
                                // pages are appended into that object.
                                trendsBeansList = teacherSpaceBean.getData().getData();
                                detailsTrendsAdapter = new DetailsTrendsAdapter(getActivity(), TeacherDynamicFragment.this);
                                detailsTrendsAdapter.setData(trendsBeansList, width, teacherId, teacherSpaceBean.getTeacher().getNickname(), teacherSpaceBean.getTeacher().getAvatar());
                                lvLeftTrends.setAdapter(detailsTrendsAdapter);
                            }
                            mRefreshLayout.finishRefresh();
                        } else {
                            // A later page is added only if an adapter exists, which means page
                            // one has already been shown.
                            if (detailsTrendsAdapter != null && teacherSpaceBean != null && teacherSpaceBean.getData() != null && teacherSpaceBean.getData().getData() != null) {
                                trendsBeansList.addAll(teacherSpaceBean.getData().getData());
                                detailsTrendsAdapter.addList(teacherSpaceBean.getData().getData());
                                detailsTrendsAdapter.notifyDataSetChanged();
                            }
                            // Ends the footer spinner whether or not any rows were added.
                            mRefreshLayout.finishLoadMore();
                        }
                        // Visibility follows trendsBeansList, so a first page with no posts shows
                        // the empty layout.
                        if (trendsBeansList.size() > 0) {
                            iv_image_top.setVisibility(View.GONE);
                            llyLeftTrendsNo.setVisibility(View.GONE);
                            lvLeftTrends.setVisibility(View.VISIBLE);
                            GlideTools.loadImageCenterCrop(activity, teacherSpaceBean.getTeacher().getAvatar(), iv_image_top, 0, 0);
                        } else {
                            iv_image_top.setVisibility(View.GONE);
                            llyLeftTrendsNo.setVisibility(View.VISIBLE);
                            lvLeftTrends.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog closes and whichever spinner runs stops. A failed later page
                        // takes page back, so the next load-more asks for that page again.
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        if (page > 1) {
                            page--;
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility change triggers a check, but isCanLoadData does nothing until initData
        // has set isInit.
        isCanLoadData();
    }

    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        // Example: a tab created while hidden sets isInit in initData but sees the hint as false
        // and does nothing. When the user switches to it, the hint is true and isLoad is false, so
        // the tab loads and sets isLoad. Later switches do nothing.
        if (getUserVisibleHint() && !isLoad) {
            String msg = "加载中..";
            CommonDialog.show(activity, msg, true, null);
            isLoad = true;
            if (NetworkUtil.isAvailable(activity)) {
                mRefreshLayout.setEnableRefresh(true);//启用刷新
                mRefreshLayout.setEnableLoadMore(true);//启用加载
                rl_no_net.setVisibility(View.GONE);
                getHttpInfo();
            } else {
                CommonDialog.cancelDialog();
                mRefreshLayout.setEnableRefresh(false);//关闭刷新
                mRefreshLayout.setEnableLoadMore(false);//关闭加载
                rl_no_net.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing isLoad means a recreated view fetches again, either from its initData or on the
        // next visibility change.
        isInit = true;
        isLoad = false;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With totalPage 3, load-more moves page from 1 to 2 to 3; the next pull finds page equal
        // to totalPage and marks the list as ended.
        if (page != totalPage) {
            page++;
            getHttpInfo();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page one, which in getHttpInfo replaces both the list and the
        // adapter.
        page = 1;
        getHttpInfo();
    }

    /**
     * The video callbacks have empty bodies, so player events that reach this fragment change
     * nothing here.
     */
    @Override
    public void onPrepared() {

    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoPaused() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onInfo(int what, int extra) {

    }

    /**
     * serviceId is only stored and returned here; the request never sends it.
     */
    public int getServiceId() {
        return serviceId;
    }
}
