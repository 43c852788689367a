/*
 * List delegate that renders a fixed title row for items of type 3; convert binds nothing, so the
 * row shows only what its layout declares.
 */
package com.brarofen.yuewan.multiitem.guanzhu;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.MapListBean;

public class GZTitalMultiItem implements ItemViewDelegate<MapListBean.Data> {

    private Context mContext;

    public GZTitalMultiItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_guanzhu_tital;
    }

    @Override
    public boolean isForViewType(MapListBean.Data item, int position) {
        // Type 3 is the only value this delegate claims, next to types 1 and 2 used by the other
        // delegates in this package.
        return item.getType() == 3;
    }

    @Override
    public void convert(ViewHolder holder, MapListBean.Data dataBean, int position) {

    }

}
