/*
 * Binds one list row for items whose type is 2, filling it from the item's tjData: avatar, sex
 * icon, nickname, a bordered price line, description and an optional coloured tag. A corner badge
 * appears when the item's cid equals the cid read from MMKV once in the constructor. Tapping the
 * avatar loads that user's info by teacher id and hands it to the host through ClickTuiJian. The
 * row's rl_tean_num block is then shown or hidden by platform code, whether or not tjData exists.
 */
package com.brarofen.chatroom.multiltem.music;

import android.content.Context;
import android.graphics.Color;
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
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.OrderRecBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.RoomUtils;

public class ItemTuiJianlItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {
    private Context mContext;
    /**
     * Read once at construction, so a cid stored in MMKV later is not seen until a new delegate is
     * built; the badge check also needs a value above zero.
     */
    private int lastCid=0;

    public ItemTuiJianlItem(Context context, ClickTuiJian clickTuiJian) {
        this.mContext = context;
        this.clickTuiJian = clickTuiJian;
        lastCid = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));
    }

    private ClickTuiJian clickTuiJian;
    private ColorDrawable placeHolder;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pop_team_music_tuijian;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        // Only type 2 rows come here; other delegates on the same list claim other type values.
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, final PcTeamTypeid18Bean.DataBean pcTeamBean, int position) {
        OrderRecBean.DataBean tjDataBean = pcTeamBean.getTjData();
        // With no tjData the holder keeps whatever a recycled row last showed, except rl_tean_num,
        // which is set below either way.
        if (tjDataBean != null) {
            GlideTools.loadImageCenterCrop(mContext, tjDataBean.getAvatar(), (ImageView) holder.getView(R.id.riv_header_team_item),
                    1, R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
            holder.setImageDrawable(R.id.iv_nannv, ResUtil.getDrawable(
                    tjDataBean.getSex() == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team));
            holder.setText(R.id.tv_des_team, tjDataBean.getNickname());

            TextView tv_price = holder.getView(R.id.tv_price);
            // mutate() gives this view its own drawable state, so setStroke does not change other
            // views built from the same resource.
            GradientDrawable shape3 = (GradientDrawable) mContext.getResources()
                    .getDrawable(R.drawable.room_transparent_line05_80ffffff_round2).mutate();
            shape3.setStroke(1, Color.parseColor("#80ffffff"));
            tv_price.setBackground(shape3);
            // Built as price, a fixed currency label, "/" and unit; for example price 30 and unit
            // "h" give "30", the label, then "/h".
            holder.setText(R.id.tv_price, tjDataBean.getPrice() + "点点币/" + tjDataBean.getUnit());

            holder.setText(R.id.tv_user_name, tjDataBean.getDesc());
            TextView tv_tag = holder.getView(R.id.tv_tag);
            // An empty or null tag hides the view; the else branch must set VISIBLE again because
            // a recycled row may have been hidden.
            if (TextUtils.isEmpty(tjDataBean.getTag())) {
                tv_tag.setVisibility(View.GONE);
            } else {
                tv_tag.setText(tjDataBean.getTag());
                GradientDrawable shape2 = (GradientDrawable) mContext.getResources()
                        .getDrawable(R.drawable.room_transparent_line05_80ffffff_round2).mutate();
                // An empty tag_color is replaced by #80ffffff before parsing, and that same colour
                // is the second argument; border and text get the same colour.
                shape2.setStroke(1, ColorUtils.parseColor(TextUtils.isEmpty(tjDataBean.getTag_color()) ? "#80ffffff" :
                        tjDataBean.getTag_color(), "#80ffffff"));
                tv_tag.setTextColor(ColorUtils.parseColor(TextUtils.isEmpty(tjDataBean.getTag_color()) ? "#80ffffff" :
                        tjDataBean.getTag_color(), "#80ffffff"));
                tv_tag.setBackground(shape2);
                tv_tag.setVisibility(View.VISIBLE);
            }

            //显示上一把的队伍头像
            if (lastCid > 0 && lastCid == pcTeamBean.getCid()) {
                holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(
                        R.drawable.icon_teamlist_gaming_lasted));
                holder.setVisible(R.id.riv_header_team_item_top, true);
            } else {
                holder.setVisible(R.id.riv_header_team_item_top, false);
            }

            //点击头像
            holder.setOnClickListener(R.id.riv_header_team_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The teacher id is passed as a string; only the success callback is
                    // overridden, so on failure clickTuiJian hears nothing.
                    RoomUtils.getUsersInfo("" + tjDataBean.getTeacherid(), true, new GetUsersInter() {
                        @Override
                        public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                            super.getUserInfoSuccess(chatUserInfo);
                            clickTuiJian.clickTeacherHeader(chatUserInfo);
                        }
                    });
                }
            });
        }

        // Only the platform codes listed first show rl_tean_num; "54" and every other value hide
        // it.
        String platform = ChatUtil.getPlatform();
        if ("4".equals(platform) || "164".equals(platform) || "14".equals(platform) ||
                "114".equals(platform) || "84".equals(platform) || "104".equals(platform) ||
                "144".equals(platform) || "154".equals(platform) || "174".equals(platform) || "94".equals(platform)) {
            //显示 第几把游戏 和 剩余玩家座位数
            holder.setVisible(R.id.rl_tean_num, true);
        } else if ("54".equals(platform)) {
            holder.setVisible(R.id.rl_tean_num, false);
        } else {
            //不显示 第几把游戏 和 剩余玩家座位数
            holder.setVisible(R.id.rl_tean_num, false);
        }
    }

    /**
     * Implemented by the host; this file calls only clickTeacherHeader, from the avatar tap.
     */
    public interface ClickTuiJian {
        void clickOrder(ChatUserInfo chatUserInfo);

        void clickTeacherHeader(ChatUserInfo chatUserInfo);
    }

}
