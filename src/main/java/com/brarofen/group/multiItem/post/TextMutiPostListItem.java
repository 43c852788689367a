/*
 * Binds a plain-text post (attachmentType 0) using the text layout for the current platform, and
 * leaves all rendering to BasePostListItem.convert. The constructors only forward their arguments.
 */
package com.brarofen.group.multiItem.post;

import android.app.Activity;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.group.R;
import com.brarofen.group.bean.PostInfoBean;

/**
 * 纯文本
 */
public class TextMutiPostListItem extends BasePostListItem implements ItemViewDelegate<PostInfoBean> {

    public TextMutiPostListItem(Activity mActivity) {
        super(mActivity);
    }

    public TextMutiPostListItem(Activity mActivity, int source) {
        super(mActivity, source);
    }

    public TextMutiPostListItem(Activity mActivity, int source, int firstLabelId) {
        super(mActivity, source, firstLabelId);
    }

    public TextMutiPostListItem(Activity mActivity, int source, OnItemClickListener onItemClickListener) {
        super(mActivity, source, onItemClickListener);
    }

    @Override
    public int getItemViewLayoutId() {
        if ("164".equals(PlatformUtil.getPlatform())){
            return R.layout.item_group_post_text_txc;
        }else {
            return R.layout.item_group_post_text;
        }
    }

    @Override
    public boolean isForViewType(PostInfoBean item, int position) {
            return item != null && item.getAttachmentType() == 0;
    }

    @Override
    public void convert(final ViewHolder holder, final PostInfoBean dataBean, final int position) {
        // There is no text-specific binding; every view of the row is filled by the base class.
        super.convert(holder, dataBean, position);
    }
}
