/*
 * Shows a charm ranking popup with two period tabs, a three-place podium and a scrolling list for
 * the remaining entries. initData builds the list adapter and selects tab 1. Each tab switch
 * restyles the tabs, records daysTag and calls getFlowersList, which requests up to 50 entries for
 * that type off the main thread. The reply handler stores the whole result in mReDuBean, fills the
 * podium from its first three entries and copies the rest into listFlowerData, the list shared
 * with the adapter. A counter bumped per request lets late replies for an earlier tab be ignored,
 * and podium or row taps open the chosen entry's teacher page.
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
import com.brarofen.yuewan.entity.ReDuBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页-人气排行弹窗：魅力排行
 */
public class HomeReDuRankingFragment extends BaseAppFragment implements View.OnClickListener {

    private TextView tv_zhoubang, tv_yuebang, tv_rule;
    private RoundImageView riv_one, riv_two, riv_three;
    private TextView tv_one_name, tv_two_name, tv_three_name;
    private TextView tv_one_values, tv_two_values, tv_three_values;
    private RecyclerView rv_jifen;
    private TextView tv_jifen_no_more_data;
    private RelativeLayout rl_one, rl_two, rl_three;


    /**
     * Renders listFlowerData. It is created in initRecyclerView, which must run before any rank
     * reply is handled because onNext calls notifyDataSetChanged on it.
     */
    private CommonAdapter mAdapterFlower;

    /**
     * Last accepted reply, kept whole so podium taps can index its first three entries. It is null
     * until the first reply arrives, which clickTopThreeHeader checks.
     */
    private ReDuBean mReDuBean;
    /**
     * 1 while the tv_zhoubang tab is selected and 2 for tv_yuebang. The same value is sent as the
     * request type and mapped to below_type in addReport.
     */
    private int daysTag = 1;//榜单状态

    /**
     * Holds only the entries from index 3 onward of the latest reply. It is the adapter's own
     * list, so it is cleared and refilled in place rather than replaced.
     */
    private List<ReDuBean.DataBean> listFlowerData = new ArrayList<>();

