/*
 * Renders a post whose attachmentType is 1 by showing its first attachment in a single ImageView,
 * after BasePostListItem.convert has bound the common post views. In the home dynamic mode (source
 * 1, mPostType 1), the view size comes from maxViewWidth and the image's aspect ratio. Otherwise
 * it comes from the default width and height, clamped by maxViewWidth or maxViewHeight. A tap
 * opens either the review activity or the Mojito viewer for this one attachment, depending on the
 * share_element flag.
 */
package com.brarofen.group.multiItem.post;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.group.R;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.PostInfoBean;

import java.util.ArrayList;

import net.lanrorel.mojito.Mojito;
import net.lanrorel.mojito.impl.DefaultPercentProgress;

/**
 * 多媒体-图片
 * 单张图片
 */
public class MediaSingleMutiPostListItem extends BasePostListItem implements ItemViewDelegate<PostInfoBean> {

    public MediaSingleMutiPostListItem(Activity mActivity) {
        super(mActivity);
    }

    public MediaSingleMutiPostListItem(Activity mActivity, int source) {
        super(mActivity, source);
    }

    public MediaSingleMutiPostListItem(Activity mActivity, int source, int firstLabelId) {
        super(mActivity, source, firstLabelId);
    }

    public MediaSingleMutiPostListItem(Activity mActivity, int source, OnItemClickListener onItemClickListener) {
        super(mActivity, source, onItemClickListener);
    }

    @Override
    public int getItemViewLayoutId() {
        if ("164".equals(PlatformUtil.getPlatform())){
            return R.layout.item_group_common_media_txc;
        }else {
            return R.layout.item_group_common_media;
        }
    }

    @Override
    public boolean isForViewType(PostInfoBean item, int position) {
        return item != null && item.getAttachmentType() ==  1;
    }

    @Override
    public void convert(final ViewHolder holder, final PostInfoBean dataBean, final int position) {
        super.convert(holder, dataBean, position);
        if(dataBean.getAttachments() == null || dataBean.getAttachments().size() == 0){
            return;
        }
         // Only the first attachment is shown; any further attachments are not used by this
         // delegate.
         final Attachment attachment = dataBean.getAttachments().get(0);
        if (attachment != null){
         final    ImageView  ivSingleMedia = (ImageView) holder.getView(R.id.iv_single_media);
         final    CardView cd_cardview = (CardView) holder.getView(R.id.cd_cardview);
             // This flag is true only when the size is unknown, where it selects the fit-XY load
             // so the height follows the loaded image.
             boolean isAdjustViewBounds = false ;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivSingleMedia.getLayoutParams();
             if (source ==  1 && mPostType == 1){
                 //首页普通类型(动态)由图片容器(横向)固定宽度，高度自适应
                 if (attachment.getWidth()<=0 || attachment.getHeight()<=0){
                     // 宽高未知时图片铺满展示，imageview根据图片调整边界
                     isAdjustViewBounds = true ;
                     // With an unknown size the view spans maxViewWidth and takes its height from
                     // the loaded image.
                     layoutParams.width = maxViewWidth;
                     layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                     ivSingleMedia.setAdjustViewBounds(true);
                 }else {
                     //按图片宽高比计算高度
                     layoutParams.width = maxViewWidth;
                     // For example, a 1000×1500 image with maxViewWidth 900 gets a height of 1500
                     // × 900 / 1000 = 1350px.
                     layoutParams.height = (int) ((attachment.getHeight()*maxViewWidth) / (float) (attachment.getWidth())) ;
                 }
             }else {
                 // For a landscape image the height is mDefaultViewHeight and the width scales,
                 // capped at maxViewWidth. For example, 1200×600 with a height of 400 gives a
                 // width of 800 before the cap.
                 if (attachment.getWidth()>attachment.getHeight() && attachment.getHeight()>0){
                     int height = mDefaultViewHeight ;
                     int width =  (int)((height *  attachment.getWidth()) / (float)attachment.getHeight());
                     //高度固定
                     layoutParams.width =  Math.min(width,maxViewWidth) ;
                     layoutParams.height = height ;
                 }else if (attachment.getHeight()>attachment.getWidth() && attachment.getWidth()>0){
                     //宽度固定
                     layoutParams.width = mDefaultViewWidth ;
                     // For a portrait image the width is mDefaultViewWidth and the height scales,
                     // capped at maxViewHeight. For example, 600×1200 with a width of 300 gives a
                     // height of 600 before the cap.
                     layoutParams.height =  Math.min((int)((mDefaultViewWidth *  attachment.getHeight()) / (float)attachment.getWidth()),maxViewHeight) ;;
                 }else {
                     // Square images, and any size with a zero or negative side, fall back to the
                     // default box.
                     layoutParams.width = mDefaultViewWidth ;
                     layoutParams.height = mDefaultViewHeight ;
                 }
             }
            ivSingleMedia.setLayoutParams(layoutParams);

            String coverUrl =  attachment.getCoverUrl();
             if (isAdjustViewBounds){
                 GlideTools.loadImageFitXy(mActivity,  attachment.getCoverUrl(), ivSingleMedia);
             }else {
                 GlideTools.loadImageCenterCrop(mActivity,  attachment.getCoverUrl(), ivSingleMedia,0, com.brarofen.android.R.color.base_f2f0f2);
             }
            holder.setOnClickListener(R.id.iv_single_media, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing when the attachment has no file URL.
                    if (!TextUtils.isEmpty(attachment.getFileUrl())){
                        ArrayList list = new ArrayList<>();
                        list.add(attachment);
                        // userId stays 0 when the post has no userInfo, and the tap still
                        // proceeds.
                        int userId = 0 ;
                        if (dataBean.getUserInfo() != null ){
                            userId = dataBean.getUserInfo().getUserId();
                        }
                        // Only a stored false opens the review activity, which is given the
                        // one-item list at index 0.
                        if(!MmkvDataUtils.getInstance().readBoolean("share_element",true)){
                            startImageOrVideoReViewActivity(userId,list,0,dataBean.getPostCommentId());
                        }else {
                        Mojito.Companion.start(mActivity, builder -> {
                            builder.urls(attachment.getCoverUrl(),attachment.getFileUrl());
                            // The card around the image, not the ImageView, is passed to the
                            // viewer as its source view.
                            builder.views(cd_cardview);
                            builder.progressLoader(DefaultPercentProgress::new);
                            return null;
                        });
                        // Browse and report calls are made only in this viewer branch.
                        addPostBrowse(dataBean.getPostCommentId());
                        addReport(userId,dataBean.getPostCommentId(),"view");
                    }
                    }
                }
            });
        }
    }
}
