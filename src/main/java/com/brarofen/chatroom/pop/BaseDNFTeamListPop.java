/*
 * A team-list popup: a horizontal tab strip filters the teams received through reflushData by area
 * id, and the matching teams are shown as rows. reflushData stores the whole list in listDataAll
 * and fills the tabs only once. It selects the first tab on the first load, then calls
 * refulshListByTypeId to rebuild listCurrent, the list the row adapter displays. Tab clicks share
 * selectMenuPosition and selectMenuTypeId with reflushData. Row clicks and the empty-state view
 * hand control back through BaseTeamListPopBack. The constructor must run initView, initListener
 * and initData in that order, so reflushData only works on a fully built popup.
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

public class BaseDNFTeamListPop extends BaseTeamListPop implements View.OnClickListener {
    /**
     * Every team from the last reflushData call; listCurrent holds the filtered subset and shares
     * the same DataBean objects with it.
     */
    private List<PcTeamTypeid18Bean.DataBean> listDataAll = new ArrayList<>();
    private Context mContext;
    private RelativeLayout rl_content,rl_close,rl_no_team;
    private View view_top1,view_top2,view_top3;
    private RecyclerView rv_tab_tital, rv_team_list;
    private int mCid;
    private CommonAdapter mAdapter1;
    private CommonAdapter mAdapter;
    private List<PcTeamTypeid18Bean.DataBean> listCurrent = new ArrayList<>();
    private PcTeamTypeid18Bean pcTeamTypeid18Bean;
    private List<PcTeamTypeid18Bean.TabsBean> listTabs = new ArrayList<>();
    private BaseTeamListPopBack baseTeamListPopBack;
    /**
     * -1 means no tab is selected yet; selectMenuPosition drives the tab highlight and
     * selectMenuTypeId drives the filter.
     */
    private int selectMenuPosition = -1;
    private int selectMenuTypeId = -1;
    private boolean currentIfHost = false;

    public BaseDNFTeamListPop(Context context, BaseTeamListPopBack baseTeamListPopBack, int cid) {
        super(context);
        mContext = context;
        this.baseTeamListPopBack = baseTeamListPopBack;
        this.mCid = cid;
        setBackground(R.color.room_transparent);
        // This reassignment is harmless only because it runs before initData passes listCurrent to
        // the row adapter; replacing the list after that would leave the adapter showing the old
        // instance.
        listCurrent = new ArrayList<>();
        initView();
        initListener();
        // initData needs the views found by initView, so this call has to stay last.
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_base_dnf_teamlist);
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

    /**
     * init datas
     */
    private void initData() {
        mAdapter1 = new CommonAdapter<PcTeamTypeid18Bean.TabsBean>(mContext,
                R.layout.item_pop_choose_lol_qufu, listTabs) {
            @Override
            protected void convert(ViewHolder holder, PcTeamTypeid18Bean.TabsBean bean, int position) {
                // Only the tab whose position equals selectMenuPosition gets white text; every
                // other tab gets the translucent color.
                holder.setTextColor(R.id.tv_item_text, ResUtil
                        .getColor(position == selectMenuPosition ? com.brarofen.android.R.color.base_white : R.color.room_4dfefefe));
                holder.setText(R.id.tv_item_text, listTabs.get(position).getValue());
            }
        };
        mAdapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Store the selection first, then redraw the whole strip so the highlight moves,
                // then refilter the rows with the new type id.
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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab_tital.setLayoutManager(linearLayoutManager);
        rv_tab_tital.setItemAnimator(new DefaultItemAnimator());
        rv_tab_tital.setNestedScrollingEnabled(false);
        rv_tab_tital.setAdapter(mAdapter1);


        mAdapter = new CommonAdapter<PcTeamTypeid18Bean.DataBean>(mContext,
                R.layout.item_pop_team_list_lol, listCurrent) {
            @Override
            protected void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean bean, int position) {
                // Both branches set visibility because row holders are recycled, and a badge left
                // visible from an earlier VIP row would otherwise stay on screen.
                if (listCurrent.get(position).getVip() == 1){
                    holder.setVisible(R.id.riv_header_team_item_top, true);
                }else {
                    holder.setVisible(R.id.riv_header_team_item_top,false);
                }
                GlideTools.loadImageCenterCrop(mContext, listCurrent.get(position).getAvatar(),
                        (RoundImageView) holder.getView(R.id.riv_header_team_item), 1, com.brarofen.android.R.color.base_white,
                        R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);

                // State 0 shows the join label; any other state shows either the VIP or the
                // started label, and both use the same grey background.
                if (listCurrent.get(position).getState() == 0) {
                    holder.setText(R.id.tv_join, "加入");
                    holder.getView(R.id.tv_join).setBackground(ResUtil
                            .getDrawable(R.drawable.room_100c39_noline_round13));
                } else {
                    if (listCurrent.get(position).getVip() == 1){
                        holder.setText(R.id.tv_join, "VIP");
                        holder.getView(R.id.tv_join).setBackground(ResUtil
                                .getDrawable(R.drawable.room_806a6680_noline_round13));
                    }else {
                        holder.setText(R.id.tv_join, "已开车");
                        holder.getView(R.id.tv_join).setBackground(ResUtil
                                .getDrawable(R.drawable.room_806a6680_noline_round13));
                    }
                }

                // Rows are striped: positions 0, 2, 4… get the tinted background and odd positions
                // are reset to transparent, which recycled holders also need.
                if (position % 2 == 0) {
                    holder.setBackgroundColor(R.id.rl_back, ResUtil.getColor(R.color.room_335e49a3));
                } else {
                    holder.setBackgroundColor(R.id.rl_back, ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
                }

                holder.setImageDrawable(R.id.iv_nannv, ResUtil.getDrawable(listCurrent.get(position).getSex() == 1 ?
                        R.drawable.icon_boy_team : R.drawable.icon_girl_team));
                // The reward section is hidden if either the gift id or the gift count is zero;
                // with a count of 3 the label reads "x3]".
                if (listCurrent.get(position).getGiftid() == 0 || listCurrent.get(position).getGiftnum() == 0) {
                    holder.setVisible(R.id.iv_item_shang, false);
                    holder.setVisible(R.id.rl_xuanshang, false);
                } else {
                    holder.setVisible(R.id.iv_item_shang, true);
                    holder.setVisible(R.id.rl_xuanshang, true);
                    holder.setText(R.id.tv_xuanshang_three, "x" + listCurrent.get(position).getGiftnum() + "]");
                    GlideTools.loadImageCenterCrop(mContext, listCurrent.get(position).getGifticon(),
                            (ImageView) holder.getView(R.id.iv_xuanshang_two), 0,
                            com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                            com.brarofen.android.R.color.base_transparent);
                }
                holder.setText(R.id.tv_des_team, listCurrent.get(position).getDesc());
                // The area name and the member count out of a fixed 8, e.g. area "A" with num 5
                // gives "A - 5/8人".
                holder.setText(R.id.tv_duanwei, listCurrent.get(position).getArea()
                        + " - " + listCurrent.get(position).getNum() + "/8人");
                holder.setText(R.id.tv_user_name, listCurrent.get(position).getNickname());
                GlideTools.loadImageCenterCrop(mContext, listCurrent.get(position).getVipicon(),
                        (ImageView) holder.getView(R.id.iv_level), 0,
                        com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // This guard skips a click whose position no longer fits listCurrent, which can
                // happen after a refilter has shrunk the list.
                if (listCurrent.size() > position){
                    baseTeamListPopBack.clickItemTeamList(listCurrent.get(position));
                }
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
        // The three top views and the close button only dismiss; the empty-state view dismisses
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
        // A null bean or null team list is ignored, so the current rows and tabs stay as they are.
        if (pcTeamTypeid18Bean == null || pcTeamTypeid18Bean.getData() == null) {
            return;
        }
        this.pcTeamTypeid18Bean = pcTeamTypeid18Bean;
        // Tabs are copied only on the first load; tab lists in later beans are ignored.
        if (listTabs.size() == 0){
            listTabs.addAll(pcTeamTypeid18Bean.getTabs());
            mAdapter1.notifyDataSetChanged();
        }

        // The first load selects the first tab, and later loads keep the user's tab. With no tabs
        // nothing is selected yet.
        if (-1 == selectMenuTypeId && listTabs.size() > 0){
            selectMenuTypeId = listTabs.get(0).getId();
            selectMenuPosition = 0;
        }
        listDataAll.clear();
        if (pcTeamTypeid18Bean.getData() != null) {
            listDataAll.addAll(pcTeamTypeid18Bean.getData());
        }
        refulshListByTypeId(selectMenuTypeId);
    }

    /**
     * Menu id 0 shows every team; any other id keeps only teams whose areaid equals it, e.g. tab
     * id 3 keeps teams with areaid 3. With no tabs the id stays -1, so only teams with areaid -1
     * are kept.
     */
    private void refulshListByTypeId(int menuId){
        listCurrent.clear();
        if (menuId == 0){
            listCurrent.addAll(listDataAll);
        }else {
            for (int i = 0; i < listDataAll.size(); i++) {
                if (listDataAll.get(i).getAreaid() == menuId) {
                    listCurrent.add(listDataAll.get(i));
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // Exactly one of the list and the empty-state view is visible, so an empty filter result
        // shows the create-team prompt.
        if (listCurrent.size() > 0) {
            rl_no_team.setVisibility(View.GONE);
            rv_team_list.setVisibility(View.VISIBLE);
        } else {
            rv_team_list.setVisibility(View.GONE);
            rl_no_team.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This changes the member count of every row in listCurrent whose fid matches, but only the
     * last matching position is redrawn. Teams hidden by the current tab are not searched.
     */
    public void updataItem(int num,int fid){
        int position = -1;
        for (int i = 0; i < listCurrent.size(); i++) {
            if (listCurrent.get(i).getFid() == fid) {
                listCurrent.get(i).setNum(num);
                position = i;
            }
        }
        if (-1 != position){
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void updataItem(AppTeamTypeid20Bean.DataBean dataBean,int teamId){
        // Only the member count is taken from the pushed bean, and it is applied to the row whose
        // fid equals teamId.
        updataItem(dataBean.getNum(),teamId);
    }

    @Override
    public void setIfHost(boolean ifHost) {
        // All rows are redrawn only when the host flag actually changes.
        if (currentIfHost != ifHost) {
            currentIfHost = ifHost;
            mAdapter.notifyDataSetChanged();
        }
    }
}
