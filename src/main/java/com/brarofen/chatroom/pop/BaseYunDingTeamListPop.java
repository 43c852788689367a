/*
 * Shows a popup listing game teams with a horizontal row of tabs that filter the list by area. The
 * caller pushes a PcTeamTypeid18Bean through reflushData: the tabs are taken from the first bean
 * that arrives, the team entries are copied into listDataAll, and refulshListByTypeId copies the
 * entries for the selected tab into listCurrent, which backs the team list adapter. Tapping a tab
 * filters the list again. Tapping a team calls clickItemTeamList, tapping the empty placeholder
 * dismisses the popup and calls creatItemTeam, and updataItem changes one team's member count in
 * place.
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
 * 基于云顶之弈游戏的 组队列表弹窗
 */

public class BaseYunDingTeamListPop extends BaseTeamListPop implements View.OnClickListener {

    private RelativeLayout rl_content;
    private View view_top1;
    private View view_top2;
    private View view_top3;
    private RecyclerView rv_tab_tital;
    private RelativeLayout rl_no_team;
    private RecyclerView rv_team_list;
    private RelativeLayout rl_close;

    private CommonAdapter mAdapter;

    /**
     * Backs mAdapter1 and is filled only once, on the first reflushData whose tab list is still
     * empty.
     */
    private List<PcTeamTypeid18Bean.TabsBean> listTabs = new ArrayList<>();
    private CommonAdapter mAdapter1;

    /**
     * The index and id of the selected tab, both -1 until a tab is chosen; reflushData picks the
     * first tab when the id is still -1.
     */
    private int selectMenuPosition = -1;
    private int selectMenuTypeId = -1;

    /**
     * listDataAll holds every entry from the latest refresh, and listCurrent holds the filtered
     * entries shown by mAdapter. Both lists hold the same entry objects, so changing an entry
     * through listCurrent also changes it in listDataAll.
     */
    private List<PcTeamTypeid18Bean.DataBean> listDataAll = new ArrayList<>();
    private List<PcTeamTypeid18Bean.DataBean> listCurrent = new ArrayList<>();
    private PcTeamTypeid18Bean pcTeamTypeid18Bean;

    private boolean currentIfHost = false;

    private Context mContext;
    private BaseTeamListPopBack baseTeamListPopBack;
    private int mCid;


    /**
     * The init calls must run in this order: the views are looked up first, then listeners and
     * adapters are attached to them. The adapters must exist before any reflushData or updataItem
     * call reaches notifyDataSetChanged.
     */
    public BaseYunDingTeamListPop(Context context, BaseTeamListPopBack baseTeamListPopBack, int cid) {
        super(context);
        mContext = context;
        this.baseTeamListPopBack = baseTeamListPopBack;
        mCid = cid;
        setBackground(R.color.room_transparent);
        listCurrent = new ArrayList<>();
        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.pop_base_yunding_teamlist);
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

        //初始化 菜单适配器
        mAdapter1 = new CommonAdapter<PcTeamTypeid18Bean.TabsBean>(mContext, R.layout.item_pop_choose_lol_qufu, listTabs) {
            @Override
            protected void convert(ViewHolder holder, PcTeamTypeid18Bean.TabsBean pcTeamTypeid18Bean, final int p1) {
                // The selected tab's text is drawn white and the others in the dim color, so every
                // tab click redraws the whole tab row.
                holder.setTextColor(R.id.tv_item_text, ResUtil.getColor(selectMenuPosition == p1 ? com.brarofen.android.R.color.base_white : R.color.room_4dfefefe));
                holder.setText(R.id.tv_item_text, listTabs.get(p1).getValue());
            }
        };
        mAdapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Store both the position, for highlighting, and the tab id, for filtering, before
                // redrawing the tabs and filtering the list.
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

        // The tabs scroll sideways; the team list below uses the default vertical layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab_tital.setLayoutManager(layoutManager);
        rv_tab_tital.setItemAnimator(new DefaultItemAnimator());
        rv_tab_tital.setNestedScrollingEnabled(false);
        rv_tab_tital.setAdapter(mAdapter1);

