/*
 * Renders a news-list row whose news item type is 1 as one full-width 16:9 picture, a count badge
 * when there are several attachments, and the base row fields. The constructors overwrite the
 * inherited maxViewWidth and maxViewHeight with a box derived from the screen. convert sizes the
 * picture to exactly that box, whatever the image's own ratio.
 */
package com.brarofen.group.multiItem.news;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.NewsInfoBean;

import java.util.ArrayList;
import java.util.List;

public class PicMutiNewsListItem extends BaseNewsListItem implements ItemViewDelegate<NewsInfoBean> {

    public PicMutiNewsListItem(Activity mActivity) {
        super(mActivity);
        initWidthAndHeight();
    }

    public PicMutiNewsListItem(Activity mActivity, int source) {
        super(mActivity, source);
        initWidthAndHeight();
    }

    public PicMutiNewsListItem(Activity mActivity, int source, int firstLabelId) {
        super(mActivity, source, firstLabelId);
        initWidthAndHeight();
    }

    public PicMutiNewsListItem(Activity mActivity, int source, OnItemClickListener onItemClickListener) {
        super(mActivity, source, onItemClickListener);
        initWidthAndHeight();
    }

    private void initWidthAndHeight() {
        int mNewsImageItemPadding = DimensionUtil.dp2px(16);
        // The width is the screen width less 16dp on each side, and the height is 9/16 of it. At
        // 1080px and density 3 that gives 1080 - 96 = 984 wide by (int) 553.5 = 553 high.
        maxViewWidth = DimensionUtil.screenWidth() - mNewsImageItemPadding * 2;
        maxViewHeight = (int) (maxViewWidth / (float) 16 * 9);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_news_item_pic;
    }

    @Override
    public boolean isForViewType(NewsInfoBean item, int position) {
        return item != null && item.getNewsItemType() == 1;
    }

    @Override
    public void convert(final ViewHolder holder, final NewsInfoBean dataBean, int position) {
        super.convert(holder, dataBean, position);
        // Without a usable first attachment only the base fields are bound.
        if (dataBean.getAttachments() == null || dataBean.getAttachments().size() == 0) {
            return;
        }
        final Attachment item = dataBean.getAttachments().get(0);
        if (item == null) {
            return;
        }
        ImageView ivMedia = holder.getView(R.id.iv_single_media);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivMedia.getLayoutParams();
        params.width = maxViewWidth;
        params.height = maxViewHeight;
        ivMedia.setLayoutParams(params);
        // Center-crop fills the fixed box and trims whatever does not match 16:9.
        GlideTools.loadImageCenterCrop(mActivity,item.getCoverUrl(), ivMedia, 0, -1);

        // The badge shows only with two or more attachments, but its count text is written every
        // time.
        holder.setVisible(R.id.fl_pic_num, (dataBean.getAttachments().size() > 1) ? true : false);
        holder.setText(R.id.tv_item_pic_num, "" + dataBean.getAttachments().size());

        holder.setOnClickListener(R.id.iv_single_media, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap needs the first attachment's file URL. It then hands the preview a copy
                // of all attachments, starting at index 0.
                if (!TextUtils.isEmpty(item.getFileUrl())) {
                    List<Attachment> attachmentList = new ArrayList<>();
                    attachmentList.addAll(dataBean.getAttachments());
                    startImageOrVideoReViewActivity(attachmentList, 0, dataBean.getPostCommentId());

                }
            }
        });
    }
}
