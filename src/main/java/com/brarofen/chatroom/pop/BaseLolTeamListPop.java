/*
 * Shows a popup list of game teams with a horizontal tab strip that filters the rows by area id.
 * The constructor must call initView before initListener and initData, because both use the views
 * it finds. reflushData takes the server bean, fills the tabs once, picks the first tab by
 * default, replaces the full data list and refilters it into listCurrent, which the row adapter is
 * bound to. A tab click refilters the same list, and updataItem patches one team's member count in
 * place. Row clicks and the empty-state "create" area report back through the BaseTeamListPopBack
 * given at construction.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean;
import com.brarofen.chatroom.pop.teamlist.BaseTeamListPop;

import java.util.ArrayList;
import java.util.List;

/**
 * 英雄联盟组队列表 Pop
 */

public class BaseLolTeamListPop extends BaseTeamListPop implements View.OnClickListener {
    private RelativeLayout rl_content;
    private View view_top1, view_top2, view_top3;
    private RecyclerView rv_tab_tital;  //导航栏
    private RelativeLayout rl_no_team;  //没有数据，点击创建
    private RecyclerView rv_team_list;  //组队列表
    private RelativeLayout rl_close;

    private CommonAdapter mAdapter1;//tap
    private CommonAdapter mAdapter; //List Data

    private PcTeamTypeid18Bean pcTeamTypeid18Bean; //相关的数据bean
    /**
     * Every row from the latest reflushData call; listCurrent holds references to these same
     * objects, not copies.
     */
    private List<PcTeamTypeid18Bean.DataBean> listDataAll = new ArrayList<>();  //所有数据的List
    /**
     * The row adapter keeps this exact list instance, so after initData it must only be cleared
     * and refilled, never reassigned.
     */
    private List<PcTeamTypeid18Bean.DataBean> listCurrent = new ArrayList<>();  //展示组队信息的list
    private List<PcTeamTypeid18Bean.TabsBean> listTabs = new ArrayList<>();   //导航条的list
    /**
     * -1 means no tab is highlighted; reflushData sets 0 on first data and a tab click sets the
     * clicked index.
     */
    private int selectMenuPosition = -1;  //导航栏的点击
    /**
     * -1 means not chosen yet, so reflushData will replace it with the first tab's id; the value 0
     * makes refulshListByTypeId show every row unfiltered.
     */
    private int selectMenuTypeId = -1;
    private boolean currentIfHost = false; //是否为主持 默认不是
    private Context mContext;

    private BaseTeamListPop.BaseTeamListPopBack baseTeamListPopBack;

    private int mCid;

