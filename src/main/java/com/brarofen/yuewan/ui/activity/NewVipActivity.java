/*
 * Shows the membership level screen. initData requests the VIP info once and stores the current
 * level, the user's points and the next level's threshold in fields. It then fills the header
 * texts and appends the levels to the list behind a horizontal RecyclerView. Each row's convert
 * callback reads those same fields to set two half-bars beside the level icon. The left bar shows
 * the approach from the previous level and the right bar shows the climb toward the next one.
 * initRecyclerView has to run before the request so that mAdapter exists when onNext calls
 * notifyDataSetChanged.
 */
package com.brarofen.yuewan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.VipInfoBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心
 */
public class NewVipActivity extends BaseAppActivity {

    private ImageView iv_titlebar_back;
    private TextView tv_tital;
    private TextView tv_current_level;
    private TextView tv_current_vip_value;
    private TextView tv_vip_next;
    private TextView tv_vip_next_value;
    private TextView tv_next_tag;
    private RecyclerView rv_level;
    private CommonAdapter mAdapter;

    /**
     * These hold the current level, the user's points and the next threshold, all written in
     * onNext. onNext sets them before it adds rows to the list, so convert sees the response
     * values rather than these zeros.
     */
    private int levelCurrent = 0;
    private int levelValues = 0;
    private int nextValues =0;

