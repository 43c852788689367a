/*
 * Binds home-list items whose type is 6 to the item_home_nomore layout.
 */
package com.brarofen.yuewan.multiitem.homev3;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.HomeDataBean;

public class NoMoreMultiItem implements ItemViewDelegate<HomeDataBean> {

    private Context mContext;
    private final int mType;

    public NoMoreMultiItem(Context context, int type) {
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_nomore;
    }

    @Override
    public boolean isForViewType(HomeDataBean item, int position) {
        return item.getType() == 6;
    }

    /**
     * Sets nothing, so the row shows only what the layout itself defines and no field of the item
     * is read.
     */
    @Override
    public void convert(ViewHolder holder, HomeDataBean t, int position) {

    }

}
