/*
 * Shows one label's posts in a paged list with pull-to-refresh and load-more, and opens a detail
 * screen when an item is tapped. The label, its biz type and the competition flag come in through
 * a constructor and are written to the arguments, and initExtra reads them back from there.
 * initData fetches the first page. Refresh and the empty view's retry reset the cursor and fetch
 * page 1 again, while load-more asks for the next page. Each successful reply overwrites pageReq,
 * maxPostId and topPostSize, and the next request sends them back, so every request depends on the
 * last reply.
 */
package com.brarofen.group.fragment.group.wolf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.activity.PostInfoDetailActivity;
import com.brarofen.group.adapter.MatchItemAdapter;
import com.brarofen.group.bean.Label;
import com.brarofen.group.bean.PostInfoBean;
import com.brarofen.group.bean.PostInfoMatchListBean;
import com.brarofen.group.service.GroupService;

import java.util.List;

import kotlin.Unit;

public class HomeNewGroupMatchChildFragment extends BaseAppFragment {
    private RecyclerView rvMatchItem;
    private View pbLoading;
    private EmptyStatusView emptyStatusView;
    private SmartRefreshLayout smartRefreshLayout;
    private MatchItemAdapter matchItemAdapter;
    /**
     * Page the next request asks for. It starts at 1, is raised before a load-more and reset to 1
     * on refresh or retry. After a successful reply it takes the page number the server returns.
     */
    private int pageReq = 1;
    /**
     * Label id sent to getPostsByLabel. It stays 0 when there is no label.
     */
    private int subLabelId;
    private int mLabelBizType;
    private Label mLable;
    private boolean isCompetition = false;

    //分页参数，由上一次请求的返回值更新
    private int topPostSize;
    /**
     * Both cursor values go back to 0 whenever paging restarts from page 1, so the server starts a
     * fresh listing.
     */
    private long maxPostId;

    /**
     * Used when the system recreates the fragment; initExtra takes the label, its biz type and the
     * competition flag back from the arguments.
     */
    public HomeNewGroupMatchChildFragment() {
        this(null, 0);
    }

    /**
     * With a null label subLabelId stays 0 and the detail screen gets an empty label name. The
     * values are also kept in the arguments so a recreated fragment has them.
     */
    public HomeNewGroupMatchChildFragment(Label mLable, int mLabelBizType) {
        this.mLable = mLable;
        this.mLabelBizType = mLabelBizType;
        if (mLable != null) {
            this.subLabelId = mLable.getId();
        }
        Bundle args = new Bundle();
        args.putSerializable("label", mLable);
        args.putInt("labelBizType", mLabelBizType);
        setArguments(args);
    }

