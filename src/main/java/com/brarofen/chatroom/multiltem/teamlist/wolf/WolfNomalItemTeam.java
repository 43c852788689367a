/*
 * Binds one team-list row for each item whose desk type is not "hour_match", "quick_join" or
 * "style1", so it also takes items with no desk type. convert first chooses between a gold style
 * for items of type 200 and a standard style, in which the frame, price text and star rating
 * depend on the build type. After either style it settles the top-right badge in a fixed order
 * where later steps overwrite earlier ones. It then wires the same two click targets as the event
 * row to the BaseGameListPopBack callback. The current user id given at construction decides which
 * rows are marked as the user's own room.
 */
package com.brarofen.chatroom.multiltem.teamlist.wolf;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.GameClickBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.pop.BaseGameTeamListPop;

public class WolfNomalItemTeam implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    private Context mContext;
    private  BaseGameTeamListPop.BaseGameListPopBack baseGameListPopBack;

    private PreviousFidInter mPreviousInter;

    /**
     * Compared with each item's creator id; a value of 0 disables the own-room badge.
     */
    private int mCurrentUid;
    public WolfNomalItemTeam(Context context, int currentUid, PreviousFidInter previousInter, BaseGameTeamListPop.BaseGameListPopBack baseGameListPopBack ) {
        this.mContext = context;
        this.mCurrentUid=currentUid;
        this.mPreviousInter=previousInter;
        this.baseGameListPopBack=baseGameListPopBack;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_teamlist_wolf_nomal;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        // All three checks must pass, so this delegate never claims an "hour_match" item and never
        // competes with WolfEventItemTeam for the same row.
        return !TextUtils.equals("hour_match", item.getDeskType())
                && !TextUtils.equals("quick_join", item.getDeskType())
                && !TextUtils.equals("style1", item.getDeskType());
    }


    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean item, int position) {

        // Type 200 selects the gold style; every other type takes the standard branch.
        boolean showGoldStyle = item.getType() == 200;
        holder.setText(R.id.tv_join,"加入");
        holder.setBackgroundRes(R.id.tv_join,R.drawable.icon_teamlist_light);
        GlideTools.loadImageCenterCrop(mContext,item.getPic() ,holder.getView(R.id.riv_header_team_item),1, R.drawable.anim_header_loading
                , R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
        // Shows seats taken over total seats, e.g. 3 and 8 give "3/8".
        holder.setText(R.id.tv_table_person,item.getNum()+"/"+item.getTotal());
        holder.setText(R.id.tv_des_team,item.getDesc());
        ShadowLayout layout= holder.getView(R.id.sl_layout);
        // The frame starts with no stroke; only build types 2 and 3 in the standard branch add the
        // outline back.
        layout.setStrokeWidth(0);
        layout.setStrokeColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));

        // Gold rows hide the star bar and luxury background and show the nickname, medal and gold
        // amount instead. The standard branch sets these views back, which recycled holders need.
        if (showGoldStyle) {
            int color= ResUtil.getColor(R.color.room_0fffffff);
            layout.setLayoutBackground(color);
            layout.setCornerRadius(12);
            holder.setVisible(R.id.tv_tag_gold,true);
            holder.setVisible(R.id.view_star,false);
            holder.setVisible(R.id.iv_self_tab_luxury,false);
            holder.setVisible(R.id.card_self_tab_luxury_bg,false);
            holder.setVisible(R.id.iv_medal,!TextUtils.isEmpty(item.getVipicon()));
            GlideTools.loadImageCenterCrop(mContext, item.getVipicon(), holder.getView(R.id.iv_medal),0,0);
            holder.setText(R.id.tv_tag_gold, item.getGold());
            holder.setText(R.id.tv_tag,item.getGameMode());
            holder.setText(R.id.tv_table_num, !TextUtils.isEmpty(item.getNickname())?item.getNickname():"");
            holder.setImageDrawable(R.id.iv_nannv,
                    ResUtil.getDrawable(item.getSex() == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team));
            // Sex 1 shows the boy icon and sex 0 hides the icon, so the girl icon appears only for
            // non-zero values other than 1.
            holder.setVisible(R.id.iv_nannv,item.getSex()!=0);

// 右上角狀态
            if (!TextUtils.isEmpty(item.getRun_label_new())) {
                // A non-empty remote label is loaded into the badge view here; the same check runs
                // again after both styles.
                holder.setVisible(R.id.riv_header_team_item_top, true);
                GlideTools.loadImageFitXy(mContext,
                        item.getRun_label_new(),
                        holder.getView(R.id.riv_header_team_item_top));
            } else {
                // Without a remote label, state 1 shows the in-game icon together with its backing
                // view, and any other state hides both.
                if (item.getState() == 1) {
                    holder.setImageDrawable(R.id.riv_header_team_item_top,
                            ResUtil.getDrawable(R.drawable.icon_teamlist_gaming));
                    holder.setVisible(R.id.riv_header_team_item_top, true);
                    holder.setVisible(R.id.rl_header_team_item_back, true);
                } else {
                    holder.setVisible(R.id.riv_header_team_item_top, false);
                    holder.setVisible(R.id.rl_header_team_item_back, false);
                }

            }
        }else{
            // Standard rows use the larger corner radius and a solid background, and hide the
            // gold-only medal and gold tag.
            layout.setCornerRadius(18);
            layout.setLayoutBackground(ResUtil.getColor(R.color.room_312c5d));
            holder.setVisible(R.id.iv_medal,false);
            holder.setVisible(R.id.tv_tag_gold,false);

            // The previously visited table gets the "lasted" badge; the badge steps after the
            // branches may replace it.
            if (mPreviousInter != null && mPreviousInter.getPreviousFid() == item.getFid()) {
                holder.setImageDrawable(R.id.riv_header_team_item_top,
                        ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_lasted));
                holder.setVisible(R.id.riv_header_team_item_top, true);

            } else {
                holder.setVisible(R.id.riv_header_team_item_top, false);
            }
            holder.setText(R.id.tv_tag,item.getArea());
            holder.setVisible(R.id.iv_nannv,false);
            holder.setVisible(R.id.rl_header_team_item_back, false);

            WolfStarRatingBar starRatingBar= holder.getView(R.id.view_star);
            // Build type 2 draws an outlined, transparent frame over a remote background image and
            // shows only the reward. The cost-type rules match the event row: 0 hides it, 2 uses
            // the gold icon, and other values use the wallet icon.
            if(item.getBuildTypeId()==2) {
                starRatingBar.setVisibility(View.GONE);
                layout.setStrokeWidth(1);
                layout.setStrokeColor(ResUtil.getColor(R.color.room_AA8FFF));
                layout.setLayoutBackground(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));


                holder.setVisible(R.id.iv_self_tab_luxury,true);
                holder.setVisible(R.id.card_self_tab_luxury_bg,true);
                GlideTools.loadImageCenterCrop(mContext, item.getRoomListBgUrl(),
                        holder.getView(R.id.iv_self_tab_luxury), 0, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent,com.brarofen.android.R.color.base_transparent);

                if(item.getRoomRewardCostType()==0){

                    holder.setVisible(R.id.iv_gold_num,false);
                    holder.setText(R.id.tv_table_num, "");
                }else{
                    holder.setText(R.id.tv_table_num,"奖金 "+item.getRoomRewardCostsStr());
                    holder.setVisible(R.id.iv_gold_num,true);
                    holder.setImageResource(R.id.iv_gold_num, item.getRoomRewardCostType() ==2?R.drawable.icon_gold_room:R.drawable.room_ic_mine_wallet_small);

                }
            } else if(item.getBuildTypeId()==3) {
                    // Build type 3 uses the same frame and background image, and picks its text in
                    // this order: the coin price, then the room description when there is no
                    // reward string, then the reward.
                    layout.setStrokeWidth(1);
                    layout.setStrokeColor(ResUtil.getColor(R.color.room_AA8FFF));
                    layout.setLayoutBackground(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));

                holder.setVisible(R.id.iv_self_tab_luxury,true);
                holder.setVisible(R.id.card_self_tab_luxury_bg,true);
                GlideTools.loadImageCenterCrop(mContext, item.getRoomListBgUrl(),
                        holder.getView(R.id.iv_self_tab_luxury), 0, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent,com.brarofen.android.R.color.base_transparent);

                if (item.getCoinsRoom() == 1) {
                    holder.setText(R.id.tv_table_num, item.getNeedCoinsStr());
                    holder.setVisible(R.id.iv_gold_num, true);
                    holder.setImageResource(R.id.iv_gold_num, R.drawable.icon_gold_room);
                } else if(TextUtils.isEmpty(item.getRoomRewardCostsStr())){
                    holder.setText(R.id.tv_table_num,!TextUtils.isEmpty(item.getRoomDesc()) ?item.getRoomDesc() : "");
                    holder.setVisible(R.id.iv_gold_num, false);
                }else{

                    if (item.getRoomRewardCostType() == 0) {
                        holder.setVisible(R.id.iv_gold_num, false);
                        holder.setText(R.id.tv_table_num, "");
                    } else {
                        holder.setText(R.id.tv_table_num, "奖金 " + item.getRoomRewardCostsStr());
                        holder.setVisible(R.id.iv_gold_num, true);
                        holder.setImageResource(R.id.iv_gold_num, item.getRoomRewardCostType() == 2 ? R.drawable.icon_gold_room : R.drawable.room_ic_mine_wallet_small);

                    }

                }
                // The star bar appears only when room level info is present and is given the
                // temporary star level and the room level. Without that info the bar is hidden, so
                // a recycled holder does not keep another room's stars.
                PcTeamTypeid18Bean.RoomLevelInfo roomLevelInfo=item.getRoomLevelInfo();
                if(roomLevelInfo!=null){
                    starRatingBar.setVisibility(View.VISIBLE);
                    int countNum =  roomLevelInfo.getRoomLevel();
                    starRatingBar.setCountNum( roomLevelInfo.getTempStarLevel(), countNum);

                }else{
                    starRatingBar.setVisibility(View.GONE);
                }

            }else{
                // Other build types hide the stars and background image and show either the coin
                // price or the room description.
                starRatingBar.setVisibility(View.GONE);
                holder.setVisible(R.id.iv_self_tab_luxury,false);
                holder.setVisible(R.id.card_self_tab_luxury_bg,false);
                if (item.getCoinsRoom() == 1) {
                    holder.setText(R.id.tv_table_num, item.getNeedCoinsStr());
                    holder.setVisible(R.id.iv_gold_num, true);
                    holder.setImageResource(R.id.iv_gold_num, R.drawable.icon_gold_room);
                } else {
                    holder.setText(R.id.tv_table_num, !TextUtils.isEmpty(item.getRoomDesc()) ?item.getRoomDesc() : "");
                    holder.setVisible(R.id.iv_gold_num, false);
                }

            }


        }
      // The own-room badge applies only when the creator matches a non-zero current user id; e.g.
      // creator 42 with current uid 42 shows it, while uid 0 never does, even for creator 0. It
      // overwrites any badge set above.
      if(item.getCreateUserId()==mCurrentUid&&mCurrentUid!=0){
          holder.setImageDrawable(R.id.riv_header_team_item_top,
                  ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_myroom));
          holder.setVisible(R.id.riv_header_team_item_top, true);
      }

        // This is the final badge step. A non-empty remote label replaces any drawable set above,
        // including the own-room badge. Otherwise an item where isYingXinRoom is true gets its own
        // icon, and if neither applies the earlier badge stays.
        if (!TextUtils.isEmpty(item.getRun_label_new())) {
            holder.setVisible(R.id.riv_header_team_item_top, true);
            GlideTools.loadImageFitXy(mContext,
                    item.getRun_label_new(),
                    holder.getView(R.id.riv_header_team_item_top));
        } else {
            if(item.isYingXinRoom()){
                holder.setImageDrawable(R.id.riv_header_team_item_top,
                        ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_yingxinroom));
                holder.setVisible(R.id.riv_header_team_item_top, true);
            }

        }

        // As in the event row, the join button always sends getGameId, and its listener is reset
        // on each bind so it captures this item.
        holder.setOnClickListener(R.id.tv_join,view->{
            if(baseGameListPopBack!=null){
                baseGameListPopBack.clickItemGameTable(new GameClickBean(item.getFid(),item.getGameId(),item.getRoomType()));
            }
        });

        // The card responds only for build types 2 and 3 with a positive getGameIdByBuildTypeId,
        // and it passes that id in place of getGameId.
        holder.setOnClickListener(R.id.sl_layout,view->{
            boolean isPaidRoom = (item.getBuildTypeId() == 2 || item.getBuildTypeId() == 3);
            boolean hasGameId = item.getGameIdByBuildTypeId() > 0;
            if(baseGameListPopBack!=null&&isPaidRoom&&hasGameId){
                baseGameListPopBack.clickItemGameTable(new GameClickBean(item.getFid(),item.getGameIdByBuildTypeId(),item.getRoomType()));
            }
        });
    }


}
