/*
 * Delegate for plain-text comment rows of attachment type 12. All binding comes from
 * BaseCommentListItem, and the only local choice is the layout picked by platform. The
 * constructors chain down to the four-argument form, which passes everything to the base class.
 */
package com.brarofen.group.multiItem.comment;

import android.app.Activity;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.group.R;
import com.brarofen.group.bean.PostInfoBean;

public class TextMutiCommentListItem extends BaseCommentListItem implements ItemViewDelegate<PostInfoBean> {
    public TextMutiCommentListItem(Activity activity) {
        // The source defaults to -1 here, whereas MediaMoreMutiCommentListItem defaults it to 0.
        this(activity, -1);
    }

    public TextMutiCommentListItem(Activity activity, int source) {
        this(activity, source, null);
    }

    public TextMutiCommentListItem(Activity activity, int source, OnItemClickListener onItemClickListener) {
        // The postId defaults to 0 here; MediaMoreMutiCommentListItem uses -1 instead.
        this(activity, source, 0, onItemClickListener);
    }

    public TextMutiCommentListItem(Activity activity, int source, int postId, OnItemClickListener onItemClickListener) {
        super(activity, source, postId, onItemClickListener);
    }

    @Override
    public int getItemViewLayoutId() {
        // 区分 P1 & 自媒体
        if ("54".equals(PlatformUtil.getPlatform())) {
            return R.layout.item_comment_text_news;
        }
        return R.layout.item_comment_text;
    }

    @Override
    public boolean isForViewType(PostInfoBean item, int position) {
        // Type 12 only, and a null item is never claimed.
        return item != null && item.getAttachmentType() == 12;
    }

    @Override
    public void convert(final ViewHolder holder, final PostInfoBean dataBean, final int position) {
        super.convert(holder, dataBean, position);
    }
}
