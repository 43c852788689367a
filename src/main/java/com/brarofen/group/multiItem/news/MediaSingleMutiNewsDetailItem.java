/*
 * Renders a news-detail row whose attachment type is 1 as one media image below the base row
 * fields. convert sizes the image view from the first attachment's aspect ratio, using the
 * inherited default and maximum dimensions. It then loads the cover center-cropped and binds a tap
 * that opens the preview for that one attachment.
 */
package com.brarofen.group.multiItem.news;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.NewsInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MediaSingleMutiNewsDetailItem extends BaseNewsListItem implements ItemViewDelegate<NewsInfoBean> {

    public MediaSingleMutiNewsDetailItem(Activity mActivity) {
        super(mActivity);
    }

    public MediaSingleMutiNewsDetailItem(Activity mActivity, int source) {
        super(mActivity, source);
    }

    public MediaSingleMutiNewsDetailItem(Activity mActivity, int source, int firstLabelId) {
        super(mActivity, source, firstLabelId);
    }

    public MediaSingleMutiNewsDetailItem(Activity mActivity, int source, OnItemClickListener onItemClickListener) {
        super(mActivity, source, onItemClickListener);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_detail_common_media;
    }

    @Override
    public boolean isForViewType(NewsInfoBean item, int position) {
        return item != null && item.getAttachmentType() == 1;
    }

    @Override
    public void convert(final ViewHolder holder, final NewsInfoBean dataBean, int position) {
        super.convert(holder, dataBean, position);
        // With no attachments, or a null first one, only the base fields are bound. The image
        // view's size, picture and click listener are left as they were.
        if (dataBean.getAttachments() == null || dataBean.getAttachments().size() == 0) {
            return;
        }
        final Attachment attachment = dataBean.getAttachments().get(0);
        if (attachment == null) {
            return;
        }
        ImageView ivMedia = holder.getView(R.id.iv_single_media);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivMedia.getLayoutParams();
        // For a landscape image the height is fixed at the default and the width follows the
        // ratio, capped at maxViewWidth. With a default height of 300, a 1600x900 image gives 300
        // * 1600 / 900 = 533 before the cap.
        if (attachment.getWidth() > attachment.getHeight() && attachment.getHeight() > 0) {
            int desWidth = (int) (mDefaultViewHeight * attachment.getWidth() / (float) attachment.getHeight());
            desWidth = Math.min(desWidth, maxViewWidth);
            params.width = desWidth;
            params.height = mDefaultViewHeight;
        } else if (attachment.getHeight() > attachment.getWidth() && attachment.getWidth() > 0) {
            int desHeight = (int) (mDefaultViewWidth * attachment.getHeight() / (float) attachment.getWidth());
            params.width = mDefaultViewWidth;
            desHeight = Math.min(desHeight, maxViewHeight);
            params.height = desHeight;
        } else {
            params.width = mDefaultViewWidth;
            params.height = mDefaultViewHeight;
        }
        ivMedia.setLayoutParams(params);
        GlideTools.loadImageCenterCrop(mActivity,attachment.getCoverUrl(), ivMedia, 0, -1);
        holder.setOnClickListener(R.id.iv_single_media, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only attachments with a file URL open the preview, which gets a one-element list
                // at index 0.
                if (!TextUtils.isEmpty(attachment.getFileUrl())) {
                    List<Attachment> attachmentList = new ArrayList<>();
                    attachmentList.add(attachment);
                    startImageOrVideoReViewActivity(attachmentList, 0, dataBean.getPostCommentId());

                }
            }
        });
    }
}
