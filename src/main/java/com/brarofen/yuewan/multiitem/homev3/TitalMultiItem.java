/*
 * Shows a single title line for home-list items of type 3, using the item_home_tital layout.
 */
package com.brarofen.yuewan.multiitem.homev3;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.HomeDataBean;
import com.brarofen.yuewan.entity.NewHomeBean;

import java.util.List;

public class TitalMultiItem implements ItemViewDelegate<HomeDataBean> {


    private Context mContext;
    private List<NewHomeBean.MenuBean> menuList;
    private int mType;

    public TitalMultiItem(Context context, int type) {
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_tital;
    }

    @Override
    public boolean isForViewType(HomeDataBean item, int position) {
        return item.getType() == 3;
    }

    @Override
    public void convert(ViewHolder holder, HomeDataBean t, int position) {
        // Writes getTital() on every bind, so a reused row always shows the title of the item it
        // now holds.
        holder.setText(R.id.tv_item_tital, t.getTital());
    }


}