        //初始化 列表适配器
        mAdapter = new CommonAdapter<PcTeamTypeid18Bean.DataBean>(mContext, R.layout.item_pop_team_list_lol, listCurrent) {
            @Override
            protected void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean pcTeamTypeid18Bean, int p1) {
                // The top badge over the avatar is shown only when vip is 1.
                if (listCurrent.get(p1).getVip() == 1) {
                    holder.setVisible(R.id.riv_header_team_item_top, true);
                } else {
                    holder.setVisible(R.id.riv_header_team_item_top, false);
                }
                GlideTools.loadImageCenterCrop(mContext, listCurrent.get(p1).getAvatar(), (RoundImageView) holder.getView(R.id.riv_header_team_item), 1,
                    com.brarofen.android.R.color.base_white, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                // A state of 0 shows the join button. Any other state shows "VIP" for vip entries
                // and "游戏中" for the rest, both on the same grey background.
                if (listCurrent.get(p1).getState() == 0) {
                    holder.setText(R.id.tv_join, "加入");
                    holder.getView(R.id.tv_join).setBackground(ResUtil.getDrawable(R.drawable.room_100c39_noline_round13));
                } else {
                    if (listCurrent.get(p1).getVip() == 1) {
                        holder.setText(R.id.tv_join, "VIP");
                        holder.getView(R.id.tv_join).setBackground(ResUtil.getDrawable(R.drawable.room_806a6680_noline_round5));
                    } else {
                        holder.setText(R.id.tv_join, "游戏中");
                        holder.getView(R.id.tv_join).setBackground(ResUtil.getDrawable(R.drawable.room_806a6680_noline_round5));
                    }
                }
                // Even rows get a tinted background and odd rows a transparent one, which stripes
                // the list. Both branches set a color because recycled holders keep the last one
                // applied.
                if (p1 % 2 == 0) {
                    holder.setBackgroundColor(R.id.rl_back, ResUtil.getColor(R.color.room_335e49a3));
                } else {
                    holder.setBackgroundColor(R.id.rl_back, ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
                }

                holder.setImageDrawable(R.id.iv_nannv, ResUtil.getDrawable(listCurrent.get(p1).getSex() == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team));
                // A sports value of 0 shows the reward tag only when both the gift id and gift
                // count are non-zero. Any other sports value always shows the competition tag,
                // whose count is sports times num, so sports 2 with num 4 displays "x8]".
                if (listCurrent.get(p1).getSports() == 0) {
                    if (listCurrent.get(p1).getGiftid() != 0 && listCurrent.get(p1).getGiftnum() != 0) {
                        holder.setImageDrawable(R.id.iv_item_shang, ResUtil.getDrawable(R.drawable.icon_xuanshang));
                        holder.setText(R.id.tv_xuanshang_one, "[赏");
                        holder.setVisible(R.id.iv_item_shang, true);
                        holder.setVisible(R.id.rl_xuanshang, true);
                        holder.setText(R.id.tv_xuanshang_three, "x" + listCurrent.get(p1).getGiftnum() + "]");
                        GlideTools.loadImageCenterCrop(mContext, listCurrent.get(p1).getGifticon(), (ImageView) holder.getView(R.id.iv_xuanshang_two), 1, com.brarofen.android.R.color.base_transparent,
                            com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                    } else {
                        holder.setVisible(R.id.iv_item_shang, false);
                        holder.setVisible(R.id.rl_xuanshang, false);
                    }
                } else {
                    holder.setText(R.id.tv_xuanshang_one, "[竞技");
                    holder.setText(R.id.tv_xuanshang_three, "x" + listCurrent.get(p1).getSports() * listCurrent.get(p1).getNum() + "]");
                    holder.setImageDrawable(R.id.iv_item_shang, ResUtil.getDrawable(R.drawable.icon_jingji));
                    holder.setImageDrawable(R.id.iv_xuanshang_two, ResUtil.getDrawable(R.drawable.icon_jj_zuan));
                    holder.setVisible(R.id.iv_item_shang, true);
                    holder.setVisible(R.id.rl_xuanshang, true);
                }

                holder.setText(R.id.tv_des_team, listCurrent.get(p1).getDesc());
                // Shows the area, then the member count over a fixed 8, e.g. "area - 3/8人".
                holder.setText(R.id.tv_duanwei, listCurrent.get(p1).getArea() + " - " + listCurrent.get(p1).getNum() + "/8人");
                holder.setText(R.id.tv_user_name, listCurrent.get(p1).getNickname());
                GlideTools.loadImageCenterCrop(mContext, listCurrent.get(p1).getVipicon(),
                    (ImageView) holder.getView(R.id.iv_level), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position is checked against the list size, so a click on a row that no
                // longer exists in listCurrent is ignored.
                if (listCurrent.size() > position)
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
        // The three top views and the close button only dismiss. The empty placeholder also asks
        // the callback to create a team after dismissing.
        if (id == R.id.view_top1 || id == R.id.view_top2 || id == R.id.view_top3 || id == R.id.rl_close) {
            dismiss();
        } else if (id == R.id.rl_no_team) {
            dismiss();
            baseTeamListPopBack.creatItemTeam();
        }
    }

    @Override
    public void reflushData(PcTeamTypeid18Bean dataBean) {
        // A null bean or null data list leaves the current tabs, selection and entries unchanged.
        if (dataBean == null || dataBean.getData() == null) {
            return;
        }
        pcTeamTypeid18Bean = dataBean;
        // Tabs are taken only while the list is empty, so tabs sent in later refreshes are ignored
        // and the user's selection keeps its position.
        if (listTabs.size() == 0) {
            listTabs.addAll(dataBean.getTabs());
            mAdapter1.notifyDataSetChanged();
        }
        // On the first refresh that has tabs, the first tab is selected by default. The position
        // is set too, so the highlight matches the filter.
        if (-1 == selectMenuTypeId && listTabs.size() > 0) {
            selectMenuTypeId = listTabs.get(0).getId();
            selectMenuPosition = 0;
        }

        listDataAll.clear();
        listDataAll.addAll(dataBean.getData());
        // Each refresh replaces all entries and then filters them again with the current tab, so
        // the chosen tab stays applied to new data.
        refulshListByTypeId(selectMenuTypeId);
    }

    /**
     * 根据选中的 菜单的 TypeId 刷新列表
     */
    private void refulshListByTypeId(int typeId) {

        listCurrent.clear();
        // A type id of 0 shows every entry. Any other id keeps only entries whose areaid equals
        // it. For example, selecting a tab with id 3 keeps just the area-3 teams. With no tabs the
        // id stays -1 and only entries with areaid -1 would match.
        if (typeId == 0) {
            listCurrent.addAll(listDataAll);
        } else {
            for (int i = 0; i < listDataAll.size(); i++) {
                if (listDataAll.get(i).getAreaid() == typeId) {
                    listCurrent.add(listDataAll.get(i));
                }
            }
        }

        mAdapter.notifyDataSetChanged();
        // When the filtered list is empty, the placeholder replaces the list, and tapping it
        // starts team creation.
        if (listCurrent.size() > 0) {
            rl_no_team.setVisibility(View.GONE);
            rv_team_list.setVisibility(View.VISIBLE);
        } else {
            rv_team_list.setVisibility(View.GONE);
            rl_no_team.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updataItem(AppTeamTypeid20Bean.DataBean dataBean, int fid) {
        // Only the member count is taken from the incoming bean.
        updataItem(dataBean.getNum(), fid);

    }

    public void updataItem(int num, int fid) {


        int itemIndex = -1;
        // Only listCurrent is searched, so a fid outside the selected tab changes nothing. Every
        // entry with a matching fid gets the new count, and the row at the last matching index is
        // redrawn.
        for (int i = 0; i < listCurrent.size(); i++) {
            if (listCurrent.get(i).getFid() == fid) {
                listCurrent.get(i).setNum(num);
                itemIndex = i;
            }
        }
        if (-1 != itemIndex) {
            mAdapter.notifyItemChanged(itemIndex);
        }

    }


    @Override
    public void setIfHost(boolean ifHost) {
        // The list is redrawn only when the host flag actually changes.
        if (currentIfHost != ifHost) {
            currentIfHost = ifHost;
            mAdapter.notifyDataSetChanged();
        }
    }
}
