/*
 * Binds followed-room entries whose tag is 1 to a card with cover, room name, naming, host, head
 * count, optional game icon and one optional tag chip. All data comes from the wrapped DataBean,
 * and when it is null convert touches no view. An empty string counts as absent: the field falls
 * back to fixed text, is cleared, or has its view hidden.
 */
package com.brarofen.yuewan.multiitem.roomattent;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonlist.entity.AppNewListBean;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.AppNewAttentListBean;

public class AttentMutiItem implements ItemViewDelegate<AppNewAttentListBean> {

    private Context mContext;
    /**
     * Palette for the tag chip, indexed by position % 3, so neighbouring rows cycle through the
     * three colours.
     */
    private String colors[];

    public AttentMutiItem(Context context) {
        this.mContext = context;
        colors = new String[]{"#7A7DFC", "#27B5FE", "#FF6691"};
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_room_list_attent;
    }

    @Override
    public boolean isForViewType(AppNewAttentListBean item, int position) {
        return item.getTag() == 1;
    }

    @Override
    public void convert(ViewHolder holder, AppNewAttentListBean t, int position) {
        AppNewListBean.DataBean dataBean = t.getDataBean();
        if (dataBean != null) {
            GlideTools.loadImageCenterCrop(mContext, dataBean.getImg(), (ImageView) holder.getView(R.id.riv_item_header), 0, 0);
            if (!TextUtils.isEmpty(dataBean.getTitle())) {
                // Runs only for a non-empty title, so substring(0, 1) always has a character.
                // Exactly one of the two views is shown, depending on whether the title starts
                // with 【.
                String sub = dataBean.getTitle().substring(0, 1);
                holder.setVisible(R.id.view_has_fuhao, sub.equals("【"));
                holder.setVisible(R.id.view_no_fuhao, !sub.equals("【"));
            }
            holder.setText(R.id.tv_room_name, TextUtils.isEmpty(dataBean.getTitle_simple()) ? "聊天室房间" : dataBean.getTitle_simple());
            // tv_program shows the naming when one exists. Otherwise it is cleared.
            if (!TextUtils.isEmpty(dataBean.getTitle_naming())) {
                holder.setText(R.id.tv_program, dataBean.getTitle_naming());
            } else {
                holder.setText(R.id.tv_program, "");
            }
            // An empty host hides iv_gif_room and shows a fixed placeholder. Otherwise the name is
            // shown after a prefix.
            holder.setVisible(R.id.iv_gif_room, !TextUtils.isEmpty(dataBean.getHost()));
            holder.setText(R.id.tv_room_host_name, TextUtils.isEmpty(dataBean.getHost()) ? "暂无主持" : "[主持] " + dataBean.getHost());
            holder.setText(R.id.tv_num_persons, dataBean.getNum() + "");
            // The icon is loaded only when a URL exists, and its container cv_game_icon is hidden
            // otherwise.
            if (!TextUtils.isEmpty(dataBean.getGameicon())) {
                GlideTools.loadImageCenterCrop(mContext, dataBean.getGameicon(), (ImageView) holder.getView(R.id.iv_game_icon), 0, -1);
            }
            holder.setVisible(R.id.cv_game_icon, !TextUtils.isEmpty(dataBean.getGameicon()));

            LinearLayout llTags = (LinearLayout) holder.getView(R.id.ll_tags);
            // Cleared first because the row's views are reused. Without this, each bind would add
            // another chip beside the old one.
            llTags.removeAllViews();
            if (!TextUtils.isEmpty(dataBean.getTags())) {
                llTags.setVisibility(View.VISIBLE);
                TextView tvTag = new TextView(mContext);
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 0);
                tvTag.setLayoutParams(layoutParams);
                tvTag.setPadding(DimensionUtil.dp2px(6), DimensionUtil.dp2px(2.5f), DimensionUtil.dp2px(6), DimensionUtil.dp2px(2.5f));
                tvTag.setText(dataBean.getTags());
                // mutate() gives this chip its own drawable state, so setStroke does not change
                // the shared resource that other rows use.
                GradientDrawable shape = (GradientDrawable) ResUtil.getDrawable(com.brarofen.common.R.drawable.bg_ffffff_line1_8889a0_round3).mutate();
                // Example: position 4 gives 4 % 3 = 1, so stroke and text use #27B5FE. Positions 0
                // and 3 use #7A7DFC.
                shape.setStroke(DimensionUtil.dp2px(1), ColorUtils.parseColor(colors[position % 3]));
                tvTag.setBackground(shape);
                tvTag.setTextColor(ColorUtils.parseColor(colors[position % 3]));
                tvTag.setGravity(Gravity.CENTER_VERTICAL);
                llTags.addView(tvTag);
            } else {
                llTags.setVisibility(View.GONE);
            }
        }
    }


}
