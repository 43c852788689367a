/*
 * Binds a comment row of attachment type 15 that carries one voice clip. After the base class
 * draws the shared comment part, the first attachment's file URL and duration are passed to the
 * row's SinglePostVoiceView. The layout is chosen by platform. The constructors chain to the
 * four-argument form with source -1 and postId 0 as defaults.
 */
package com.brarofen.group.multiItem.comment;

import android.app.Activity;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.group.R;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.PostInfoBean;
import com.brarofen.group.view.SinglePostVoiceView;

public class VoiceSingleMutiCommentListItem extends BaseCommentListItem implements ItemViewDelegate<PostInfoBean> {

    public VoiceSingleMutiCommentListItem(Activity activity) {
        this(activity, -1);
    }

    public VoiceSingleMutiCommentListItem(Activity activity, int source) {
        this(activity, source, null);
    }

    public VoiceSingleMutiCommentListItem(Activity activity, int source, OnItemClickListener onItemClickListener) {
        this(activity, source, 0, onItemClickListener);
    }

    public VoiceSingleMutiCommentListItem(Activity activity, int source, int postId, OnItemClickListener onItemClickListener) {
        super(activity, source, postId, onItemClickListener);
    }

    @Override
    public int getItemViewLayoutId() {
        // 区分 P1 & 自媒体
        if ("54".equals(PlatformUtil.getPlatform())) {
            // Platform "54" gets the news-style voice layout; any other value, including null,
            // gets the default one.
            return R.layout.item_comment_single_voice_news;
        }
        return R.layout.item_comment_single_voice;
    }

    @Override
    public boolean isForViewType(PostInfoBean item, int position) {
        return item != null && item.getAttachmentType() == 15;
    }

    @Override
    public void convert(final ViewHolder holder, final PostInfoBean dataBean, final int position) {
        // The item is non-null here because isForViewType rejects null, so the base call and the
        // attachment checks can dereference it directly.
        super.convert(holder, dataBean, position);
        // No attachments means only the base part is bound, and the voice view keeps whatever data
        // it was last given.
        if (dataBean.getAttachments() == null || dataBean.getAttachments().size() == 0) {
            return;
        }

        // Only the first attachment is used; if that entry is null, the voice view is left
        // unchanged.
        final Attachment attachment = dataBean.getAttachments().get(0);
        if (attachment != null) {
            SinglePostVoiceView singlePostVoiceView = (SinglePostVoiceView) holder.getView(R.id.spv_comment_voice);
            // The view receives the full file URL and the raw duration value as they come from the
            // attachment.
            singlePostVoiceView.setVoiceData(attachment.getFileUrl(), attachment.getDuration());
        }
    }
}