    /**
     * The list is handed to the adapter and is also read by position inside convert, so the
     * adapter and these lookups must work from the same list.
     */
    private List<VipInfoBean.DataBean.ViplistBean> mListData = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_vip;
    }

    @Override
    protected void initViews() {
        super.initViews();
        iv_titlebar_back = (ImageView) findViewById(R.id.iv_titlebar_back);
        tv_tital = (TextView) findViewById(R.id.tv_tital);
        tv_current_level = (TextView) findViewById(R.id.tv_current_level);
        tv_current_vip_value = (TextView) findViewById(R.id.tv_current_vip_value);
        tv_vip_next = (TextView) findViewById(R.id.tv_vip_next);
        tv_vip_next_value = (TextView) findViewById(R.id.tv_vip_next_value);
        tv_next_tag = (TextView) findViewById(R.id.tv_next_tag);
        rv_level = (RecyclerView) findViewById(R.id.rv_level);
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_titlebar_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        tv_tital.setText("会员中心");
        // The adapter must exist before the request goes out, because onNext calls
        // notifyDataSetChanged on it.
        initRecyclerView();
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getVIPInfo("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<VipInfoBean>() {

                    @Override
                    public void onNext(final VipInfoBean value) {
                        super.onNext(value);
                        if (value != null) {
                            // The screen changes only when the error is 0 and data is present. Any
                            // other error code, a null body or a failed request leaves the texts
                            // and the list as they were.
                            if (value.getError() == 0 && value.getData() != null) {

                                levelCurrent = value.getData().getCurrVip();
                                levelValues = value.getData().getMyDevote();
                                nextValues = value.getData().getNextDevote();
                                // A next level of 0 is treated as the top level. The gap text and
                                // the tag are cleared instead of showing a difference.
                                if(value.getData().getNextVip() == 0){
                                    tv_vip_next.setText("你当前已是最高等级");
                                    tv_vip_next_value.setText("");
                                    tv_next_tag.setText("");
                                }else {
                                    tv_vip_next.setText("距离升VIP" + value.getData().getNextVip() + "还差");
                                    // The remaining gap is the next threshold minus the user's
                                    // points. For example, 500 - 320 shows "180".
                                    tv_vip_next_value.setText((value.getData().getNextDevote() - value.getData().getMyDevote()) + "");
                                }
                                tv_current_level.setText("VIP" + value.getData().getCurrVip());
                                tv_current_vip_value.setText(levelValues + "");
                                // Rows are appended to mListData without clearing it first. The
                                // adapter is only notified when a level list came back.
                                if(value.getData().getViplist() != null){
                                    for (int i = 0;i<value.getData().getViplist().size();i++){
                                        // Entries whose devote equals 99900000 are left out, so
                                        // the list can hold fewer rows than the response did.
                                        if(value.getData().getViplist().get(i).getDevote() != 99900000){
                                            mListData.add(value.getData().getViplist().get(i));
                                        }
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }


                            }
                        }

                    }

                    @Override
                    public void onError(final Throwable e) {
                        super.onError(e);
                    }

                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_titlebar_back) {
            finish();
        }
    }

    private void initRecyclerView() {
        // convert picks which half-bars to show from the row's position, then sets each bar's
        // secondary progress from the row's level compared with levelCurrent.
        mAdapter = new CommonAdapter(this, R.layout.item_new_vip, mListData) {
            @Override
            protected void convert(final ViewHolder holder, final Object item, final int position) {
                final ProgressBar pb_progress_left = (ProgressBar) holder.getView(R.id.pb_progress_left);
                final ProgressBar pb_progress_right = (ProgressBar) holder.getView(R.id.pb_progress_right);
                // The first row hides its left bar and the last row hides its right bar. With a
                // single row, only the position 0 branch runs, so that row keeps its right bar.
                if (position == 0) {
                    pb_progress_left.setVisibility(View.GONE);
                    pb_progress_right.setVisibility(View.VISIBLE);
                } else if (position == mListData.size() - 1) {
                    pb_progress_right.setVisibility(View.GONE);
                    pb_progress_left.setVisibility(View.VISIBLE);
                } else {
                    pb_progress_right.setVisibility(View.VISIBLE);
                    pb_progress_left.setVisibility(View.VISIBLE);
                }

                GlideTools.loadImageCenterCrop(NewVipActivity.this, mListData.get(position).getVipicon(), (ImageView) holder.getView(R.id.iv_imageview), 0, 0);

                // 等级
                holder.setText(R.id.tv_item_level, mListData.get(position).getVipdesc());
                //  值
                holder.setText(R.id.tv_item_level_value, mListData.get(position).getDevote() + "");

                // The left bar is only partly filled on the row for the level right after the
                // current one. Lower levels get a full left bar and higher levels get an empty
                // one.
                int priviousPositiom = 0;
                //   pb_progress_left  如果该等级是我的下一个等级
                if(mListData.get(position).getVip() == levelCurrent + 1){

                    //  获取前一个位置
                    priviousPositiom = position - 1;
                    // This branch needs a previous row, because that row's threshold is where the
                    // span starts. When the next level sits at position 0, no left progress is set
                    // here.
                    if (priviousPositiom >= 0) {
                        //  看看 我的等级values 超没超过 前一个等级与该等级差值的一半
                        int value = levelValues - mListData.get(priviousPositiom).getDevote(); // 实际的价值
                        // The left bar covers only the second half of the gap between the two
                        // thresholds. The fill starts at the midpoint.
                        int averageValue = (mListData.get(position).getDevote() - mListData.get(priviousPositiom).getDevote()) / 2;  // 平均价值

                        // For example, with the previous threshold at 100, this threshold at 300
                        // and 250 points: value = 150 and the half-gap is 100. That is over the
                        // midpoint, so the excess is 50 and progress = 50 * 100 / 100 = 50.
                        if (value > averageValue) {

                            // 走到这里说明超过了平均值
                            value = value - averageValue;  // 多出来的价值
                            int progress = value * 100 / averageValue;  // 进度

                            //  安全处理
                            if (progress < 0) {
                                progress = 0;
                            } else if (progress > 100) {
                                progress = 100;
                            }
                            // Secondary progress is the part of the bar that gets drawn. The clamp
                            // above keeps it in the 0..100 range.
                            pb_progress_left.setSecondaryProgress(progress);
                        } else {
                            // 走到这里，没超到平均值,左边的进度条清零
                            pb_progress_left.setSecondaryProgress(0);
                        }
                    }
                }else if(mListData.get(position).getVip() > levelCurrent+1){
                    // 走到这里 是未达到的
                    // 左边进度0
                    pb_progress_left.setSecondaryProgress(0);
                }else if(mListData.get(position).getVip() < levelCurrent+1){
                    // 走到这里 是已经升过级了的
                    // 左边进度满
                    pb_progress_left.setSecondaryProgress(100);
                }

                //  当前等级 是我现在的等级
                if(mListData.get(position).getVip() == levelCurrent ){
                    // 走到这里 是我现在的等级
                    // 看右边进度值
                    int value = levelValues - mListData.get(position).getDevote(); // 实际的价值
                    // For the current level, the right bar covers the first half of the gap up to
                    // nextValues. Together with the next row's left bar, it forms one continuous
                    // bar.
                    int nextValue = nextValues - mListData.get(position).getDevote(); // 升级到下一个等级的价值

                    // If the user has passed the midpoint, this half is full and any further
                    // progress shows on the next row's left bar.
                    if(value >= nextValue /2){
                        // 右边走满
                        pb_progress_right.setSecondaryProgress(100);
                    }else {

                        // The value is doubled because the right bar spans only half of the gap.
                        // For example, with this threshold at 100, the next at 300 and 180 points:
                        // value = 80, nextValue = 200, and progress = 80 * 200 / 200 = 80.
                        int progress = value * 200 / nextValue;  // 进度

                        //  安全处理
                        if (progress < 0) {
                            progress = 0;
                        } else if (progress > 100) {
                            progress = 100;
                        }

                        // The clamp above keeps the value in 0..100, for example if the points
                        // fall below this level's threshold.
                        pb_progress_right.setSecondaryProgress(progress);
                    }

                }else if(mListData.get(position).getVip() > levelCurrent){
                    // 走到这里 是未达到的
                    // 右边进度0
                    pb_progress_right.setSecondaryProgress(0);
                }else if(mListData.get(position).getVip() < levelCurrent){
                    // 走到这里 是已经升过级了的
                    // 右边进度满
                    pb_progress_right.setSecondaryProgress(100);
                }





            }
        };
        // The layout manager lays the levels out horizontally, so the half-bars of neighbouring
        // rows meet end to end.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_level.setLayoutManager(manager);
        rv_level.setItemAnimator(new DefaultItemAnimator());
        // This turns off nested scrolling for the list.
        rv_level.setNestedScrollingEnabled(false);
        rv_level.setAdapter(mAdapter);
    }
}
