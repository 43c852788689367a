/*
 * Binds one team entry of type 0 from PcTeamTypeid18Bean.DataBean into the team list row, beside
 * the title and empty-data delegates. The constructor reads the room plist type and the current
 * user's uid once from MmkvDataUtils, so later changes to those stored values do not affect rows
 * bound by the same instance. convert picks a top badge and loads the avatar, gift and VIP images
 * through GlideTools. It styles the tag from the entry's color, shows seats in use, and highlights
 * the row when the current user is in the team. The join button's label and background come from
 * the entry's state, live and VIP values and the plist type.
 */
package com.brarofen.chatroom.multiltem.kingteam;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.utils.ColorUtils;

import java.util.List;

public class ItemTeamItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    private Context mContext;

    private ColorDrawable placeHolder;

    private int mCid;
    /**
     * Seat total shown after the slash in tv_join, except for live 4 entries, which always show 6.
     */
    private int totalSeats;
    private boolean currentIfHost = false;

    /**
     * Read once at construction and compared against each entry's uids to mark the current user's
     * own team.
     */
    private int mCurrentUid;

    /**
     * Read once at construction with default 0; when it equals 2, non-VIP rows that would say 游戏中
     * say 加入 instead.
     */
    private  int current_Room_PListType;

    public ItemTeamItem(Context mmContext, int cid, int totalSeats) {
        mContext = mmContext;
        mCid = cid;
        this.totalSeats = totalSeats;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));

        current_Room_PListType = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_PLIST_TYPE, 0);


        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pop_team_newking;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {

        return item.getType() == 0;

    }

    @Override
    public void convert(final ViewHolder holder, final PcTeamTypeid18Bean.DataBean dataBean, int position) {
        // Badge priority is a run_label_new image first, then VIP 1, then live 4; only when none
        // applies is the badge hidden, so each bind resets a recycled row's badge.
        if (!TextUtils.isEmpty(dataBean.getRun_label_new())) {
            holder.setVisible(R.id.riv_header_team_item_top, true);
            GlideTools.loadImageFitXy(mContext, dataBean.getRun_label_new(), (ImageView) holder.getView(R.id.riv_header_team_item_top));
        } else if (dataBean.getVip() == 1) {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_vip));
            holder.setVisible(R.id.riv_header_team_item_top, true);
        } else if (dataBean.getLive() == 4) {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_white_board));
            holder.setVisible(R.id.riv_header_team_item_top, true);
        } else {
            holder.setVisible(R.id.riv_header_team_item_top, false);
        }
        GlideTools.loadImageCenterCrop(mContext, dataBean.getAvatar(), (ImageView) holder.getView(R.id.riv_header_team_item), 1,
                R.drawable.anim_header_loading,
                R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);

        // sex 1 picks the boy icon; any other value, 0 included, picks the girl icon.
        holder.setImageDrawable(R.id.iv_nannv, ResUtil.getDrawable(dataBean.getSex() == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team));
        holder.setText(R.id.tv_des_team, dataBean.getDesc());
        holder.setText(R.id.tv_qufu, dataBean.getArea());
        // The reward block appears only when both the gift id and the count are non-zero: giftid 5
        // with giftnum 0 hides it, while giftnum 3 shows the text x3].
        if (dataBean.getGiftid() == 0 || dataBean.getGiftnum() == 0) {
            holder.setVisible(R.id.rl_xuanshang, false);
        } else {
            holder.setVisible(R.id.rl_xuanshang, true);
            holder.setText(R.id.tv_xuanshang_three, "x" + dataBean.getGiftnum() + "]");

            GlideTools.loadImageCenterCrop(mContext, dataBean.getGifticon(), (ImageView) holder.getView(R.id.iv_xuanshang_two), 0, 0);
        }
        GlideTools.loadImageCenterCrop(mContext, dataBean.getVipicon(), (ImageView) holder.getView(R.id.iv_level), 0, 0);
        holder.setText(R.id.tv_user_name, dataBean.getNickname());

        TextView view = (TextView) holder.getView(R.id.tv_tags);
        if (TextUtils.isEmpty(dataBean.getTag())) {
            view.setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tv_tags, dataBean.getTag());

            // mutate gives this row its own drawable state, so the stroke set here does not
            // recolor other views that share the same resource.
            GradientDrawable drawable1 = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.room_transparent_line05_80ffffff_round2).mutate();
            // The same tag_color, passed with "#80ffffff", drives both the 1px stroke and the text
            // color, so the border and the text match.
            drawable1.setStroke(1, ColorUtils.parseColor(dataBean.getTag_color(), "#80ffffff"));
            view.setTextColor(ColorUtils.parseColor(dataBean.getTag_color(), "#80ffffff"));
            view.setBackground(drawable1);

            view.setVisibility(View.VISIBLE);
        }
        // For example, totalSeats 5 and num 3 show 3/5, and a live 4 entry with num 3 shows 3/6.
        int seats = totalSeats;
        if (dataBean.getLive() == 4) {
            seats = 6;
        }
        holder.setText(R.id.tv_join, (dataBean.getNum() + "/" + seats));

        // Only entries with state 0 are scanned: with uids [10, 42] and mCurrentUid 42, inRoom
        // becomes true and view_team_bg is shown; other states always leave it hidden.
        boolean inRoom = false;
        if (dataBean.getState() == 0) {
            List<Integer> uids = dataBean.getUids();
            if (uids != null && uids.size() > 0) {
                for (int i = 0; i < uids.size(); i++) {
                    if (uids.get(i) == mCurrentUid) {
                        inRoom = true;
                    }
                }
            }
        }
        holder.setVisible(R.id.view_team_bg, inRoom);
        // Live 2 entries swap the seat count and area for the video tag; every other live value
        // shows the count and area and hides the tag.
        holder.setVisible(R.id.rl_tean_num, dataBean.getLive() != 2);
        holder.setVisible(R.id.iv_video_tag, dataBean.getLive() == 2);
        holder.setVisible(R.id.tv_qufu, dataBean.getLive() != 2);
        // State 0, live 2 or live 4 give 加入 on a light button; otherwise VIP 1 gives VIP, plist
        // type 2 gives 加入, and anything else gives 游戏中 on icon_teamlist_dark, e.g. state 1, live
        // 0, vip 0, plist 0.
        if (dataBean.getState() == 0|| dataBean.getLive() == 2 || dataBean.getLive() == 4) {
            holder.setText(R.id.tv_gone, "加入");
            holder.setBackgroundRes(R.id.rl_join, R.drawable.icon_teamlist_light);
        } else {

            holder.setVisible(R.id.iv_video_tag, false);
            holder.setVisible(R.id.tv_qufu, true);

            if (dataBean.getVip() == 1) {
                holder.setText(R.id.tv_gone, "VIP");
                holder.setBackgroundRes(R.id.rl_join, R.drawable.icon_teamlist_light);
            } else {

                if(current_Room_PListType==2){
                    holder.setText(R.id.tv_gone, "加入");
                    holder.setBackgroundRes(R.id.rl_join, R.drawable.icon_teamlist_light);
                }else{
                    holder.setText(R.id.tv_gone, "游戏中");
                    holder.setBackgroundRes(R.id.rl_join, R.drawable.icon_teamlist_dark);
                }
            }
        }
    }

    /**
     * Records whether the current user is host; currentIfHost starts false until this is called.
     */
    public void setIfHost(boolean ifHost) {
        currentIfHost = ifHost;
    }
}