    public BaseLolTeamListPop(Context context, BaseTeamListPop.BaseTeamListPopBack baseTeamListPopBack, int cid) {
        super(context);
        this.mContext = context;
        this.baseTeamListPopBack = baseTeamListPopBack;
        this.mCid = cid;
        setBackground(R.color.room_transparent);
        // Replaced here before initData hands it to mAdapter; this is the last point where
        // swapping the instance is harmless.
        listCurrent = new ArrayList<>();
        // Views are looked up first, because initListener and initData dereference them.
        initView();
        initListener();
        initData();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_base_lol_teamlist);
    }


    private void initView() {
        rl_content = findViewById(R.id.rl_content);
        view_top1 = findViewById(R.id.view_top1);
        view_top2 = findViewById(R.id.view_top2);
        view_top3 = findViewById(R.id.view_top3);
        rv_tab_tital = findViewById(R.id.rv_tab_tital);
        rl_no_team = findViewById(R.id.rl_no_team);
        rv_team_list = findViewById(R.id.rv_team_list);
        rl_close = findViewById(R.id.rl_close);
    }

    private void initListener() {
        view_top1.setOnClickListener(this);
        view_top2.setOnClickListener(this);
        view_top3.setOnClickListener(this);
        rl_no_team.setOnClickListener(this);
        rl_close.setOnClickListener(this);
    }

    private void initData() {

        //导航tag
        mAdapter1 = new CommonAdapter(mContext, R.layout.item_pop_choose_lol_qufu, listTabs) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                // Only the tab whose index equals selectMenuPosition is drawn white; the others
                // use the dimmed colour.
                holder.setTextColor(R.id.tv_item_text, ResUtil.getColor(position == selectMenuPosition ? com.brarofen.android.R.color.base_white : R.color.room_4dfefefe));
                holder.setText(R.id.tv_item_text, listTabs.get(position).getValue());
            }


        };
        mAdapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Highlight and filter are both updated before the tab adapter redraws, so the new
                // highlight and the filtered rows match.
                selectMenuPosition = position;
                selectMenuTypeId = listTabs.get(position).getId();
                mAdapter1.notifyDataSetChanged();
                refulshListByTypeId(selectMenuTypeId);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }


        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab_tital.setLayoutManager(mLayoutManager);
        rv_tab_tital.setItemAnimator(new DefaultItemAnimator());
        rv_tab_tital.setNestedScrollingEnabled(false);
        rv_tab_tital.setAdapter(mAdapter1);


        mAdapter = new CommonAdapter(mContext, R.layout.item_pop_team_list_lol, listCurrent) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                // The badge over the avatar appears only when vip equals 1; any other value hides
                // it.
                if (listCurrent.get(position).getVip() == 1) {
                    holder.setVisible(R.id.riv_header_team_item_top, true);
                } else {
                    holder.setVisible(R.id.riv_header_team_item_top, false);
                }

                GlideTools.loadImageCenterCrop(mContext, listCurrent.get(position).getAvatar(),
                        (RoundImageView) holder.getView(R.id.riv_header_team_item),
                        1,
                        com.brarofen.android.R.color.base_white,
                        R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer);

                // State 0 means the team can still be joined; otherwise the button is greyed and
                // labelled by VIP status instead.
                if (listCurrent.get(position).getState() == 0) {
                    holder.setText(R.id.tv_join, "加入");
                    holder.getView(R.id.tv_join).setBackground(ResUtil.getDrawable(R.drawable.room_100c39_noline_round13));
                } else {
                    if (listCurrent.get(position).getVip() == 1) {
                        holder.setText(R.id.tv_join, "VIP");
                        holder.getView(R.id.tv_join).setBackground(ResUtil.getDrawable(R.drawable.room_806a6680_noline_round13));
                    } else {
                        holder.setText(R.id.tv_join, "已开车");
                        holder.getView(R.id.tv_join).setBackground(ResUtil.getDrawable(R.drawable.room_806a6680_noline_round13));

                    }
                }
                // Stripes rows: even positions (0, 2, 4 …) get the tinted background, odd ones
                // stay transparent.
                if (position % 2 == 0) {
                    holder.setBackgroundColor(R.id.rl_back, ResUtil.getColor(R.color.room_335e49a3));
                } else {
                    holder.setBackgroundColor(R.id.rl_back, ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
                }
                holder.setImageDrawable(R.id.iv_nannv, ResUtil.getDrawable(listCurrent.get(position).getSex() == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team));
                // The reward icon and count are shown only when both the gift id and the gift
                // count are non-zero, e.g. giftnum 3 renders "x3]".
                if (listCurrent.get(position).getGiftid() != 0 && listCurrent.get(position).getGiftnum() != 0) {
                    holder.setVisible(R.id.iv_item_shang, true);
                    holder.setVisible(R.id.rl_xuanshang, true);
                    holder.setText(R.id.tv_xuanshang_three, "x" + listCurrent.get(position).getGiftnum() + "]");
                    GlideTools.loadImageCenterCrop(mContext, listCurrent.get(position).getGifticon(),
                            (ImageView) holder.getView(R.id.iv_xuanshang_two),
                            0,
                            com.brarofen.android.R.color.base_transparent,
                            com.brarofen.android.R.color.base_transparent,
                            com.brarofen.android.R.color.base_transparent);

                } else {
                    holder.setVisible(R.id.iv_item_shang, false);
                    holder.setVisible(R.id.rl_xuanshang, false);
                }
                holder.setText(R.id.tv_des_team, listCurrent.get(position).getDesc());
                // Builds one line such as "area - level - 3/5人", where 3 comes from getNum(), the
                // value updataItem changes.
                holder.setText(R.id.tv_duanwei, listCurrent.get(position).getArea() + " - " + listCurrent.get(position).getLevel() +
                        " - " + listCurrent.get(position).getNum() + "/5人");
                holder.setText(R.id.tv_user_name, listCurrent.get(position).getNickname());


                GlideTools.loadImageCenterCrop(mContext, listCurrent.get(position).getVipicon(),
                        (ImageView) holder.getView(R.id.iv_level),
                        0,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }


        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Guards against a click position that no longer exists after listCurrent was
                // refilled.
                if (listCurrent.size() <= position || position < 0) {
                    return;
                }
                baseTeamListPopBack.clickItemTeamList(listCurrent.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }


        });
        rv_team_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_team_list.setItemAnimator(new DefaultItemAnimator());
        rv_team_list.setNestedScrollingEnabled(false);
        rv_team_list.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The three top views and the close button only dismiss; the empty-state area dismisses
        // first and then asks the callback to create a team.
        if (id == R.id.view_top1 || id == R.id.view_top2 || id == R.id.view_top3 || id == R.id.rl_close) {
            dismiss();
        } else if (id == R.id.rl_no_team) {
            dismiss();
            baseTeamListPopBack.creatItemTeam();
        }
    }

    @Override
    public void reflushData(PcTeamTypeid18Bean pcTeamTypeid18Bean) {
        // A null bean or null data list returns early and keeps whatever is already shown.
        if (pcTeamTypeid18Bean == null) {
            return;
        }

        if (pcTeamTypeid18Bean.getData() == null) {
            return;
        }

        this.pcTeamTypeid18Bean = pcTeamTypeid18Bean;
        // Tabs are copied only while the tab list is empty, so later refreshes never change the
        // tab strip.
        if (listTabs.size() == 0) {
            listTabs.addAll(pcTeamTypeid18Bean.getTabs());
            mAdapter1.notifyDataSetChanged();
        }


        // On the first data with tabs, selects tab 0 so the list is filtered by its id instead of
        // the -1 sentinel.
        if (-1 == selectMenuTypeId && listTabs.size() > 0) {
            selectMenuTypeId = listTabs.get(0).getId();
            selectMenuPosition = 0;
        }


        // The full list is replaced, not merged, so rows missing from the new bean disappear.
        listDataAll.clear();
        listDataAll.addAll(pcTeamTypeid18Bean.getData());
        refulshListByTypeId(selectMenuTypeId);

    }

    /**
     * Rebuilds listCurrent from listDataAll: id 0 keeps all rows, any other id keeps rows whose
     * areaid matches (tab id 3 keeps only areaid 3 rows), then toggles the empty-state view
     * against the list.
     */
    private void refulshListByTypeId(int menuId) {
        listCurrent.clear();
        if (menuId == 0) {
            listCurrent.addAll(listDataAll);

        } else {
            for (int i = 0; i < listDataAll.size(); i++) {
                if (listDataAll.get(i).getAreaid() == menuId) {
                    listCurrent.add(listDataAll.get(i));
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        if (listCurrent.size() > 0) {
            rl_no_team.setVisibility(View.GONE);
            rv_team_list.setVisibility(View.VISIBLE);
        } else {
            rv_team_list.setVisibility(View.GONE);
            rl_no_team.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Searches only the rows of the current tab for the given fid, sets its member count, and
     * redraws the last matching index; because rows are shared with listDataAll, the new count
     * also shows after switching tabs, while a team outside the current tab is left unchanged.
     */
    public void updataItem(int num, int fid) {
        int ii = -1;
        for (int i = 0; i < listCurrent.size(); i++) {
            if (listCurrent.get(i).getFid() == fid) {
                listCurrent.get(i).setNum(num);
                ii = i;
            }
        }
        if (-1 != ii) {
            mAdapter.notifyItemChanged(ii);
        }
    }

    @Override
    public void updataItem(AppTeamTypeid20Bean.DataBean dataBean, int fid) {
        // Only the count from the pushed bean is used; every other field is ignored.
        updataItem(dataBean.getNum(), fid);
    }


    @Override
    public void setIfHost(boolean ifHost) {
        // Redraws all rows only when the host flag actually changes, so repeated calls with the
        // same value do nothing.
        if (currentIfHost != ifHost) {
            this.currentIfHost = ifHost;
            mAdapter.notifyDataSetChanged();
        }
    }
}
