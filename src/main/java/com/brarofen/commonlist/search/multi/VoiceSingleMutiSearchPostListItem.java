/*
 * Binds search post rows tagged 3 to an audio card. After the base binding it takes the first
 * attachment and sizes the cover image and card from that attachment's aspect ratio. It loads the
 * cover, or a bundled default image when there is no cover URL, plus a blurred background, and
 * shows the duration formatted by TimeUtils. A tap on the card opens the preview activity, but
 * only when the attachment has a file URL.
 */
package com.brarofen.commonlist.search.multi;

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
import com.brarofen.android.uitl.TimeUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.search.entity.AttachmentInfo;
import com.brarofen.commonlist.search.entity.SearchPostEntity;
import com.brarofen.commonlist.search.entity.SearchRvItemType;

import java.util.ArrayList;

/**
 * 单语音.
 */
public class VoiceSingleMutiSearchPostListItem extends BaseSearchPostListItem implements ItemViewDelegate<SearchRvItemType> {
    public VoiceSingleMutiSearchPostListItem(Activity activity) {
        super(activity);
    }

    public VoiceSingleMutiSearchPostListItem(Activity activity, int userId) {
        super(activity, userId);
    }

    public VoiceSingleMutiSearchPostListItem(Activity activity, int userId, OnItemClickListener onItemClickListener) {
        super(activity, userId, onItemClickListener);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.cl_item_group_single_voice1;
    }

    @Override
    public boolean isForViewType(SearchRvItemType item, int position) {
        return item!= null && item.getTag() == 3;
    }

    @Override
    public void convert(ViewHolder holder, SearchRvItemType groupBean, int position) {
        super.convert(holder, groupBean, position);

        // The shared post fields are already bound by the base class before this early return.
        if (groupBean == null || groupBean.getPostInfoBean() == null) {
            return;
        }

        final SearchPostEntity dataBean = groupBean.getPostInfoBean();

        // Only the first attachment is shown. An empty list leaves the audio views untouched.
        if (dataBean.getAttachments() != null && dataBean.getAttachments().size() != 0) {
            final AttachmentInfo attachment = dataBean.getAttachments().get(0);
            if (attachment != null) {
                //设置部件的宽高
                ImageView iv_single_voice = holder.getView(R.id.iv_single_voice);
                CardView cd_cardview =  holder.getView(R.id.cd_cardview);
                FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) iv_single_voice.getLayoutParams();
                LinearLayout.LayoutParams cardviewParams = (LinearLayout.LayoutParams) cd_cardview.getLayoutParams();

                //横图
                if (attachment.getWidth() > attachment.getHeight() && attachment.getHeight() > 0) {
                    // For a landscape cover the width is fixed at the maximum and the height
                    // scales. For example, maxViewWidth 600 and a 1920x1080 cover give
                    // 600*1080/1920 = 337, capped at maxViewHeight.
                    int height = (int) ((float) (maxViewWidth * attachment.getHeight()) / attachment.getWidth());
                    imageParams.width = maxViewWidth;
                    imageParams.height = Math.min(height, maxViewHeight);
                    // The card takes the same capped height as the image.
                    cardviewParams.height = Math.min(height, maxViewHeight);

                } else if (attachment.getHeight() > attachment.getWidth() && attachment.getWidth() > 0) {
                    //竖图
                    int width = (int) ((float) (mDefaultViewWidth * attachment.getHeight()) / attachment.getWidth());
                    // For a portrait cover the width stays at the default and the height scales by
                    // height over width, capped at maxViewHeight.
                    imageParams.width = mDefaultViewWidth;
                    imageParams.height = Math.min(width, maxViewHeight);
                    cardviewParams.height = imageParams.height;


                } else {
                    // Square covers, and covers with a missing dimension, use the maximum width
                    // and the default height.
                    imageParams.width = maxViewWidth;
                    imageParams.height = mDefaultViewHeight;
                    cardviewParams.height = imageParams.height;

                }

                iv_single_voice.setLayoutParams(imageParams);
                cd_cardview.setLayoutParams(cardviewParams);


                cd_cardview.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The tap delegates to startVideoPlayDetail, which does nothing when the
                        // attachment has no file URL.
                        startVideoPlayDetail(attachment,dataBean.getPostCommentId());
                    }
                });

                // With no cover URL the bundled default audio background is loaded. Otherwise the
                // cover is center-cropped into the image.
                if (TextUtils.isEmpty(attachment.getCoverUrl())) {
                    Glide.with(mActivity).load(R.drawable.cl_bg_audio_default).into(iv_single_voice);
                } else {
                    GlideTools.loadImageCenterCrop(mActivity, attachment.getCoverUrl(), iv_single_voice, 0, -1);
                }
                GlideTools.loadImageBlurCenterCrop(mActivity, attachment.getCoverUrl(), (ImageView) holder.getView(R.id.iv_voice_bg), -1, 30);

                // The attachment's duration value is formatted by TimeUtils.timeStamp2Date for the
                // label.
                holder.setText(R.id.tv_media_duration, TimeUtils.timeStamp2Date(attachment.getDuration()));

            }
        }


    }

    /**
     * Wraps the single attachment in a list and opens the preview at index 0 with the post's
     * comment id. It returns without action when the file URL is empty.
     */
    private void startVideoPlayDetail(AttachmentInfo imageBean,int postCommentid) {
        if (!TextUtils.isEmpty(imageBean.getFileUrl())) {
            ArrayList<AttachmentInfo> listBean = new ArrayList<>();
            listBean.add(imageBean);
            startImageOrVideoReViewActivity(listBean, 0, postCommentid);
        }
    }

}
