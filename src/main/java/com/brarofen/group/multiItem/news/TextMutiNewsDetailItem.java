/*
 * Text-only news-detail row: it claims items whose attachment type is 0 and binds only the base
 * row fields through BaseNewsListItem.convert.
 */
package com.brarofen.group.multiItem.news;

import android.app.Activity;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.group.R;
import com.brarofen.group.bean.NewsInfoBean;

public class TextMutiNewsDetailItem extends BaseNewsListItem implements ItemViewDelegate<NewsInfoBean> {

    public TextMutiNewsDetailItem(Activity mActivity) {
        // The shorter constructors chain down, using -1 for the source and the first label id. The
        // listener constructor goes straight to the base class.
        this(mActivity, -1);
    }

    public TextMutiNewsDetailItem(Activity mActivity, int source) {
        this(mActivity, source, -1);
    }

    public TextMutiNewsDetailItem(Activity mActivity, int source, int firstLabelId) {
        super(mActivity, source, firstLabelId);
    }

    public TextMutiNewsDetailItem(Activity mActivity, int source, OnItemClickListener onItemClickListener) {
        super(mActivity, source, onItemClickListener);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_news_detail_text;
    }

    @Override
    public boolean isForViewType(NewsInfoBean item, int i) {
        // Keyed on attachment type like the other detail rows, while the list rows use the news
        // item type.
        return item != null && item.getAttachmentType() == 0;
    }

    @Override
    public void convert(ViewHolder viewHolder, NewsInfoBean newsInfoBean,int position) {
        super.convert(viewHolder, newsInfoBean,position);

    }
}
