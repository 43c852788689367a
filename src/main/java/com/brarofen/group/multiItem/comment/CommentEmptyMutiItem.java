/*
 * Claims post items whose attachment type is -100 and inflates the empty-comment layout for them.
 * Its bind step reads the item's group info and writes nothing to the views, so the row shows the
 * layout exactly as inflated.
 */
package com.brarofen.group.multiItem.comment;

import android.app.Activity;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.group.R;
import com.brarofen.group.bean.PostInfoBean;

public class CommentEmptyMutiItem implements ItemViewDelegate<PostInfoBean> {

    private Activity mActivity;

    public CommentEmptyMutiItem(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_group_comment_empty_txc;
    }

    @Override
    public boolean isForViewType(PostInfoBean item, int position) {
        // Only the exact value -100 matches; a null item is never claimed by this delegate.
        return item != null && item.getAttachmentType() == -100;
    }

    @Override
    public void convert(final ViewHolder holder, final PostInfoBean dataBean, final int position) {
        if (dataBean != null) {
            dataBean.getGroupInfo();
        }
    }
}
