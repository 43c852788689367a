/*
 * Supplies the static layout for rows of type 3; nothing is bound, so the row appears exactly as
 * inflated.
 */
package com.brarofen.group.multiItem.homegroup;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.group.R;
import com.brarofen.group.bean.HomeGroupChildGroupBean;

public class FollowingGroupsTitalMutiItem implements ItemViewDelegate<HomeGroupChildGroupBean> {
    private Context mContext;

    public FollowingGroupsTitalMutiItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_group_childgroup_following_tital;
    }

    @Override
    public boolean isForViewType(HomeGroupChildGroupBean item, int position) {
        // Matches type 3 only; getType is called directly, so a null item would throw here.
        if (item.getType() == 3) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, HomeGroupChildGroupBean item, int position) {

    }
}
