/*
 * Binds a post whose attachment type is 3 as a single voice item shown as a cover image in a card.
 * After the base class binds the shared parts, convert sizes the image and card from the first
 * attachment's dimensions. It then loads either the cover or a bundled default audio image, plus a
 * blurred background, and shows the formatted duration. Tapping the card sends a "voice" report
 * and opens the base class's review activity, but only when the attachment has a file URL.
 */
package com.brarofen.group.multiItem.post;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.TimeUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.PostInfoBean;

import java.util.ArrayList;

public class VoiceSingleMutiPostListItem1 extends BasePostListItem implements ItemViewDelegate<PostInfoBean> {

    public VoiceSingleMutiPostListItem1(Activity mActivity) {
        super(mActivity);
    }

    public VoiceSingleMutiPostListItem1(Activity mActivity, int source) {
        super(mActivity, source);
    }

    public VoiceSingleMutiPostListItem1(Activity mActivity, int source, int firstLabelId) {
        super(mActivity, source, firstLabelId);
    }

    public VoiceSingleMutiPostListItem1(Activity mActivity, int source, OnItemClickListener onItemClickListener) {
        super(mActivity, source, onItemClickListener);
    }

    @Override
    public int getItemViewLayoutId() {
        // When the platform id equals "164", an alternative layout is used; any other platform
        // gets the default layout.
        if ("164".equals(PlatformUtil.getPlatform())) {
            return R.layout.item_group_single_voice1_txc;
        } else {
            return R.layout.item_group_single_voice1;
        }
    }

    @Override
    public boolean isForViewType(PostInfoBean item, int position) {
        // Only posts with attachment type 3 use this row; a null item never matches.
        return item != null && item.getAttachmentType() == 3;
    }

    @Override
    public void convert(ViewHolder holder, final PostInfoBean dataBean, final int position) {
        super.convert(holder, dataBean, position);
        //单语音
        if (dataBean.getAttachments() == null || dataBean.getAttachments().size() == 0) {
            return;
        }
        // Only the first attachment is shown. A null first attachment leaves only the base parts
        // bound.
        final Attachment attachment = dataBean.getAttachments().get(0);
        if (attachment == null) {
            return;
        }
        ImageView voiceView = holder.getView(R.id.iv_single_voice);
        CardView cardView = holder.getView(R.id.cd_cardview);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) voiceView.getLayoutParams();
        final LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        // Landscape images are scaled to maxViewWidth, and the height is capped at maxViewHeight.
        // For example, with width 600 and an 800x400 image, the height is 600*400/800 = 300, and
        // the card uses the same capped height.
        if (attachment.getWidth() > attachment.getHeight() && attachment.getHeight() > 0) {
            int height = (int) ((float) (maxViewWidth * attachment.getHeight()) / attachment.getWidth());
            lp.width = maxViewWidth;
            lp.height = Math.min(height,maxViewHeight);
            layoutParams2.height = Math.min(height,maxViewHeight);
        } else if (attachment.getHeight() > attachment.getWidth() && attachment.getWidth() > 0) {
            // Portrait images use mDefaultViewWidth, with the height capped at maxViewHeight.
            // Square images, or images with a zero dimension, fall to the default size in the else
            // branch.
            int height = (int) ((float) (mDefaultViewWidth * attachment.getHeight()) / attachment.getWidth());
            lp.width = mDefaultViewWidth;
            lp.height = Math.min(height,maxViewHeight);
            layoutParams2.height = lp.height;
        } else {
            lp.width = maxViewWidth;
            lp.height = mDefaultViewHeight;
            layoutParams2.height = lp.height;
        }
        voiceView.setLayoutParams(lp);
        cardView.setLayoutParams(layoutParams2);
        cardView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (dataBean.getUserInfo() == null) {
                    return;
                }
                // The report is sent before the file URL is checked, so a tap on a post without a
                // URL is still reported.
                addReport(dataBean.getUserInfo().getUserId(), dataBean.getPostCommentId(), "voice");
                startVideoPlayDetail(dataBean.getUserInfo().getUserId(), attachment, dataBean.getPostCommentId());
            }
        });

        // When there is no cover, the bundled default audio background is loaded into the image
        // view. The blurred background below is still requested with the empty cover URL.
        if (TextUtils.isEmpty(attachment.getCoverUrl())) {
            Glide.with(mActivity)
                    .load(R.drawable.group_bg_audio_default)
                    .into(voiceView);
        } else {
            final String movPicUrl = attachment.getCoverUrl();
            GlideTools.loadImageCenterCrop(mActivity, movPicUrl, voiceView, true, 0, com.brarofen.android.R.color.base_f2f0f2);
        }
        GlideTools.loadImageBlurCenterCrop(mActivity,attachment.getCoverUrl(),(ImageView) holder.getView(R.id.iv_voice_bg),true,0,30);
        // The duration label is produced by TimeUtils.timeStamp2Date from the attachment's
        // duration value.
        holder.setText(R.id.tv_media_duration, TimeUtils.timeStamp2Date(attachment.getDuration()));
    }


    /**
     * Does nothing when the file URL is empty; otherwise it opens the review activity with this
     * one attachment at index 0.
     */
    private void startVideoPlayDetail(int userId, Attachment attachment, int postCommentId) {
        if (!TextUtils.isEmpty(attachment.getFileUrl())) {
            ArrayList<Attachment> attachmentArrayList = new ArrayList<>();
            attachmentArrayList.add(attachment);
            startImageOrVideoReViewActivity(userId, attachmentArrayList, 0, postCommentId);

        }
    }
}
