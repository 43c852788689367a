/*
 * Text-only news-list row: it claims items whose news item type is 0 and binds only the base
 * fields, with no extra views.
 */
package com.brarofen.group.multiItem.news;

import android.app.Activity;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.group.R;
import com.brarofen.group.bean.NewsInfoBean;

public class TextMutiNewsListItem extends BaseNewsListItem implements ItemViewDelegate<NewsInfoBean> {

    public TextMutiNewsListItem(Activity mActivity) {
        // A missing source or first label id defaults to -1 on the way to the three-argument
        // constructor. Unlike the detail variant, this class has no listener constructor.
        this(mActivity, -1);
    }

    public TextMutiNewsListItem(Activity mActivity, int source) {
        this(mActivity, source, -1);
    }

    public TextMutiNewsListItem(Activity mActivity, int source, int firstLabelId) {
        super(mActivity, source, firstLabelId);
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_news_item_text;
    }

    @Override
    public boolean isForViewType(NewsInfoBean item, int i) {
        return item != null && item.getNewsItemType() == 0;
    }

    @Override
    public void convert(ViewHolder viewHolder, NewsInfoBean newsInfoBean,  int position) {
        super.convert(viewHolder, newsInfoBean,position);

    }
}
