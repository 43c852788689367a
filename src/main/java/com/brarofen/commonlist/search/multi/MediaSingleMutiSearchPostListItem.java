/*
 * Renders a search-result post that shows only its first attachment, as one image sized from that
 * attachment's aspect ratio. convert runs the base binding and takes the first attachment. It fits
 * the image's width and height within the base class's default and maximum view sizes, then loads
 * the cover. A click on the image opens the preview activity with a one-item list.
 */
package com.brarofen.commonlist.search.multi;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.search.entity.AttachmentInfo;
import com.brarofen.commonlist.search.entity.SearchPostEntity;
import com.brarofen.commonlist.search.entity.SearchRvItemType;

import java.util.ArrayList;
import java.util.List;

public class MediaSingleMutiSearchPostListItem extends BaseSearchPostListItem implements ItemViewDelegate<SearchRvItemType> {


    public MediaSingleMutiSearchPostListItem(Activity context) {
        super(context);
    }

    public MediaSingleMutiSearchPostListItem(Activity context, int source) {
        super(context, source);
    }

    public MediaSingleMutiSearchPostListItem(Activity context, int source, OnItemClickListener onItemClickListener) {
        super(context, source, onItemClickListener);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.cl_item_group_common_media;
    }

    @Override
    public boolean isForViewType(SearchRvItemType item, int position) {
        // Only rows whose tag equals 1 are claimed.
        return item != null && item.getTag() == 1;
    }

    @Override
    public void convert(ViewHolder holder, SearchRvItemType searchResult2Bean, int position) {
        super.convert(holder, searchResult2Bean, position);
        if (searchResult2Bean != null && searchResult2Bean.getPostInfoBean() != null) {
            final SearchPostEntity dataBean = searchResult2Bean.getPostInfoBean();
            // With no attachments, or a null first attachment, the row keeps whatever the base
            // binding set and nothing here is reset.
            if (dataBean.getAttachments() == null || dataBean.getAttachments().size() == 0) {
                return;
            }
            final AttachmentInfo attachment = dataBean.getAttachments().get(0);
            if (attachment == null) {
                return;
            }
            ImageView singImageView = holder.getView(R.id.iv_single_media);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) singImageView.getLayoutParams();
            // 根据宽高比例设置图片大小
            if (attachment.getWidth() > attachment.getHeight() && attachment.getHeight() > 0) {
                // For a landscape image, the height is fixed at the default and the width is
                // scaled by the ratio, then capped at maxViewWidth. For example, a default height
                // of 300 and a 1600x900 attachment give 300 * 1600 / 900 = 533 before the cap is
                // applied.
                int w = (int) ((float) (mDefaultViewHeight * attachment.getWidth()) / attachment.getHeight());
                w = Math.min(w, maxViewWidth);
                layoutParams.width = w;
                layoutParams.height = mDefaultViewHeight;
            } else if (attachment.getHeight() > attachment.getWidth() && attachment.getWidth() > 0) {
                // A portrait image mirrors this: the width is fixed at the default and the height
                // is scaled, then capped at maxViewHeight. Square images, and any with a zero or
                // negative side, fall through to the default size.
                int h = (int) ((float) (mDefaultViewWidth * attachment.getHeight()) / attachment.getWidth());
                layoutParams.width = mDefaultViewWidth;
                layoutParams.height = Math.min(h, maxViewHeight);
            } else {
                layoutParams.width = mDefaultViewWidth;
                layoutParams.height = mDefaultViewHeight;
            }
            singImageView.setLayoutParams(layoutParams);
            // Center-crop fills the computed box, so an image whose ratio was clipped by a cap is
            // cropped rather than stretched.
            GlideTools.loadImageCenterCrop(mActivity, attachment.getCoverUrl(), singImageView, 0, -1);
            holder.setOnClickListener(R.id.iv_single_media,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tap does nothing unless the attachment has a file URL. The preview
                            // gets a one-element list, so it shows this attachment alone at index
                            // 0.
                            if (!TextUtils.isEmpty(attachment.getFileUrl())) {
                                List<AttachmentInfo> resources = new ArrayList<>();
                                resources.add(attachment);
                                startImageOrVideoReViewActivity(resources, 0, dataBean.getPostCommentId());
                            }
                        }
                    });

        }
    }


}
