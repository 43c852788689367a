/*
 * Binds a comment row of attachment type 14 whose media appear as a three-column grid under the
 * shared comment part drawn by BaseCommentListItem. The square cell size is computed once per
 * delegate from the screen width. Each convert copies at most nine attachments into a new
 * CommonAdapter on the row's nested RecyclerView. Each cell gets margins by column and a play icon
 * with duration for video or audio. Tapping a cell opens the base class preview with the full
 * attachment list and the tapped position.
 */
package com.brarofen.group.multiItem.comment;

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
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.TimeUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.PostInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 评论列表多图视图（兼容新闻模式）
 */
public class MediaMoreMutiCommentListItem extends BaseCommentListItem implements ItemViewDelegate<PostInfoBean> {
    /**
     * Side length in pixels of every square grid cell, fixed in the constructor and read by each
     * cell bind.
     */
    private int itemMediaWidth = 0;

    public MediaMoreMutiCommentListItem(Activity activity) {
        this(activity, 0);
    }

    public MediaMoreMutiCommentListItem(Activity activity, int source) {
        this(activity, source, null);
    }

    public MediaMoreMutiCommentListItem(Activity activity, int source, OnItemClickListener onItemClickListener) {
        this(activity, source, -1, onItemClickListener);
    }

    public MediaMoreMutiCommentListItem(Activity activity, int source, int postId, OnItemClickListener onItemClickListener) {
        super(activity, source, postId, onItemClickListener);
        // An 84dp inset is taken from the screen width and the rest is split into three columns;
        // for example, a 1080px screen where dp2px(84) gives 252 yields (1080 - 252) / 3 = 276px
        // per cell.
        itemMediaWidth = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(84.0F)) / 3;
        // Only an exact zero triggers the 110dp fallback, which happens when the screen is wider
        // than the inset by fewer than 3px.
        if (itemMediaWidth == 0) {
            itemMediaWidth = DimensionUtil.dp2px(110.0F);
        }
    }

    @Override
    public int getItemViewLayoutId() {
        // 区分 P1 & 自媒体
        if ("54".equals(PlatformUtil.getPlatform())) {
            return R.layout.item_comment_more_media_news;
        }
        return R.layout.item_comment_more_media;
    }

    @Override
    public boolean isForViewType(PostInfoBean item, int position) {
        // Type 14 only; text (12), single video (13) and single voice (15) rows go to the sibling
        // delegates.
        return item != null && item.getAttachmentType() == 14;
    }

    @Override
    public void convert(final ViewHolder holder, final PostInfoBean dataBean, final int position) {
        // The base part is bound first and even when there are no attachments; dataBean is
        // non-null here because isForViewType rejects null.
        super.convert(holder, dataBean, position);

        // With no attachments, only the base comment part is bound and the grid is cleared.
        if (dataBean.getAttachments() == null || dataBean.getAttachments().size() == 0) {
            ((RecyclerView) holder.getView(R.id.rv_comment_more_media)).setAdapter(null);
            return;
        }

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_comment_more_media);
        // The grid list holds at most the first nine attachments; extra ones are not shown, but
        // the tap handler still works from the full list.
        List<Attachment> itemDatas = new ArrayList<>();
        for (int i = 0; i < dataBean.getAttachments().size(); i++) {
            if (i >= 9) {
                break;
            }
            itemDatas.add(dataBean.getAttachments().get(i));
        }
        // A new item list and adapter are built on every bind, replacing whatever the recycled
        // grid displayed.
        CommonAdapter<Attachment> commonAdapter = new CommonAdapter<Attachment>(mActivity, R.layout.item_group_media_sub, itemDatas) {
            @Override
            protected void convert(ViewHolder holder, Attachment bean, int position) {

                if (bean != null) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.getView(R.id.cd_cardview).getLayoutParams();
                    // Column index 0 to 2. Outer columns get dimen_4 on their inner side only and
                    // the middle column gets dimen_2 on both sides, so each cell carries the same
                    // total horizontal margin. For example, position 4 is column 1, the middle
                    // one.
                    int mod = position % 3;
                    if (mod == 0) {
                        params.leftMargin = 0;
                        params.rightMargin = (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_4);
                    } else if (mod == 1) {
                        params.leftMargin = (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_2);
                        params.rightMargin = (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_2);
                    } else if (mod == 2) {
                        params.leftMargin = (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_4);
                        params.rightMargin = 0;
                    }
                    //3格子的多图
                    params.width = itemMediaWidth;
                    params.height = itemMediaWidth;

                    // The mutated params are set back so the new margins and size take effect; the
                    // cast above assumes the card's parent is a FrameLayout.
                    holder.getView(R.id.cd_cardview).setLayoutParams(params);

                    // An audio file (type 3) with no cover shows a bundled placeholder; every
                    // other case loads the cover URL.
                    if (bean.getFileType() == 3 && TextUtils.isEmpty(bean.getCoverUrl())) {
                        Glide.with(mActivity).load(Integer.valueOf(R.drawable.group_bg_audio_default)).into((ImageView) holder.getView(R.id.ivh_item_pic));
                    } else {
                        GlideTools.loadImageCenterCrop(mContext, bean.getCoverUrl(), (ImageView) holder.getView(R.id.ivh_item_pic), 0, -1);
                    }

                    // Video (2) and audio (3) show the play icon and duration with different icon
                    // art. Any other type hides both, so a recycled cell does not keep a stale
                    // icon.
                    if (bean.getFileType() == 2) {
                        holder.setVisible(R.id.iv_replay, true);
                        holder.setVisible(R.id.tv_media_duration, true);
                        holder.setBackgroundRes(R.id.iv_replay, R.drawable.group_ic_video_unplay_mid);
                    } else if (bean.getFileType() == 3) {
                        holder.setVisible(R.id.iv_replay, true);
                        holder.setVisible(R.id.tv_media_duration, true);
                        holder.setBackgroundRes(R.id.iv_replay, R.drawable.group_ic_audio_unplay_mid);
                    } else {
                        holder.setVisible(R.id.iv_replay, false);
                        holder.setVisible(R.id.tv_media_duration, false);
                    }
                    holder.setText(R.id.tv_media_duration, TimeUtils.timeStamp2Date(bean.getDuration()));
                }
            }
        };

        // Three spans must stay in step with the /3 in the cell width and the position % 3 margin
        // scheme.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        // Nested scrolling is off, so the grid does not take part in the enclosing list's
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(commonAdapter);

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The guard compares with the full list. Grid positions never exceed the nine
                // shown, so every tap passes and the preview gets all attachments, not only the
                // nine displayed.
                if (position < dataBean.getAttachments().size()) {
                    startImageOrVideoReViewActivity(dataBean.getAttachments(), position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
