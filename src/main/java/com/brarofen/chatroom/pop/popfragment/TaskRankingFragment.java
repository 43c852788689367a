/*
 * Shows a weekly score ranking and two status lines under it. initData starts two independent
 * requests: one fills the ranking list and the other fills the status texts. They touch different
 * views, so they may complete in either order. The ranking response replaces the list contents and
 * then builds the adapter, so the RecyclerView has no adapter until that first response arrives. A
 * clause icon opens a web page.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.CaptainScoreRank;
import com.brarofen.chatroom.bean.UserScoreBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.DomainManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播周排行榜
 */
public class TaskRankingFragment extends BaseAppFragment {

    private List<CaptainScoreRank.ListBean> mListData = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private CommonAdapter commonAdapter;
    private int mCid;
    private TextView tvTaskBottomDownStatus;
    private TextView tvTaskBottomUpStatus;

    public TaskRankingFragment() {
    }

    public TaskRankingFragment(int cid) {
        this.mCid = cid;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_common_task_bottom_ranking;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        // The cast needs the RecyclerView's layout params to be RelativeLayout.LayoutParams, or it
        // throws ClassCastException. Top and bottom margins are set to 10 dp each.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        params.bottomMargin = DimensionUtil.dp2px(10);
        params.topMargin = DimensionUtil.dp2px(10);
        mRecyclerView.setLayoutParams(params);
        rootView.findViewById(R.id.rl_week_ranking).setVisibility(View.VISIBLE);
        tvTaskBottomUpStatus = rootView.findViewById(R.id.tv_task_bottom_up_status);
        tvTaskBottomDownStatus = rootView.findViewById(R.id.tv_task_bottom_down_status);
        rootView.findViewById(R.id.iv_ranking_clause).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The URL is the domain stored under "BASE_URL_Y" plus a fixed path. Nothing opens
                // when activity is null.
                if (activity != null) {
                    String url = DomainManager.fetchDomainUrl("BASE_URL_Y") + "events/popup?type=9";
                    ARouterUtil.startWebActivity(activity, url);
                }
            }
        });
    }

    private void initRecycle() {
        // Each call installs a new layout manager and animator and then a new adapter over the
        // same mListData.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        commonAdapter = new CommonAdapter(activity, R.layout.item_task_ranking, mListData) {
            @Override
            protected void convert(ViewHolder holder, Object item, final int position) {
                CaptainScoreRank.ListBean bean = mListData.get(position);

                if (bean != null) {
                    // Positions 0 to 2 show medal images in place of rank text. From position 3
                    // on, the text shows bean.getRank(), so position 3 with rank 4 shows "4". Both
                    // views get their visibility set on every bind because holders are recycled.
                    if (position == 0) {
                        holder.setVisible(R.id.tv_ranking_sort, false);
                        holder.setVisible(R.id.ivRankSort, true);
                        holder.setImageResource(R.id.ivRankSort, R.drawable.task_ranking_first_icon);
                    } else if (position == 1) {
                        holder.setVisible(R.id.tv_ranking_sort, false);
                        holder.setVisible(R.id.ivRankSort, true);
                        holder.setImageResource(R.id.ivRankSort, R.drawable.task_ranking_second_icon);
                    } else if (position == 2) {
                        holder.setVisible(R.id.tv_ranking_sort, false);
                        holder.setVisible(R.id.ivRankSort, true);
                        holder.setImageResource(R.id.ivRankSort, R.drawable.task_ranking_third_icon);
                    } else {
                        holder.setVisible(R.id.tv_ranking_sort, true);
                        holder.setVisible(R.id.ivRankSort, false);
                        holder.setText(R.id.tv_ranking_sort, "" + bean.getRank());
                    }

                    // The first three rows use the pink color and later rows use grey, again set
                    // on every bind for recycled holders.
                    holder.setTextColor(R.id.tv_ranking_name, ResUtil.getColor(position > 2 ? R.color.room_cccccc : R.color.room_ff6691));
                    holder.setTextColor(R.id.tv_ranking_score, ResUtil.getColor(position > 2 ? R.color.room_cccccc : R.color.room_ff6691));
                    holder.setTextColor(R.id.tv_ranking_award, ResUtil.getColor(position > 2 ? R.color.room_cccccc : R.color.room_ff6691));


                    holder.setText(R.id.tv_ranking_name, bean.getNickname());

                    holder.setText(R.id.tv_ranking_score, "" + bean.getScore());

                    StringBuilder stringBuilder = new StringBuilder();
                    List<String> award = bean.getPrize();
                    // Prizes are joined with "+", so ["a","b","c"] gives "a+b+c". A null or empty
                    // prize list leaves the award text empty.
                    if (award != null && award.size() > 0) {
                        for (int i = 0; i < award.size(); i++) {
                            stringBuilder.append(award.get(i));
                            if (i != award.size() - 1) {
                                stringBuilder.append("+");
                            }
                        }
                    }
                    holder.setText(R.id.tv_ranking_award, stringBuilder.toString());
                }
            }
        };
        mRecyclerView.setAdapter(commonAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The two requests do not depend on each other. A failure in one leaves the other's views
        // unaffected.
        getMoneyData();
        getCaptainUserScore();
    }

    private void getCaptainUserScore() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getCaptainUserScore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<UserScoreBean>() {
                    @Override
                    public void onNext(UserScoreBean payMoneyBean) {
                        super.onNext(payMoneyBean);
                        if (payMoneyBean == null) {
                            return;
                        }
                        // Both status lines are set only for error code 0, non-null data and a
                        // live activity. Any other reply leaves the layout's text.
                        if (payMoneyBean.getError() == 0 && payMoneyBean.getData() != null
                                && activity != null && !activity.isDestroyed()) {
                            tvTaskBottomUpStatus.setText(payMoneyBean.getData().getDesc());
                            tvTaskBottomDownStatus.setText(payMoneyBean.getData().getDesc2());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    private void getMoneyData() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getCaptainScoreRank(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean1<CaptainScoreRank>>() {
                    @Override
                    public void onNext(BaseBean1<CaptainScoreRank> captainScoreRank) {
                        super.onNext(captainScoreRank);
                        // A null response, null data or a null list returns early and keeps any
                        // rows already shown.
                        if (captainScoreRank == null || captainScoreRank.data == null || captainScoreRank.data.getList() == null) {
                            return;
                        }
                        if (activity != null && !activity.isDestroyed()) {
                            // Clearing and then adding replaces the rows. initRecycle then
                            // attaches a fresh adapter that draws them.
                            mListData.clear();
                            mListData.addAll(captainScoreRank.data.getList());
                            initRecycle();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

}
