/*
 * Handles plain-text post rows: it claims items tagged 0 and supplies the text post layout, while
 * all binding comes from BaseSearchPostListItem.
 */
package com.brarofen.commonlist.search.multi;

import android.app.Activity;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.search.entity.SearchRvItemType;

/**
 * 文本.
 */
public class TextMutiSearchPostListItem extends BaseSearchPostListItem implements ItemViewDelegate<SearchRvItemType> {
    public TextMutiSearchPostListItem(Activity activity) {
        super(activity);
    }

    public TextMutiSearchPostListItem(Activity activity, int userId) {
        super(activity, userId);
    }

    public TextMutiSearchPostListItem(Activity activity, int userId, OnItemClickListener onItemClickListener) {
        super(activity, userId, onItemClickListener);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.cl_item_group_post_text;
    }

    @Override
    public boolean isForViewType(SearchRvItemType item, int position) {
        // A null item is rejected before its tag is read.
        return item!= null && item.getTag() == 0;
    }

    @Override
    public void convert(ViewHolder holder, SearchRvItemType groupBean, int position) {
        // No extra views are bound here; the base class fills the shared post fields.
        super.convert(holder, groupBean, position);


    }


}
