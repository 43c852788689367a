/*
 * Renders entries of type 2 as a recommendation row, with every value read from the nested tjData
 * object: avatar, gender icon, nickname, price with unit, description and an optional coloured
 * tag. Tapping the avatar looks up user info by the teacher id through RoomUtils. On success it
 * passes the resulting ChatUserInfo to the ClickTuiJian callback given at construction. The
 * rl_tean_num block is shown or hidden from the platform string returned by ChatUtil, and this
 * happens whether or not tjData is present.
 */
package com.brarofen.chatroom.multiltem.kingteam;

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
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.OrderRecBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.RoomUtils;

public class ItemTuiJianlItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    private Context mContext;
    private ColorDrawable placeHolder;
    /**
     * Receives the avatar-tap result, which is only delivered from the user-info success callback,
     * so it must be non-null by the time an avatar can be tapped.
     */
    private ClickTuiJian clickTuiJian;

    public ItemTuiJianlItem(Context context, ClickTuiJian chatRoomClickInter) {
        this.mContext = context;
        clickTuiJian = chatRoomClickInter;

        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pop_team_newking_tuijian;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        // The adapter picks this delegate only for entries whose type equals 2.
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean, int position) {

        OrderRecBean.DataBean tjDataBean = dataBean.getTjData();

        // When tjData is null, no content view or avatar listener is set for this row, and only
        // the platform check at the end runs.
        if (tjDataBean != null) {
            GlideTools.loadImageCenterCrop(mContext, tjDataBean.getAvatar(),
                    (ImageView) holder.getView(R.id.riv_header_team_item), 1, R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);

            // A sex value of 1 selects the boy icon; any other value, including 0, selects the
            // girl icon.
            holder.setImageDrawable(R.id.iv_nannv, ResUtil.getDrawable(tjDataBean.getSex() == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team));
            holder.setText(R.id.tv_des_team, tjDataBean.getNickname());

            TextView tv_price = holder.getView(R.id.tv_price);
            // mutate() gives this view its own drawable state, so changing the stroke here does
            // not alter other views that use the same resource.
            GradientDrawable bgTagDraw = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.room_transparent_line05_80ffffff_round2).mutate();
            bgTagDraw.setStroke(1, Color.parseColor("#80ffffff"));
            tv_price.setBackground(bgTagDraw);
            // The price and unit are joined around a fixed currency label; for example, price 20
            // with unit "h" shows as "20点点币/h".
            holder.setText(R.id.tv_price, tjDataBean.getPrice() + "点点币/" + tjDataBean.getUnit());
            holder.setText(R.id.tv_user_name, tjDataBean.getDesc());

            TextView tvTag = holder.getView(R.id.tv_tag);
            // A null or empty tag hides the tag view entirely, so neither its text nor its colours
            // are updated for this row.
            if (TextUtils.isEmpty(tjDataBean.getTag())) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setText(tjDataBean.getTag());
                GradientDrawable textBgDraw = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.room_transparent_line05_80ffffff_round2).mutate();
                // The same colour string drives both the stroke and the text colour. An empty
                // tag_color is replaced with #80ffffff before parsing, and #80ffffff is also
                // passed as the second argument to ColorUtils.parseColor.
                textBgDraw.setStroke(1, ColorUtils.parseColor(TextUtils.isEmpty(tjDataBean.getTag_color()) ? "#80ffffff" : tjDataBean.getTag_color(), "#80ffffff"));
                tvTag.setTextColor(ColorUtils.parseColor(TextUtils.isEmpty(tjDataBean.getTag_color()) ? "#80ffffff" : tjDataBean.getTag_color(), "#80ffffff"));
                tvTag.setBackground(textBgDraw);
                tvTag.setVisibility(View.VISIBLE);
            }

            holder.setOnClickListener(R.id.riv_header_team_item, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The numeric teacher id is turned into a string for the lookup. Only the
                    // success method is overridden, so clickTuiJian is called only when user info
                    // is obtained, and only after the base implementation has run.
                    RoomUtils.getUsersInfo(tjDataBean.getTeacherid() + "", true, new GetUsersInter() {
                        @Override
                        public void getUserInfoSuccess(ChatUserInfo mUserInfo) {
                            super.getUserInfoSuccess(mUserInfo);
                            clickTuiJian.clickTeacherHeader(mUserInfo);
                        }
                    });
                }
            });
        }

        // Visibility is set in every branch, so each bind overwrites whatever a recycled row
        // showed. Only the listed platform codes show rl_tean_num; "54" and all other values hide
        // it.
        String platform = ChatUtil.getPlatform();
        if ("4".equals(platform) || "114".equals(platform) || "14".equals(platform)
                || "84".equals(platform) || "104".equals(platform) || "144".equals(platform)
                || "154".equals(platform) || "174".equals(platform)
                || "164".equals(platform) || "94".equals(platform)) {
            holder.setVisible(R.id.rl_tean_num, true);
        } else if ("54".equals(platform)) {
            holder.setVisible(R.id.rl_tean_num, false);
        } else {
            holder.setVisible(R.id.rl_tean_num, false);
        }
    }

    /**
     * Host callback; this delegate calls clickTeacherHeader with the fetched user info after an
     * avatar tap.
     */
    public interface ClickTuiJian {
        void clickOrder(ChatUserInfo chatUserInfo);

        void clickTeacherHeader(ChatUserInfo mUserInfo);
    }
}