    /**
     * Incremented for each request. A reply handler compares the value it captured with this field
     * to drop responses overtaken by a later tab switch.
     */
    private int mRankRequestSeq;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_xpop_home_redu_ranking;
    }

    @Override
    protected void initViews() {
        super.initViews();

        tv_zhoubang = (TextView) rootView.findViewById(R.id.tv_zhoubang);
        tv_yuebang = (TextView) rootView.findViewById(R.id.tv_yuebang);

        riv_one = (RoundImageView) rootView.findViewById(R.id.riv_one);
        tv_one_name = (TextView) rootView.findViewById(R.id.tv_one_name);
        tv_one_values = (TextView) rootView.findViewById(R.id.tv_one_values);

        riv_two = (RoundImageView) rootView.findViewById(R.id.riv_two);
        tv_two_name = (TextView) rootView.findViewById(R.id.tv_two_name);
        tv_two_values = (TextView) rootView.findViewById(R.id.tv_two_values);

        riv_three = (RoundImageView) rootView.findViewById(R.id.riv_three);
        tv_three_name = (TextView) rootView.findViewById(R.id.tv_three_name);
        tv_three_values = (TextView) rootView.findViewById(R.id.tv_three_values);
        rv_jifen = (RecyclerView) rootView.findViewById(R.id.rv_jifen);

        tv_jifen_no_more_data = (TextView) rootView.findViewById(R.id.tv_jifen_no_more_data);

        rl_one = (RelativeLayout) rootView.findViewById(R.id.rl_one);
        rl_two = (RelativeLayout) rootView.findViewById(R.id.rl_two);
        rl_three = (RelativeLayout) rootView.findViewById(R.id.rl_three);

        tv_rule = (TextView) rootView.findViewById(R.id.tv_rule);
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
        // The adapter must exist before clickDays starts a request, because the reply handler
        // notifies it.
        initRecyclerView();
        // Opens on tab 1 and fetches its ranking.
        clickDays(1);
    }



    /**
     * 初始化礼物排行榜
     */
    private void initRecyclerView() {
        //排行数据
        mAdapterFlower = new CommonAdapter(getFragmentContext(), R.layout.item_pop_room_redu_list1, listFlowerData) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                // Rows start after the podium, so adapter position 0 shows rank 4, position 1
                // shows rank 5, and so on.
                holder.setText(R.id.tv_item_num, position + 4 + "");

                GlideTools.loadImageCenterCrop(getFragmentContext(),
                        listFlowerData.get(position).getImgurl(), (ImageView) holder.getView(R.id.riv_item_header),
                        1, com.brarofen.android.R.color.base_white, R.drawable.noavatar_middle,
                        R.drawable.noavatar_middle);

                holder.setText(R.id.tv_user_name, listFlowerData.get(position).getNickname());
                holder.setVisible(R.id.iv_user_sex_icon, true);

                // A sex value of 1 gets the boy icon; any other value gets the girl icon.
                if (listFlowerData.get(position).getSex() == 1) {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_boy_team));
                } else {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_girl_team));
                }
                GlideTools.loadImageCenterCrop(getFragmentContext(),
                        listFlowerData.get(position).getPlayicon(), (ImageView) holder.getView(R.id.iv_level), 0, 0);

                // Rows without a medal URL hide the badge view. Holders are recycled, so the badge
                // is hidden explicitly rather than left as a previous row set it.
                if (TextUtils.isEmpty(listFlowerData.get(position).getMedal())) {
                    holder.setVisible(R.id.iv_biao, false);
                } else {
                    holder.setVisible(R.id.iv_biao, true);
                    GlideTools.loadImageCenterCrop(getFragmentContext(), listFlowerData.get(position).getMedal(),
                            (ImageView) holder.getView(R.id.iv_biao), 0, 0);
                }

                holder.setText(R.id.tv_sogo, listFlowerData.get(position).getTotal() + "");
            }
        };
        mAdapterFlower.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // This bounds check ignores a click on a position that is no longer in the list
                // after a refresh has cleared it.
                if (listFlowerData != null && listFlowerData.size() > position) {
                    ModelYue.routerToTeacherPager(listFlowerData.get(position).getTeacherid());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rv_jifen.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        rv_jifen.setItemAnimator(new DefaultItemAnimator());
        // Stops the list from dispatching nested-scroll events to an enclosing scrolling parent.
        rv_jifen.setNestedScrollingEnabled(false);
        rv_jifen.setAdapter(mAdapterFlower);
    }



    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_zhoubang) {
            // Tapping the tab that is already selected skips the refetch, but the switch event is
            // still reported.
            if (daysTag != 1) {
                clickDays(1);
            }
            // Reported after clickDays, so below_type reflects the tab just selected.
            addReport("switch");
        } else if (i == R.id.tv_yuebang) {
            if (daysTag != 2) {
                clickDays(2);
            }
            addReport("switch");
        } else if (i == R.id.rl_one) {
            // Podium slots map to data indices out of name order: rl_one shows index 1, rl_two
            // shows index 0 and rl_three shows index 2, matching how updataTopThree fills them.
            clickTopThreeHeader(1);
        } else if (i == R.id.rl_two) {
            clickTopThreeHeader(0);
        } else if (i == R.id.rl_three) {
            clickTopThreeHeader(2);
        }
    }

    /**
     * 跳转到Pager
     * @param position 数据下标
     */
    public void clickTopThreeHeader(int position) {
        // The index is checked against the stored reply, so taps before the first reply, or on an
        // empty podium slot, do nothing.
        if (null != mReDuBean && null != mReDuBean.getData() && mReDuBean.getData().size() > position) {
            ModelYue.routerToTeacherPager(mReDuBean.getData().get(position).getTeacherid());

        }
    }

    private void clickDays(int position) {
        // Any value other than 1 is treated as the second tab. The selected tab gets the rounded
        // background and full white text, the other loses its background and gets the dimmed
        // colour, and then the ranking for that type is requested.
        if (position == 1) {
            daysTag = 1;
            tv_yuebang.setBackground(null);
            tv_zhoubang.setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.bg_ff6691_noline_round14));
            tv_yuebang.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_30white));
            tv_zhoubang.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            getFlowersList(position);
        } else {
            daysTag = 2;
            tv_zhoubang.setBackground(null);
            tv_yuebang.setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.bg_ff6691_noline_round14));
            tv_zhoubang.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_30white));
            tv_yuebang.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            getFlowersList(position);
        }
    }

    /**
     * 更新头排数据
     */
    private void updataTopThree(List<ReDuBean.DataBean> lists1) {
        // Entry 0 goes to the views named two, entry 1 to the views named one and entry 2 to the
        // views named three. Each slot missing from a shorter list shows a placeholder name, "--"
        // and the default image, loaded with an empty URL so any previous avatar is replaced.
        if (lists1.size() > 0) {
            tv_two_name.setText(lists1.get(0).getNickname());
            tv_two_values.setText(lists1.get(0).getTotal() + "");
            GlideTools.loadImageCenterCrop(getFragmentContext(),
                    lists1.get(0).getImgurl(), riv_two, 1, R.drawable.icon_jifen_default,
                    R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
        } else {
            tv_two_name.setText("虚位以待");
            tv_two_values.setText("--");
            GlideTools.loadImageCenterCrop(getFragmentContext(),
                    "", riv_two, 1, R.drawable.icon_jifen_default,
                    R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
        }

        if (lists1.size() > 1) {
            tv_one_name.setText(lists1.get(1).getNickname());
            tv_one_values.setText(lists1.get(1).getTotal() + "");
            GlideTools.loadImageCenterCrop(getFragmentContext(),
                    lists1.get(1).getImgurl(), riv_one, 1, R.drawable.icon_jifen_default,
                    R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
        } else {
            tv_one_name.setText("虚位以待");
            tv_one_values.setText("--");
            GlideTools.loadImageCenterCrop(getFragmentContext(),
                    "", riv_one, 1, R.drawable.icon_jifen_default,
                    R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
        }

        if (lists1.size() > 2) {
            tv_three_name.setText(lists1.get(2).getNickname());
            tv_three_values.setText(lists1.get(2).getTotal() + "");
            GlideTools.loadImageCenterCrop(getFragmentContext(),
                    lists1.get(2).getImgurl(), riv_three, 1, R.drawable.icon_jifen_default,
                    R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
        } else {
            tv_three_name.setText("虚位以待");
            tv_three_values.setText("--");
            GlideTools.loadImageCenterCrop(getFragmentContext(),
                    "", riv_three, 1, R.drawable.icon_jifen_default,
                    R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
        }
    }

    public void getFlowersList(int type) {
        // Captured before the call so the handler knows which request it answers. For example,
        // switching to tab 2 and then back to tab 1 makes seq 2 and then 3, and a later reply for
        // seq 2 is discarded.
        final int requestSeq = ++mRankRequestSeq;
        // The request runs on the IO scheduler and the handler on the main thread, so the view
        // updates below run on the UI thread.
        CommonServiceFactory.getInstance().createService(YueWanService.class).getGiftRank("json", type, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ReDuBean>() {
            @Override
            public void onNext(ReDuBean redu) {
                super.onNext(redu);
                if (requestSeq != mRankRequestSeq) {
                    return;
                }
                mReDuBean = redu;
                // Cleared first, so both branches start from an empty row list.
                listFlowerData.clear();
                // Rows are shown only when there are more than three entries. With exactly three,
                // all of them go to the podium and the empty-list message shows instead.
                if (redu != null && redu.getData() != null && redu.getData().size() > 3) {
                    tv_jifen_no_more_data.setVisibility(View.GONE);
                    updataTopThree(redu.getData());
                    // For example, with 5 entries, indices 0 to 2 fill the podium and indices 3
                    // and 4 become rows ranked 4 and 5.
                    for (int i = 0; i < redu.getData().size(); i++) {
                        if (i > 2) {
                            listFlowerData.add(redu.getData().get(i));
                        }
                    }
                    mAdapterFlower.notifyDataSetChanged();

                    rv_jifen.setVisibility(View.VISIBLE);
                    if (listFlowerData.size() > 0) {
                        // Returns to the top so a tab switch does not keep the previous tab's
                        // scroll offset.
                        rv_jifen.scrollToPosition(0);
                    }
                } else {
                    rv_jifen.setVisibility(View.GONE);
                    listFlowerData.clear();
                    mAdapterFlower.notifyDataSetChanged();
                    tv_jifen_no_more_data.setVisibility(View.VISIBLE);
                    // A null data list is replaced by an empty one, so updataTopThree fills all
                    // three slots with placeholders.
                    if (redu.getData() == null) {
                        List<ReDuBean.DataBean> null_list = new ArrayList<>();
                        updataTopThree(null_list);
                    } else {
                        updataTopThree(redu.getData());
                    }
                }

                // The rule view is shown after every accepted reply. Its text is replaced only
                // when the reply carries a non-empty description; otherwise the previous text
                // stays.
                tv_rule.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(redu.getRule_desc())) {
                    tv_rule.setText(redu.getRule_desc());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Errors are left to CommonObserver, and the podium, the list and the stored reply
                // keep their previous contents.
                super.onError(t);
            }
        });
    }

    public void addReport(String action) {
        // Reporting failures are printed and swallowed, so they never interrupt a tab tap.
        try {
            HashMap<String, String> map = new HashMap<>();
            // A null or empty action is left out of the map rather than sent.
            if (!TextUtils.isEmpty(action)) {
                map.put("action", action);
            }
            map.put("type", "charm");
            // A daysTag of 2 is reported as all, and any other value as week.
            map.put("below_type", daysTag == 2 ? "all" : "week");
            ReportEvenUtils.reportEven(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
