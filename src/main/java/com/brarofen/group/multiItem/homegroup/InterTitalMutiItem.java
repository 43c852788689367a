/*
 * Supplies the static layout for rows of type 6; convert binds nothing, so the row appears exactly
 * as inflated.
 */
package com.brarofen.group.multiItem.homegroup;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.group.R;
import com.brarofen.group.bean.HomeGroupChildGroupBean;

public class InterTitalMutiItem implements ItemViewDelegate<HomeGroupChildGroupBean> {
    private Context mContext;

    public InterTitalMutiItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_group_childgroup_inter_tital;
    }

    @Override
    public boolean isForViewType(HomeGroupChildGroupBean item, int position) {
        // Matches type 6 only; getType is called directly, so the item must be non-null.
        if (item.getType() == 6) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, HomeGroupChildGroupBean item, int position) {

    }
}
