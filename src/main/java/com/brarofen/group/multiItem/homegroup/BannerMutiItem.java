/*
 * Renders rows of type 1 as three side-by-side banner slots, each showing one entry of the item's
 * group banner list. The adapter picks this delegate through isForViewType, inflates the layout id
 * it returns, and calls convert on each bind. convert first sizes all three slots from the screen
 * width given at construction. It then fills slots 0, 1 and 2 from banners 0, 1 and 2 where they
 * exist. Tapping a filled slot opens GroupsTypeActivity with that banner's group type id as the
 * default tab.
 */
package com.brarofen.group.multiItem.homegroup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.group.activity.GroupsTypeActivity;
import com.brarofen.group.bean.HomeGroupChildGroupBean;

public class BannerMutiItem implements ItemViewDelegate<HomeGroupChildGroupBean> {
    private Context mContext;
    /**
     * Pixel width used to derive the slot height; it is set only in the constructor, so it does
     * not follow later screen changes.
     */
    private int screenWidth;

    public BannerMutiItem(Context mContext, int screenWidth) {
        this.mContext = mContext;
        this.screenWidth = screenWidth;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_group_childgroup_banner;
    }

    @Override
    public boolean isForViewType(HomeGroupChildGroupBean item, int position) {
        // Only type 1 matches; getType is called directly, so the item must be non-null when the
        // adapter asks.
        if (item.getType() == 1) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, HomeGroupChildGroupBean item, int position) {
        RelativeLayout item_group = holder.getView(R.id.rl_item_group);
        RelativeLayout item_play = holder.getView(R.id.rl_item_play);
        RelativeLayout item_game = holder.getView(R.id.rl_item_game);
        // These casts require each slot's parent in the inflated layout to be a LinearLayout; any
        // other parent raises ClassCastException.
        LinearLayout.LayoutParams item_group_lp = (LinearLayout.LayoutParams) item_group.getLayoutParams();
        LinearLayout.LayoutParams item_play_lp = (LinearLayout.LayoutParams) item_play.getLayoutParams();
        LinearLayout.LayoutParams item_game_lp = (LinearLayout.LayoutParams) item_game.getLayoutParams();
        // Each slot gets one third of the width left after subtracting dimen_33, scaled by 0.54.
        // For example, with screenWidth 1080 and dimen_33 at 99 px: (1080 - 99) / 3 = 327, times
        // 0.54 = 176.58, truncated to 176 px.
        item_group_lp.height = (int) ((screenWidth - ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_33)) / 3f * 0.54);
        item_play_lp.height = (int) ((screenWidth - ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_33)) / 3f * 0.54);
        item_game_lp.height = (int) ((screenWidth - ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_33)) / 3f * 0.54);
        // Setting the params back on each view is what applies the new height.
        item_group.setLayoutParams(item_group_lp);
        item_play.setLayoutParams(item_play_lp);
        item_game.setLayoutParams(item_game_lp);
        // Each slot is filled only when the list has enough entries (more than 0, 1 or 2
        // respectively); a slot without a banner is not touched by this bind.
        if (item != null && item.getGroupBanners() != null && item.getGroupBanners().size() > 0) {
            GlideTools.loadImageCenterCrop(this.mContext, item.getGroupBanners().get(0).getImageUrl(), (ImageView) holder.getView(R.id.iv_icon_group), 0, -1);
            holder.setText(R.id.tv_tital_group, item.getGroupBanners().get(0).getName());
            holder.setText(R.id.tv_tital_group_dec, item.getGroupBanners().get(0).getDesc());
            // The listener reads the banner list when it is clicked, not at bind time, so it uses
            // whatever entry 0 holds at that moment.
            holder.setOnClickListener(R.id.rl_item_group, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GroupsTypeActivity.class);
                    intent.putExtra("default_tab_id", item.getGroupBanners().get(0).getGroupTypeId());
                    mContext.startActivity(intent);
                }
            });
        }
        if (item != null && item.getGroupBanners() != null && item.getGroupBanners().size() > 1) {
            GlideTools.loadImageCenterCrop(this.mContext, item.getGroupBanners().get(1).getImageUrl(), (ImageView) holder.getView(R.id.iv_icon_play), 0, -1);
            holder.setText(R.id.tv_tital_play, item.getGroupBanners().get(1).getName());
            holder.setText(R.id.tv_tital_play_dec, item.getGroupBanners().get(1).getDesc());
            holder.setOnClickListener(R.id.rl_item_play, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GroupsTypeActivity.class);
                    intent.putExtra("default_tab_id", item.getGroupBanners().get(1).getGroupTypeId());
                    mContext.startActivity(intent);
                }
            });
        }
        if (item != null && item.getGroupBanners() != null && item.getGroupBanners().size() > 2) {
            GlideTools.loadImageCenterCrop(this.mContext, item.getGroupBanners().get(2).getImageUrl(), (ImageView) holder.getView(R.id.iv_icon_game), 0, -1);
            holder.setText(R.id.tv_tital_game, item.getGroupBanners().get(2).getName());
            holder.setText(R.id.tv_tital_game_dec, item.getGroupBanners().get(2).getDesc());
            holder.setOnClickListener(R.id.rl_item_game, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GroupsTypeActivity.class);
                    intent.putExtra("default_tab_id", item.getGroupBanners().get(2).getGroupTypeId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
