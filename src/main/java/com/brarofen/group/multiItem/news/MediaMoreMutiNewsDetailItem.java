/*
 * Renders a news-detail row whose attachment type is 5 as a two-column grid of up to four square
 * media tiles below the base row fields. The tile size is worked out once per instance from the
 * screen width and reused by every bind. Each convert call fills the base fields, builds a new
 * CommonAdapter over the first four attachments and installs it with a two-column grid on the
 * row's RecyclerView. Tapping a tile opens the preview over the full attachment list at the same
 * index.
 */
package com.brarofen.group.multiItem.news;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.TimeUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.NewsInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MediaMoreMutiNewsDetailItem extends BaseNewsListItem implements ItemViewDelegate<NewsInfoBean> {

    public MediaMoreMutiNewsDetailItem(Activity mActivity) {
        super(mActivity);
        initMediaWidth();
    }

    public MediaMoreMutiNewsDetailItem(Activity mActivity, int source) {
        super(mActivity, source);
        initMediaWidth();
    }

    public MediaMoreMutiNewsDetailItem(Activity mActivity, int source, int firstLabelId) {
        super(mActivity, source, firstLabelId);
        initMediaWidth();
    }

    public MediaMoreMutiNewsDetailItem(Activity mActivity, int source, OnItemClickListener onItemClickListener) {
        super(mActivity, source, onItemClickListener);
        initMediaWidth();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_detail_more_media;
    }

    @Override
    public boolean isForViewType(NewsInfoBean item, int position) {
        return item != null && item.getAttachmentType() == 5;
    }

    /**
     * Side of each square tile in pixels. Every constructor sets it through initMediaWidth before
     * any bind.
     */
    private int itemMediaWidth;

    private void initMediaWidth() {
        // Two tiles share the screen width less 26dp. For a 1080px screen at density 3 that is
        // (1080 - 78) / 2 = 501px.
        itemMediaWidth = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(26)) / 2;
        // Integer division gives zero only when the screen width is within one pixel of 26dp. In
        // that case a fixed 173dp is used instead.
        if (itemMediaWidth == 0) {
            itemMediaWidth = DimensionUtil.dp2px(173);
        }
    }

    @Override
    public void convert(final ViewHolder holder, final NewsInfoBean dataBean, int position) {
        super.convert(holder, dataBean, position);
        // With no attachments the grid is cleared and only the base fields are filled.
        if (dataBean.getAttachments() == null || dataBean.getAttachments().size() == 0) {
            ((RecyclerView) holder.getView(R.id.rv_more_media)).setAdapter(null);
            return;
        }
        RecyclerView rvMediaMore = holder.getView(R.id.rv_more_media);
        // Only the first four attachments are shown. They are a prefix of the original list, so
        // each tile's position matches its index in the full list.
        List<Attachment> attachmentList = new ArrayList<>();
        for (int index = 0; index < dataBean.getAttachments().size(); index++) {
            if (index < 4) {
                attachmentList.add(dataBean.getAttachments().get(index));
            }
        }
        CommonAdapter<Attachment> commonAdapter = new CommonAdapter<Attachment>(mActivity, R.layout.item_group_media_sub, attachmentList) {
            @Override
            protected void convert(ViewHolder viewHolder, final Attachment item, int position) {
                if (item == null) {
                    return;
                }
                // The card's params are changed in place and set back, so a recycled tile never
                // keeps the margins or size from its previous use.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.getView(R.id.cd_cardview).getLayoutParams();
                // Even positions are the left column and get the dimen_4 right margin. Odd
                // positions are the right column and get it as a left margin, so the gap sits
                // between the two cards.
                switch (position % 2) {
                    case 0:
                        params.leftMargin = 0;
                        params.rightMargin = (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_4);
                        break;
                    case 1:
                        params.leftMargin = (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_4);
                        params.rightMargin = 0;
                        break;
                }
                params.width = itemMediaWidth;
                params.height = itemMediaWidth;
                viewHolder.getView(R.id.cd_cardview).setLayoutParams(params);
                // File type 3 without a cover gets the bundled default audio background. Every
                // other case loads the cover URL center-cropped.
                if (item.getFileType() == 3 && TextUtils.isEmpty(item.getCoverUrl())) {
                    Glide.with(mActivity)
                            .load(R.drawable.group_bg_audio_default)
                            .into((ImageView) viewHolder.getView(R.id.ivh_item_pic));
                } else {
                    GlideTools.loadImageCenterCrop(mContext, item.getCoverUrl(), (ImageView) viewHolder.getView(R.id.ivh_item_pic), 0, -1);
                }
                // Types 2 and 3 show the play icon and the duration, each with its own icon. Any
                // other type hides both, which also resets a tile recycled from a type 2 or 3
                // attachment.
                if (item.getFileType() == 2) {
                    viewHolder.setVisible(R.id.iv_replay, true);
                    viewHolder.setVisible(R.id.tv_media_duration, true);
                    viewHolder.setBackgroundRes(R.id.iv_replay, R.drawable.group_ic_video_unplay_mid);
                } else if (item.getFileType() == 3) {
                    viewHolder.setVisible(R.id.iv_replay, true);
                    viewHolder.setVisible(R.id.tv_media_duration, true);
                    viewHolder.setBackgroundRes(R.id.iv_replay, R.drawable.group_ic_audio_unplay_mid);
                } else {
                    viewHolder.setVisible(R.id.iv_replay, false);
                    viewHolder.setVisible(R.id.tv_media_duration, false);
                }
                viewHolder.setText(R.id.tv_media_duration, TimeUtils.timeStamp2Date(item.getDuration()));
            }
        };

        // A new layout manager, animator and adapter are attached on every bind. Nested scrolling
        // is off so the grid moves with the outer list.
        rvMediaMore.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvMediaMore.setItemAnimator(new DefaultItemAnimator());
        rvMediaMore.setNestedScrollingEnabled(false);
        rvMediaMore.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Positions come from the list of at most four, so this check always passes. The
                // whole list is passed on, so the preview receives every attachment, not only the
                // four shown.
                if (position < dataBean.getAttachments().size()) {
                    startImageOrVideoReViewActivity(dataBean.getAttachments(), position, dataBean.getPostCommentId());

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

    }

}