    /**
     * Works like the two-argument constructor but also stores the competition flag in the
     * arguments, so a recreated fragment still passes it to the detail screen.
     */
    public HomeNewGroupMatchChildFragment(Label mLable, int mLabelBizType, boolean isCompetition) {
        this.mLable = mLable;
        this.mLabelBizType = mLabelBizType;
        this.isCompetition = isCompetition;
        if (mLable != null) {
            this.subLabelId = mLable.getId();
        }
        Bundle args = new Bundle();
        args.putSerializable("label", mLable);
        args.putInt("labelBizType", mLabelBizType);
        args.putBoolean("isCompetition", isCompetition);
        setArguments(args);
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        if (getArguments() != null) {
            // The arguments override the constructor values. The label is always replaced, and
            // becomes null if it is absent. The biz type and competition flag keep their current
            // field value only when their key is missing; for example, the two-argument
            // constructor never writes isCompetition, so it stays false.
            mLable = (Label) getArguments().getSerializable("label");
            mLabelBizType = getArguments().getInt("labelBizType", mLabelBizType);
            isCompetition = getArguments().getBoolean("isCompetition", isCompetition);
            if (mLable != null) {
                subLabelId = mLable.getId();
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_group_home_match_child;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rvMatchItem = rootView.findViewById(R.id.rv_match_item);
        pbLoading = rootView.findViewById(R.id.pb_loading);
        emptyStatusView = rootView.findViewById(R.id.empty_status_view);
        smartRefreshLayout = rootView.findViewById(R.id.srl_refresh);

        // Item size is 23.12% of the screen width minus 30dp. On a 1080px screen at 3x density
        // that is (1080-90)*0.2312 = 228.9, which the int cast cuts to 228px before it goes to the
        // adapter.
        int size = (int) ((DimensionUtil.screenWidth() - DimensionUtil.dp2px(30.0F)) * 0.2312F);

        matchItemAdapter = new MatchItemAdapter(size);
        rvMatchItem.setAdapter(matchItemAdapter);
        matchItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            final List data = adapter.getData();
            //防止位置越界
            if (data.size() > position) {
                final PostInfoBean postInfoBean = (PostInfoBean) data.get(position);
                if (postInfoBean != null) {
                    Intent intent = new Intent(getActivity(), PostInfoDetailActivity.class);
                    intent.putExtra("postId", postInfoBean.getPostCommentId());
                    intent.putExtra("postType", 1);
                    intent.putExtra("labelBizType", mLabelBizType);
                    intent.putExtra("labelName", mLable == null ? "" : mLable.getLabelName());
                    // Comments are offered on the detail screen only when canComment equals 1.
                    intent.putExtra("isShowComment", postInfoBean.getCanComment() == 1);
                    intent.putExtra("userInfo", postInfoBean.getUserInfo());
                    intent.putExtra("isCompetition", isCompetition);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();
        emptyStatusView.setRetryLoadListener(() -> {
            // Retry restarts the listing from page 1 with both cursor values cleared, the same as
            // a pull-to-refresh.
            pageReq = 1;
            topPostSize = 0;
            maxPostId = 0;
            loadMatchItem(pageReq);
            return Unit.INSTANCE;
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageReq is raised before the request, and onError lowers it again, so a failed
                // load-more asks for the same page next time. For example, page 2 fails, pageReq
                // drops back to 1, and the next load-more asks for 2 again.
                pageReq++;
                loadMatchItem(pageReq);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageReq = 1;
                topPostSize = 0;
                maxPostId = 0;
                loadMatchItem(pageReq);
            }
        });
    }

    @Override
    protected void initData() {
        loadMatchItem(pageReq);
    }

    /**
     * The reply's page number, not pageNo, decides whether the list is replaced or extended. The
     * cursor fields are read at the moment of the call.
     */
    private void loadMatchItem(int pageNo) {
        CommonServiceFactory.getInstance().createService(GroupService.class)
                .getPostsByLabel(subLabelId, pageNo, maxPostId, topPostSize, 2)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<PostInfoMatchListBean>() {
                    @Override
                    public void onNext(PostInfoMatchListBean postInfoMatchListBean) {
                        super.onNext(postInfoMatchListBean);
                        // The reply is dropped when the host activity is gone or destroyed,
                        // because the views below belong to it.
                        if(getFragmentActivity() == null || getFragmentActivity().isDestroyed()){
                            return;
                        }
                        pbLoading.setVisibility(View.GONE);

                        // Only a non-null body with code 0 touches the list. Any other reply just
                        // hides the progress view.
                        if (postInfoMatchListBean != null && postInfoMatchListBean.getCode() == 0) {
                            if (postInfoMatchListBean.getData() == null) {
                                return;
                            }
                            final PostInfoMatchListBean.DataBean data = postInfoMatchListBean.getData();
                            maxPostId = data.getMaxPostId();
                            topPostSize = data.getTopPostSize();
                            // Taking the page number from the server keeps pageReq in step with
                            // what was actually returned.
                            pageReq = data.getPageNo();
                            // Both branches put the items in the same way: page 1 replaces the
                            // list and later pages append. isMore only decides whether load-more
                            // ends normally or is closed with no more data.
                            if(data.isMore()){
                                if (pageReq == 1) {
                                    matchItemAdapter.setNewInstance(data.getPostInfoBeans());
                                } else {
                                    matchItemAdapter.addData(data.getPostInfoBeans());
                                }
                                smartRefreshLayout.finishLoadMore();
                            }else {
                                if (pageReq == 1) {
                                    matchItemAdapter.setNewInstance(data.getPostInfoBeans());
                                } else {
                                    matchItemAdapter.addData(data.getPostInfoBeans());
                                }
                                smartRefreshLayout.finishRefreshWithNoMoreData();
                            }
                            // Runs in both branches to end any pull-to-refresh that started this
                            // request.
                            smartRefreshLayout.finishRefresh();
                            // The empty view follows the adapter's whole content, not just this
                            // page, so an empty later page leaves the earlier items showing.
                            if (matchItemAdapter.getData() != null && matchItemAdapter.getData().size() > 0) {
                                emptyStatusView.hideEmptyDataView();
                            } else {
                                emptyStatusView.showEmptyDataView();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(getFragmentActivity() == null || getFragmentActivity().isDestroyed()){
                            return;
                        }
                        // Undoes the increment made before load-more, but never goes below 1. For
                        // example, a failed page-1 request goes 1 → 0 → 1.
                        pageReq--;
                        if(pageReq <= 0){
                            pageReq = 1;
                        }
                        pbLoading.setVisibility(View.GONE);
                        if (matchItemAdapter.getData() != null && matchItemAdapter.getData().size() > 0) {
                            emptyStatusView.hideEmptyDataView();
                        } else {
                            // With nothing to show, the empty view appears and further load-more
                            // is closed. When items exist they stay visible and load-more stays
                            // open.
                            emptyStatusView.showEmptyDataView();
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                        }
                        // Both finish calls always run, so no spinner is left going after a
                        // failure.
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }
}
