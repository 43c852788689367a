/*
 * Binds a team-list row for items whose desk type is "quick_join". It fills the avatar,
 * description, area tag and a prize or coin line from a PcTeamTypeid18Bean.DataBean. The
 * previous-fid provider marks the row whose fid was entered last. The list-pop callback receives a
 * GameClickBean when the join button is tapped, or when the card itself is tapped for build types
 * 2 and 3. convert runs on every bind, so each optional view's visibility is set on every branch
 * to clear what a recycled holder last showed.
 */
package com.brarofen.chatroom.multiltem.teamlist.wolf;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.GameClickBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.pop.BaseGameTeamListPop;

public class WolfPublicItemTeam implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {
    private Context mContext;
    /**
     * Optional; when null, every row hides the top marker.
     */
    private PreviousFidInter mPreviousInter;
    /**
     * Optional; when null, both tap handlers do nothing.
     */
    private BaseGameTeamListPop.BaseGameListPopBack baseGameListPopBack;

    public WolfPublicItemTeam(Context context, PreviousFidInter previousInter, BaseGameTeamListPop.BaseGameListPopBack baseListPopBack) {
        mContext = context;
        mPreviousInter = previousInter;
        this.baseGameListPopBack = baseListPopBack;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_teamlist_wolf_public;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        // TextUtils.equals tolerates null, so an item with no desk type returns false and is left
        // to another delegate.
        return TextUtils.equals("quick_join",item.getDeskType());
    }

    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean, int position) {
        // The area number and its icon are shown together only for a non-empty value; otherwise
        // both are hidden so a recycled row drops the previous number.
        if (dataBean.getAreaNum() != null&&!TextUtils.isEmpty(dataBean.getAreaNum())){
            holder.setText(R.id.tv_team_dec,dataBean.getAreaNum());
            holder.setVisible(R.id.tv_team_dec,true);
            holder.setVisible(R.id.iv_team_dec,true);
        }else {
            holder.setVisible(R.id.tv_team_dec,false);
            holder.setVisible(R.id.iv_team_dec,false);
        }
        holder.setText(R.id.tv_join,"加入");
        holder.setBackgroundRes(R.id.tv_join,R.drawable.icon_teamlist_light);
        GlideTools.loadImageCenterCrop(mContext, dataBean.getPic(), holder.getView(R.id.riv_header_team_item), 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
        holder.setText(R.id.tv_des_team, dataBean.getDesc());
        // The subtitle is wrapped in full-width parentheses, so "A" becomes "（A）"; a null or empty
        // subtitle writes an empty string, clearing any old text.
        holder.setText(R.id.tv_des_team_small,TextUtils.isEmpty(dataBean.getSubTitle())? "":"（"+dataBean.getSubTitle()+"）");
        // The stroke starts at zero width and transparent here; the width, colour and background
        // set at the end of convert are what remain.
        ShadowLayout shadowLayout = holder.getView(R.id.sl_layout);
        shadowLayout.setStrokeWidth(0);
        shadowLayout.setStrokeColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
        shadowLayout.setCornerRadius(18);
        // Only the row whose fid equals the provider's previous fid shows the top marker.
        if (mPreviousInter!=null && mPreviousInter.getPreviousFid() == dataBean.getFid()){
            holder.setVisible(R.id.riv_header_team_item_top,true);
        }else {
            holder.setVisible(R.id.riv_header_team_item_top,false);
        }
        holder.setText(R.id.tv_tag, dataBean.getArea());
        // Build type 2 shows the reward. Type 3 prefers the coin price, then the room description
        // when no reward string exists, then the reward. Any other type shows the coin price or
        // the room description.
        if (dataBean.getBuildTypeId()==2) {
            // Reward cost type 0 hides the line, 2 uses the gold icon, and any other value uses
            // the wallet icon; for example type 2 with cost string "100" gives "奖金 100" beside the
            // gold icon.
            if (dataBean.getRoomRewardCostType()==0){
                holder.setVisible(R.id.iv_gold_num, false);
                holder.setText(R.id.tv_table_num,"");
            }else {
                holder.setText(R.id.tv_table_num,"奖金 "+dataBean.getRoomRewardCostsStr());
                holder.setVisible(R.id.iv_gold_num, true);
                holder.setImageResource(R.id.iv_gold_num, dataBean.getRoomRewardCostType()==2?R.drawable.icon_gold_room:R.drawable.room_ic_mine_wallet_small);
            }
        } else if (dataBean.getBuildTypeId()==3){
            if (dataBean.getCoinsRoom() == 1) {
                holder.setText(R.id.tv_table_num, dataBean.getNeedCoinsStr());
                holder.setVisible(R.id.iv_gold_num, true);
                holder.setImageResource(R.id.iv_gold_num, R.drawable.icon_gold_room);
            } else {
                if (TextUtils.isEmpty(dataBean.getRoomRewardCostsStr())){
                    holder.setText(R.id.tv_table_num, !TextUtils.isEmpty(dataBean.getRoomDesc()) ? dataBean.getRoomDesc() : "");
                    holder.setVisible(R.id.iv_gold_num, false);
                }else {
                    if (dataBean.getRoomRewardCostType()==0){
                        holder.setVisible(R.id.iv_gold_num, false);
                        holder.setText(R.id.tv_table_num,"");
                    }else {
                        holder.setText(R.id.tv_table_num,"奖金 "+dataBean.getRoomRewardCostsStr());
                        holder.setVisible(R.id.iv_gold_num, true);
                        holder.setImageResource(R.id.iv_gold_num, dataBean.getRoomRewardCostType()==2?R.drawable.icon_gold_room:R.drawable.room_ic_mine_wallet_small);
                    }
                }
            }
        } else {
            if (dataBean.getCoinsRoom() == 1) {
                holder.setText(R.id.tv_table_num, dataBean.getNeedCoinsStr());
                holder.setVisible(R.id.iv_gold_num, true);
                holder.setImageResource(R.id.iv_gold_num, R.drawable.icon_gold_room);
            } else {
                holder.setText(R.id.tv_table_num, !TextUtils.isEmpty(dataBean.getRoomDesc()) ? dataBean.getRoomDesc() : "");
                holder.setVisible(R.id.iv_gold_num, false);
            }
        }
        shadowLayout.setStrokeWidth(1);
        shadowLayout.setStrokeColor(ResUtil.getColor(R.color.room_AA8FFF));
        shadowLayout.setLayoutBackground(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
        // Join always reports the item's own getGameId, whatever the build type.
        holder.setOnClickListener(R.id.tv_join, v -> {
            if (baseGameListPopBack != null){
                baseGameListPopBack.clickItemGameTable(new GameClickBean(dataBean.getFid(),dataBean.getGameId(),dataBean.getRoomType()));
            }
        });
        // Listeners are replaced on each bind, so the captured dataBean is always the row now
        // shown.
        holder.setOnClickListener(R.id.sl_layout, v -> {
            // A card tap reports only for build types 2 and 3, and only when
            // getGameIdByBuildTypeId is positive; it passes that id instead of getGameId.
            boolean isTable = dataBean.getBuildTypeId() == 2 ||dataBean.getBuildTypeId()==3;
            boolean isJump = dataBean.getGameIdByBuildTypeId() > 0;
            if(baseGameListPopBack != null && isTable)
                if (isJump)
                baseGameListPopBack.clickItemGameTable(new GameClickBean(dataBean.getFid(),dataBean.getGameIdByBuildTypeId(),dataBean.getRoomType()));
        });
    }
}
