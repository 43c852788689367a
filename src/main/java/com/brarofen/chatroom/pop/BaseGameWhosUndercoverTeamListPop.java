/*
 * Shows a popup list of game tables for players to join, backed by a RecyclerView whose rows are
 * drawn from the shared listDataAll. Table data reaches the popup through reflushData, which
 * replaces the list wholesale. On request it also marks and scrolls to the table last played,
 * using a stored fid that it reads once and then clears. updataItem patches single rows by fid as
 * live updates arrive, and pressing a row's join button hands the table's fid, game id and room
 * type to the BaseGameListPopBack callback.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.GameClickBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean;
import com.brarofen.chatroom.mmkv.MmkvCocosUtils;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.pop.teamlist.BaseTeamListPop;
import com.brarofen.chatroom.utils.RvFleetListBackToTopUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseGameWhosUndercoverTeamListPop extends BaseTeamListPop implements View.OnClickListener {


    /**
     * Receives the join click of any row, and is held for the popup's lifetime.
     */
    private final BaseGameTeamListPop.BaseGameListPopBack baseGameListPopBack;
    private final int mCid;
    /**
     * Fid of the row that gets the "last played" badge in convert; it is 0 until reflushData finds
     * a matching stored fid.
     */
    private int previousFid;

    /**
     * The adapter is built over this same list object and convert reads it by position, so it is
     * cleared and refilled in place rather than reassigned.
     */
    private final List<PcTeamTypeid18Bean.DataBean> listDataAll = new ArrayList<>();

    private View tvBackToTop;
    private ImageView iv_close;
    private ImageView iv_img_view;
    private View view_top;
    private RecyclerView rv_team_list;
    private MultiItemTypeAdapter mAdapter;
    private final Context mContext;
    private final int curentPtype;
    private final int gameid;

    public BaseGameWhosUndercoverTeamListPop(Context context, BaseGameTeamListPop.BaseGameListPopBack baseGameListPopBack,
                                             int cid, int curentPtype, int gameid) {
        super(context);
        mContext = context;
        this.baseGameListPopBack = baseGameListPopBack;
        this.mCid = cid;
        this.curentPtype = curentPtype;
        this.gameid = gameid;
        previousFid = 0;
        setBackground(R.color.room_transparent);
        // initView must run before initListener and initData, since both use the views it looks up
        // and would hit null fields otherwise.
        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_game_whos_undercover_table_list);
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        iv_img_view = findViewById(R.id.iv_img_view);
        view_top = findViewById(R.id.view_top);
        rv_team_list = findViewById(R.id.rv_team_list);
        tvBackToTop = findViewById(R.id.tvBackToTop);
        // Only gameid 25 swaps the header image; every other id keeps the image set in the layout.
        if (gameid == 25) {
            iv_img_view.setImageDrawable(ResUtil.getDrawable(R.drawable.room_biubiu_pop_top));
        }
    }

    private void initListener() {
        view_top.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    private void initData() {
        MultiItemTypeAdapter fleetAdapter = new CommonAdapter(mContext, R.layout.item_pop_game_whos_undercover_list, listDataAll) {
            @Override
            protected void convert(final ViewHolder holder, final Object obj, final int position) {
                //复用赋值处理
                PcTeamTypeid18Bean.DataBean bean = listDataAll.get(position);
                int type = bean.getType();
                String title = "";

                // The join label and its background are the same for every row.
                title = "加入";
                holder.setText(R.id.tv_join, title);
                holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_light);

                GlideTools.loadImageCenterCrop(mContext, bean.getPic(), (ImageView) holder.getView(R.id.riv_header_team_item), 1, R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                // Shows occupancy as current over capacity, e.g. num 3 and total 8 give "3/8".
                holder.setText(R.id.tv_table_person, bean.getNum() + "/" + bean.getTotal());
                holder.setText(R.id.tv_des_team, bean.getDesc());
                // Holders are recycled, so the card's stroke, radius and fill are reset to the
                // plain style on each bind before the luxury branch below may override them;
                // without this a reused luxury row's stroke would carry over.
                ShadowLayout slLayout = holder.getView(R.id.sl_layout);
                slLayout.setStrokeWidth(0);
                slLayout.setStrokeColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
                slLayout.setCornerRadius(18);
                slLayout.setLayoutBackground(ResUtil.getColor(R.color.room_312c5d));

                holder.setVisible(R.id.iv_medal, false);
                // sex 1 gets the boy icon and any other value the girl icon, but sex 0 hides the
                // icon entirely on the next line.
                holder.setImageDrawable(R.id.iv_nannv, ResUtil.getDrawable(bean.getSex() == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team));
                holder.setVisible(R.id.iv_nannv, bean.getSex() == 0 ? false : true);
                holder.setVisible(R.id.tv_tag_gold, false);

                // Only the row whose fid equals previousFid shows the badge, and every other row
                // hides it explicitly so recycled holders do not keep it.
                if (previousFid == bean.getFid()) {
                    holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_lasted));
                    holder.setVisible(R.id.riv_header_team_item_top, true);
                } else {
                    holder.setVisible(R.id.riv_header_team_item_top, false);
                }
                holder.setText(R.id.tv_tag, bean.getRoomTypeDesc());

                //默认不显示
                holder.setVisible(R.id.rl_header_team_item_back, false);
                // Rows with buildTypeId 2 get a stroked, transparent card with a background image
                // from roomListBgUrl, while all other rows hide that image layer.
                if (bean.getBuildTypeId() == 2) {
                    slLayout.setStrokeWidth(1);
                    slLayout.setStrokeColor(ResUtil.getColor(R.color.room_AA8FFF));
                    slLayout.setLayoutBackground(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
                    holder.setVisible(R.id.iv_self_tab_luxury, true);
                    holder.setVisible(R.id.card_self_tab_luxury_bg, true);
                    GlideTools.loadImageCenterCrop(mContext, bean.getRoomListBgUrl(), (ImageView) holder.getView(R.id.iv_self_tab_luxury), 0, com.brarofen.android.R.color.base_transparent,
                            com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);

                    // Reward type 0 hides the reward. Type 2 shows the gold icon, and any other
                    // nonzero type shows the wallet icon next to the reward text.
                    if (bean.getRoomRewardCostType() == 0) {
                        holder.setVisible(R.id.iv_gold_num, false);
                        holder.setText(R.id.tv_table_num, "");
                    } else {
                        holder.setText(R.id.tv_table_num, "奖金 " + bean.getRoomRewardCostsStr());
                        holder.setVisible(R.id.iv_gold_num, true);
                        holder.setImageResource(R.id.iv_gold_num, bean.getRoomRewardCostType() == 2 ? R.drawable.icon_gold_room : R.drawable.room_ic_mine_wallet_small);
                    }
                } else {
                    holder.setVisible(R.id.iv_self_tab_luxury, false);
                    holder.setVisible(R.id.card_self_tab_luxury_bg, false);
                    // For ordinary rows, coinsRoom 1 shows the required coins with the coin icon;
                    // otherwise roomDesc is shown, or an empty string when it is empty.
                    if (bean.getCoinsRoom() == 1) {
                        holder.setText(R.id.tv_table_num, bean.getNeedCoinsStr());
                        holder.setVisible(R.id.iv_gold_num, true);
                    } else {
                        holder.setText(R.id.tv_table_num, (!TextUtils.isEmpty(bean.getRoomDesc())) ? bean.getRoomDesc() : "");
                        holder.setVisible(R.id.iv_gold_num, false);
                    }
                }

                // The click only forwards a GameClickBean to the callback; the popup itself is not
                // dismissed here.
                holder.setOnClickListener(R.id.tv_join, v -> {
                    GameClickBean clickBean = new GameClickBean(bean.getFid(), bean.getGameId(), bean.getRoomType());
                    baseGameListPopBack.clickItemGameTable(clickBean);
                });
            }
        };

        mAdapter = fleetAdapter;
        // Vertical list with nested scrolling off; the back-to-top view is wired to this list by
        // RvFleetListBackToTopUtil.
        rv_team_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_team_list.setItemAnimator(new DefaultItemAnimator());
        rv_team_list.setNestedScrollingEnabled(false);
        rv_team_list.setAdapter(mAdapter);
        RvFleetListBackToTopUtil.setBackToTop(rv_team_list, tvBackToTop);
    }

    @Override
    public void onClick(View v) {
        // view_top and iv_close are the views given this listener in initListener, and every
        // matched id closes the popup.
        int id = v.getId();
        if (id == R.id.view_top) {
            dismiss();
        } else if (id == R.id.view_bottom) {
            dismiss();
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void reflushData(PcTeamTypeid18Bean pcTeamTypeid18Bean) {
        try {
            // A null bean or null data leaves the list empty, so the popup then shows no rows.
            listDataAll.clear();
            if (pcTeamTypeid18Bean != null && pcTeamTypeid18Bean.getData() != null) {
                listDataAll.addAll(pcTeamTypeid18Bean.getData());
            }
            mAdapter.notifyDataSetChanged();

            // The last-played lookup runs only when the bean asks for it and at least one row
            // exists.
            if (pcTeamTypeid18Bean != null && listDataAll.size() > 0 && pcTeamTypeid18Bean.isNeedShowPreGameFid()) {
                // The stored fid of the last played table is read once and then cleared
                int previousFidLast = MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.WEB_GAME_PREVIOUS_FID);
                // The key is reset to 0 even when no row matches, so a later refresh cannot mark
                // the same table again.
                MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.WEB_GAME_PREVIOUS_FID, 0);

                // Example: a stored fid of 1024 that matches index 3 sets previousFid to 1024 and
                // scrolls to row 3. The rebind requested above runs on the next layout pass, so
                // row 3 then shows the badge.
                for (int i = 0; i < listDataAll.size(); i++) {
                    // The guard on previousFidLast keeps a stored 0, meaning none, from matching
                    // anything.
                    if (previousFidLast > 0 && listDataAll.get(i).getFid() == previousFidLast) {
                        previousFid = listDataAll.get(i).getFid();
                        rv_team_list.scrollToPosition(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // After any failure the adapter is still notified, so the list on screen matches
            // whatever listDataAll holds.
            Log.e("BaseGameWhosUndercoverTeamListPop", "reflushData failed", e);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updataItem(AppTeamTypeid20Bean.DataBean bean, int fid) {
        // Stays -1 when no row has the fid; otherwise it holds the last matching index.
        int updata = -1;
        for (int i = 0; i < listDataAll.size(); i++) {
            if (listDataAll.get(i).getFid() == fid) {
                // Operate 1 copies count, type and room status; operate 2 copies only the picture.
                // Other values change no field but still refresh the matched row.
                if (bean.getOperate() == 1) {
                    listDataAll.get(i).setNum(bean.getNum());
                    listDataAll.get(i).setType(bean.getType());
                    listDataAll.get(i).setRoomStatus(bean.getRoomStatus());
                } else if (bean.getOperate() == 2) {
                    listDataAll.get(i).setPic(bean.getPic());
                }
                updata = i;
            }
        }
        if (-1 != updata) {
            // Only the matched row is rebound, which avoids redrawing the whole list for a single
            // update.
            mAdapter.notifyItemChanged(updata);
        }
    }

    @Override
    public void setTopAndBottom(int height, int bottom) {
        if (view_top != null) {
            // Sets the height of the transparent area above the list, which dismisses the popup
            // when tapped.
            RelativeLayout.LayoutParams marqueeView = (RelativeLayout.LayoutParams) view_top.getLayoutParams();
            marqueeView.height = height;
            view_top.setLayoutParams(marqueeView);
        }
    }

}
