/*
 * Shows a spending leaderboard with a weekly or a monthly tab, loaded from
 * YueWanService.getPayRank. clickDays marks the chosen tab, records it in daysTag and starts a
 * request. The response handler drops any reply for a tab that is no longer selected. It fills
 * three podium slots from the first three entries and puts the rest into a RecyclerView numbered
 * from 4. Taps on a podium slot or a list row open that user's page through ModelYue, and tab taps
 * also send a report event tagged with the current tab.
 */
package com.brarofen.yuewan.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.FuHaoBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFuHaoRankingFragment extends BaseAppFragment implements View.OnClickListener {

    private TextView tv_jifen_no_more_data;
    private TextView tv_zhoubang;
    private TextView tv_yuebang;
    private RecyclerView rv_jifen;
    private CommonAdapter mAdapterFlower;
    /**
     * The selected tab: 1 is weekly and 2 is monthly; it is read to drop stale responses and to
     * build report events.
     */
    private int daysTag = 1;
    private TextView tv_one_name, tv_one_values;
    private TextView tv_two_name, tv_two_values;
    private TextView tv_three_name, tv_three_values;
    private RelativeLayout rl_one, rl_two, rl_three;
    private RoundImageView riv_one, riv_two, riv_three;

    /**
     * The last accepted response; podium taps index into its full list, so entries 0 to 2 are the
     * top three.
     */
    private FuHaoBean mFuHaoBean;
    /**
     * Entries from the fourth-ranked user onward; the adapter holds this same list object, so it
     * is cleared and refilled in place rather than replaced.
     */
    private List<FuHaoBean.DataBean> listFlowerData = new ArrayList<>();
    private TextView tv_rule;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_xpop_home_fuhao_ranking;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tv_zhoubang = rootView.findViewById(R.id.tv_zhoubang);
        tv_yuebang = rootView.findViewById(R.id.tv_yuebang);

        riv_one = rootView.findViewById(R.id.riv_one);
        tv_one_name = rootView.findViewById(R.id.tv_one_name);
        tv_one_values = rootView.findViewById(R.id.tv_one_values);

        riv_two = rootView.findViewById(R.id.riv_two);
        tv_two_name = rootView.findViewById(R.id.tv_two_name);
        tv_two_values = rootView.findViewById(R.id.tv_two_values);

        riv_three = rootView.findViewById(R.id.riv_three);
        tv_three_name = rootView.findViewById(R.id.tv_three_name);
        tv_three_values = rootView.findViewById(R.id.tv_three_values);

        rv_jifen = rootView.findViewById(R.id.rv_jifen);
        tv_jifen_no_more_data = rootView.findViewById(R.id.tv_jifen_no_more_data);

        rl_one = rootView.findViewById(R.id.rl_one);
        rl_two = rootView.findViewById(R.id.rl_two);
        rl_three = rootView.findViewById(R.id.rl_three);

        tv_rule = rootView.findViewById(R.id.tv_rule);// 规则说明
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_zhoubang.setOnClickListener(this);
        tv_yuebang.setOnClickListener(this);

        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_three.setOnClickListener(this);
        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_three.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter must exist before clickDays(1) runs, because the response handler calls
        // notifyDataSetChanged on it.
        initRecyclerView();
//        初始化默认周榜
        clickDays(1);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initRecyclerView() {
        mAdapterFlower = new CommonAdapter(getFragmentContext(), com.brarofen.yuewan.R.layout.item_pop_room_flowers_list1, listFlowerData) {
            @Override
            protected void convert(ViewHolder holder, Object o, int i) {
                // Adapter position 0 holds response index 3, so i + 4 shows rank 4 and position 5
                // shows rank 9.
                holder.setText(R.id.tv_item_num, "" + (i + 4));//因为本条是从第四位开始
                GlideTools.loadImageCenterCrop(getFragmentContext(), listFlowerData.get(i).getImgurl(),
                        (ImageView) holder.getView(R.id.riv_item_header), 1, com.brarofen.android.R.color.base_white, R.drawable.noavatar_middle, R.drawable.noavatar_middle);
                holder.setText(R.id.tv_user_name, listFlowerData.get(i).getName());
                // A sex value of 1 gets the boy icon; any other value, including 0, gets the girl
                // icon.
                if (listFlowerData.get(i).getSex() == 1) {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_boy_team));
                } else {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_girl_team));
                }
                GlideTools.loadImageCenterCrop(getFragmentContext(),
                        listFlowerData.get(i).getPlayicon(),
                        (ImageView) holder.getView(R.id.iv_level), 0, 0);
                // Both branches set the medal's visibility, so a recycled row that last showed a
                // medal hides it for a user without one.
                if (TextUtils.isEmpty(listFlowerData.get(i).getMedal())) {
                    holder.setVisible(R.id.iv_biao, false);
                } else {
                    holder.setVisible(R.id.iv_biao, true);
                    GlideTools.loadImageCenterCrop(getFragmentContext(), listFlowerData.get(i).getMedal(),
                            (ImageView) holder.getView(R.id.iv_biao), 0, 0);
                }

                holder.setText(R.id.tv_sogo, "" + listFlowerData.get(i).getPlayhonor());

            }
        };

        mAdapterFlower.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Checks the position against the list size, and skips users whose uid is 0.
                if ((null != listFlowerData) && (listFlowerData.size() > position)) {
                    FuHaoBean.DataBean dataBean = listFlowerData.get(position);
                    if (dataBean.getUid() != 0) {
                        ModelYue.routerToTeacherPager(dataBean.getUid());
                    }
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_jifen.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        rv_jifen.setItemAnimator(new DefaultItemAnimator());
        rv_jifen.setNestedScrollingEnabled(false);
        rv_jifen.setAdapter(mAdapterFlower);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_zhoubang) {
            // A tap on the tab that is already selected does not refetch, but the switch report is
            // still sent.
            if (daysTag != 1) {//days 1 为 周榜
                clickDays(1);
            }
            addReport("switch");
        } else if (id == R.id.tv_yuebang) {
            if (daysTag != 2) {// days 2为  月榜
                clickDays(2);
            }
            addReport("switch");
        } else if (id == R.id.rl_one) {
            // Slots map to response indices as rl_two to 0, rl_one to 1 and rl_three to 2, the
            // same layout updataTopThree fills.
            clickTopThreeHeader(1);
        } else if (id == R.id.rl_two) {
            clickTopThreeHeader(0);
        } else if (id == R.id.rl_three) {
            clickTopThreeHeader(2);
        }
    }

    /**
     * 点击前三名的UI事件
     *
     * @param position 前三排行榜位置
     */
    public void clickTopThreeHeader(int position) {
        // Returns without action before any response arrives, or when the response has too few
        // entries for the tapped slot; for example, two entries make a tap on rl_three do nothing.
        if (mFuHaoBean == null || mFuHaoBean.getData() == null
                || mFuHaoBean.getData().size() <= position) {
            return;
        }
        FuHaoBean.DataBean dataBean = mFuHaoBean.getData().get(position);
        ModelYue.routerToTeacherPager(dataBean.getUid());
    }


    /**
     * @param days 1 周榜，其他为月榜
     */
    private void clickDays(int days) {
        // daysTag is updated before the request starts, so a reply for the previous tab that
        // arrives later fails the check in onNext and is ignored.
        if (days == 1) {
            daysTag = 1;
            tv_yuebang.setBackground(null);
            tv_zhoubang.setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.bg_ff6691_noline_round14));
            tv_yuebang.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_30white));
            tv_zhoubang.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            getFlowersList(days);
        } else {
            daysTag = 2;
            tv_zhoubang.setBackground(null);
            tv_yuebang.setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.bg_ff6691_noline_round14));
            tv_zhoubang.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_30white));
            tv_yuebang.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            getFlowersList(days);
        }
    }

    /**
     * 根据返回的数据 更新 前三名的
     *
     * @param list
     */
    private void updataTopThree(List<FuHaoBean.DataBean> list) {

        // Index 0, the top spender, fills the "two" views, which is the slot that rl_two taps
        // open; a missing entry shows the placeholder name, "--" and the default avatar.
        if (list.size() > 0) {
            tv_two_name.setText(list.get(0).getName());
            tv_two_values.setText("" + list.get(0).getPlayhonor());
            GlideTools.loadImageCenterCrop(getFragmentContext(), list.get(0).getImgurl(), riv_two, 1,
                    R.drawable.icon_jifen_default, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
        } else {
            //虚位以待
            tv_two_name.setText("虚位以待");
            tv_two_values.setText("--");
            GlideTools.loadImageCenterCrop(getFragmentContext(), "", riv_two, 1,
                    R.drawable.icon_jifen_default, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
        }

        // Index 1 fills the "one" views.
        if (list.size() > 1) {
            tv_one_name.setText(list.get(1).getName());
            tv_one_values.setText("" + list.get(1).getPlayhonor());
            GlideTools.loadImageCenterCrop(getFragmentContext(), list.get(1).getImgurl(), riv_one, 1,
                    R.drawable.icon_jifen_default, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
        } else {
            //虚位以待
            tv_one_name.setText("虚位以待");
            tv_one_values.setText("--");
            GlideTools.loadImageCenterCrop(getFragmentContext(), "", riv_one, 1,
                    R.drawable.icon_jifen_default, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
        }

        // Index 2 fills the "three" views; with two entries only this slot shows the placeholder.
        if (list.size() > 2) {
            tv_three_name.setText(list.get(2).getName());
            tv_three_values.setText("" + list.get(2).getPlayhonor());
            GlideTools.loadImageCenterCrop(getFragmentContext(), list.get(2).getImgurl(), riv_three, 1,
                    R.drawable.icon_jifen_default, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
        } else {
            //虚位以待
            tv_three_name.setText("虚位以待");
            tv_three_values.setText("--");
            GlideTools.loadImageCenterCrop(getFragmentContext(), "", riv_three, 1,
                    R.drawable.icon_jifen_default, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
        }
    }

    public void getFlowersList(final int day) {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // onNext can touch views directly.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getPayRank("json", day, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<FuHaoBean>() {

                    @Override
                    public void onNext(FuHaoBean dataBean) {
                        super.onNext(dataBean);
                        // If the user switches from weekly to monthly while the weekly request is
                        // still running, the weekly reply arrives with day 1 while daysTag is 2
                        // and is discarded.
                        if (day != daysTag) {
                            return;
                        }
                        mFuHaoBean = dataBean;
                        listFlowerData.clear();
                        // The list area is shown only when there are more than three entries; for
                        // example, five entries fill the podium and list ranks 4 and 5.
                        if (dataBean != null && dataBean.getData() != null && dataBean.getData().size() > 3) {//判断 是否大于 前三名才显示
                            tv_jifen_no_more_data.setVisibility(View.GONE);
                            updataTopThree(dataBean.getData());
                            // Skips indices 0 to 2, which the podium already shows.
                            for (int i = 0; i < dataBean.getData().size(); i++) {
                                if (i > 2) {
                                    listFlowerData.add(dataBean.getData().get(i));
                                }
                            }
                            mAdapterFlower.notifyDataSetChanged();
                            rv_jifen.setVisibility(View.VISIBLE);
                            if (listFlowerData.size() > 0) {
                                rv_jifen.scrollToPosition(0);
                            }
                        } else {
                            // Three or fewer entries hide the list and show the no-more-data text,
                            // and the podium is still filled from whatever entries exist, with
                            // placeholders for the rest.
                            rv_jifen.setVisibility(View.GONE);
                            listFlowerData.clear();
                            mAdapterFlower.notifyDataSetChanged();
                            tv_jifen_no_more_data.setVisibility(View.VISIBLE);
                            if (dataBean.getData() == null) {
                                List<FuHaoBean.DataBean> data = new ArrayList<>();
                                updataTopThree(data);
                            } else {
                                updataTopThree(dataBean.getData());
                            }
                        }
                        // 规则说明
                        tv_rule.setVisibility(View.VISIBLE);
                        // An empty rule description keeps the text already in the view, but the
                        // view is made visible either way.
                        if (!TextUtils.isEmpty(dataBean.getRule_desc())) {
                            tv_rule.setText(dataBean.getRule_desc());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing is changed on failure, so the podium, the list and the rule text
                        // keep what they last showed.
                        super.onError(e);
                    }
                });
    }

    public void addReport(String action) {
        try {
            HashMap<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(action)) {
                map.put("action", action);
            }
            map.put("type", "contribute");
            // Monthly (daysTag 2) is reported as "all"; every other value is reported as "week".
            map.put("below_type", daysTag == 2 ? "all" : "week");
            ReportEvenUtils.reportEven(map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
