/*
 * Binds a post whose attachment type is 6 as a single voice clip. After the base class binds the
 * shared post parts, the first attachment's file URL and duration are handed to a
 * SinglePostVoiceView. That view shows the clip and handles it from there.
 */
package com.brarofen.group.multiItem.post;

import android.app.Activity;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.group.R;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.PostInfoBean;
import com.brarofen.group.view.SinglePostVoiceView;

/**
 * @Description: 语音-单
 */
public class VoiceSingleMutiPostListItem2 extends BasePostListItem implements ItemViewDelegate<PostInfoBean> {

    public VoiceSingleMutiPostListItem2(Activity mActivity) {
        super(mActivity);
    }

    public VoiceSingleMutiPostListItem2(Activity mActivity, int source) {
        super(mActivity, source);
    }

    public VoiceSingleMutiPostListItem2(Activity mActivity, int source, OnItemClickListener onItemClickListener) {
        super(mActivity, source, onItemClickListener);
    }

    @Override
    public int getItemViewLayoutId() {
        // When the platform id equals "164", an alternative layout is used; any other platform
        // gets the default layout.
        if ("164".equals(PlatformUtil.getPlatform())) {
            return R.layout.item_group_single_voice2_txc;
        } else {
            return R.layout.item_group_single_voice2;
        }
    }

    @Override
    public boolean isForViewType(PostInfoBean item, int position) {
        // Only posts with attachment type 6 use this row; a null item never matches.
        return item != null && item.getAttachmentType() == 6;
    }

    @Override
    public void convert(ViewHolder holder, final PostInfoBean dataBean, final int position) {
        super.convert(holder, dataBean, position);
        //单语音
        if (dataBean.getAttachments() == null || dataBean.getAttachments().size() == 0) {
            return;
        }
        // If the attachment list is empty or its first entry is null, the voice view is left with
        // whatever it last showed.
        final Attachment attachment = dataBean.getAttachments().get(0);
        if (attachment == null) {
            return;
        }
        SinglePostVoiceView spvCommentVoice = holder.getView(R.id.spv_comment_voice);
        // Setting the data again on every bind keeps a recycled voice view showing the current
        // post's clip.
        spvCommentVoice.setVoiceData(attachment.getFileUrl(), attachment.getDuration());

    }

}
