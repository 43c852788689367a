/*
 * Binds a post of item type 3 to a single-voice card. The card shows a cover sized from the first
 * attachment's dimensions, a blurred copy of the cover as background, and the formatted duration.
 * The card and cover are resized on every bind. A tap passes the attachment to the base class
 * review activity only when the attachment has a file URL. The constructors forward different
 * combinations of color, label id, report parameters or click listener to the base class.
 */
package com.brarofen.group.multiItem.intation;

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
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.TimeUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.InvitationListBean;
import com.brarofen.group.bean.ReportParamsBean;

import java.util.ArrayList;

/**
 * @Description: 单语音
 */
public class VoiceSingleMutiIntationListItem extends BaseIntationListItem implements ItemViewDelegate<InvitationListBean.DataBean.PostInfoBeansBean> {

    public VoiceSingleMutiIntationListItem(Activity mActivity) {
        super(mActivity);
        initWidthAndHeight();


    }


    public VoiceSingleMutiIntationListItem(Activity mActivity, String color) {
        super(mActivity, color);
        initWidthAndHeight();
    }

    public VoiceSingleMutiIntationListItem(Activity mActivity, String color, int firstLabelId) {
        super(mActivity, color, firstLabelId);
        // After the base constructor runs, the color is also stored in colors. The
        // report-parameter constructor does the same.
        colors = color;
        initWidthAndHeight();
    }

    public VoiceSingleMutiIntationListItem(Activity mActivity, String color, ReportParamsBean reportParamsBean) {
        super(mActivity, color, reportParamsBean, null);
        colors = color;
        initWidthAndHeight();
    }

    public VoiceSingleMutiIntationListItem(Activity mActivity, String color, OnItemClickListener onItemClickListener) {
        super(mActivity, color, onItemClickListener);
        initWidthAndHeight();
    }

    private void initWidthAndHeight() {
        // These are the same size bounds as the video card: the screen width minus 16dp per side,
        // and 194dp high.
        maxViewWidth = DimensionUtil.screenWidth() - DimensionUtil.dp2px(16.0F) * 2;
        maxViewHeight = DimensionUtil.dp2px(194.0F);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_intation_item_single_voice;
    }

    @Override
    public boolean isForViewType(InvitationListBean.DataBean.PostInfoBeansBean item, int position) {
        // Returns true only for a non-null item whose news item type is exactly 3.
        if (item != null && item.getNewsItemType() == 3) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, final InvitationListBean.DataBean.PostInfoBeansBean dataBean, int position) {
        super.convert(holder, dataBean, position);
        if (dataBean.getAttachments() != null && dataBean.getAttachments().size() != 0) {
            final Attachment attachment = dataBean.getAttachments().get(0);

            if (attachment != null) {
                ImageView ivSingleImage = holder.getView(R.id.iv_single_voice);
                CardView cardView = holder.getView(R.id.cd_cardview);
                // The casts rely on the cover image sitting in a FrameLayout and the card in a
                // LinearLayout in layout_intation_item_single_voice.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivSingleImage.getLayoutParams();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cardView.getLayoutParams();
                // Landscape covers fill maxViewWidth, with the height scaled by aspect and capped
                // at maxViewHeight. At 984px wide, a 1920x1080 cover gives 984 * 1080 / 1920 =
                // 553px. Requiring the smaller side to be positive keeps the divisor above 0.
                if (attachment.getWidth() > attachment.getHeight() && attachment.getHeight() > 0) {
                    int height = (int) ((float) (maxViewWidth * attachment.getHeight()) / (float) attachment.getWidth());
                    layoutParams.width = maxViewWidth;
                    layoutParams.height = Math.min(height, maxViewHeight);
                    lp.height = Math.min(height, maxViewHeight);
                } else if (attachment.getHeight() > attachment.getWidth() && attachment.getWidth() > 0) {
                    int width = (int) ((float) (mDefaultViewWidth * attachment.getHeight()) / (float) attachment.getWidth());
                    layoutParams.width = mDefaultViewWidth;
                    layoutParams.height = Math.min(width, maxViewHeight);
                    lp.height = layoutParams.height;
                } else {
                    // Square covers, or ones with a zero or negative side, fill the whole
                    // maxViewWidth by maxViewHeight box.
                    layoutParams.width = maxViewWidth;
                    layoutParams.height = maxViewHeight;
                    lp.height = layoutParams.height;
                }
                // The sizes are written back on every bind because reused views still hold the
                // previous post's sizes.
                ivSingleImage.setLayoutParams(layoutParams);
                cardView.setLayoutParams(lp);

                cardView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        startVideoPlayDetail(attachment, dataBean.getPostCommentId());
                    }
                });
                // An empty cover URL shows the default audio drawable instead.
                if (TextUtils.isEmpty(attachment.getCoverUrl())) {
                    Glide.with(mActivity).load(R.drawable.group_bg_audio_default).into(ivSingleImage);
                } else {
                    GlideTools.loadImageCenterCrop(mActivity, attachment.getCoverUrl(), ivSingleImage, 0, -1);
                }
                // The blurred background is requested with the cover URL as it is, even when that
                // URL is empty.
                GlideTools.loadImageBlurCenterCrop(mActivity, attachment.getCoverUrl(), holder.getView(R.id.iv_voice_bg), -1,30);
                // The duration text comes from TimeUtils.timeStamp2Date applied to the
                // attachment's duration.
                holder.setText(R.id.tv_media_duration, TimeUtils.timeStamp2Date(attachment.getDuration()));
            }
        }

    }


    /**
     * 查看视频原视频
     *
     * @param attachment
     * @param postId
     */
    private void startVideoPlayDetail(Attachment attachment, int postId) {

        // Without a file URL the tap does nothing. Otherwise a one-item list opens the review
        // activity at index 0.
        if (!TextUtils.isEmpty(attachment.getFileUrl())) {
            ArrayList<Attachment> attachments = new ArrayList<>();
            attachments.add(attachment);
            startImageOrVideoReViewActivity(attachments, 0, postId);
        }
    }


}
