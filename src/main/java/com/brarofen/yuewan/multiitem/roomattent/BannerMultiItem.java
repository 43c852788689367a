/*
 * A delegate over AppNewAttentListBean that never matches: isForViewType returns false for every
 * item, the layout id is 0, and convert binds nothing.
 */
package com.brarofen.yuewan.multiitem.roomattent;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.yuewan.entity.AppNewAttentListBean;

public class BannerMultiItem implements ItemViewDelegate<AppNewAttentListBean> {

    @Override
    public int getItemViewLayoutId() {
        return 0;
    }

    @Override
    public boolean isForViewType(AppNewAttentListBean item, int position) {

        return false;
    }

    @Override
    public void convert(ViewHolder holder, AppNewAttentListBean t, int position) {

    }
}
