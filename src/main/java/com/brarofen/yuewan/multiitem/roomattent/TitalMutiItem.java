/*
 * Delegate for entries whose tag is 2 in the followed-rooms list: it only supplies a fixed title
 * layout, its convert binds nothing and its constructor discards the context, so these rows show
 * the layout as inflated.
 */
package com.brarofen.yuewan.multiitem.roomattent;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.AppNewAttentListBean;

public class TitalMutiItem
        implements ItemViewDelegate<AppNewAttentListBean> {



    public TitalMutiItem(Context context) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chatlist_tital;
    }

    @Override
    public boolean isForViewType(AppNewAttentListBean item, int position) {
        return item.getTag() == 2;
    }

    @Override
    public void convert(ViewHolder holder, AppNewAttentListBean appNewAttentListBean, int position) {

    }
}
