/*
 * Renders a search-result post whose attachments appear as a two-column grid of up to four square
 * thumbnails nested inside the post row. Each constructor lets the base class set up shared state,
 * then derives the edge length of a grid cell from the screen width. convert runs the base
 * binding, builds a fresh sub-adapter over at most four attachments and installs it with a
 * two-column grid. Tapping a cell opens the base class's preview activity over the post's full
 * attachment list, starting at the tapped index.
 */
package com.brarofen.commonlist.search.multi;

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
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.search.entity.AttachmentInfo;
import com.brarofen.commonlist.search.entity.SearchPostEntity;
import com.brarofen.commonlist.search.entity.SearchRvItemType;

import java.util.ArrayList;
import java.util.List;

public class MediaMoreMutiSearchPostListItem extends BaseSearchPostListItem implements ItemViewDelegate<SearchRvItemType> {

    public MediaMoreMutiSearchPostListItem(Activity context) {
        super(context);
        // The cell edge is half of what remains of the screen width after a 26dp allowance, so two
        // cells fit side by side; for example, a 1080px screen at 3x density gives (1080 - 78) / 2
        // = 501px. The 173dp fallback applies only when the integer division yields exactly 0.
        itemMediaWidth = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(26)) / 2;
        if (itemMediaWidth == 0) {
            itemMediaWidth = DimensionUtil.dp2px(173);
        }
    }

    public MediaMoreMutiSearchPostListItem(Activity context, int source) {
        super(context, source);

        // This uses the same formula with a 40dp allowance for the source-aware constructors; for
        // example, a 1080px screen at 3x density gives (1080 - 120) / 2 = 480px.
        itemMediaWidth = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(40)) / 2;
        if (itemMediaWidth == 0) {
            itemMediaWidth = DimensionUtil.dp2px(173);
        }

    }

    public MediaMoreMutiSearchPostListItem(Activity context, int source, OnItemClickListener onItemClickListener) {
        super(context, source, onItemClickListener);

        itemMediaWidth = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(40)) / 2;
        if (itemMediaWidth == 0) {
            itemMediaWidth = DimensionUtil.dp2px(173);
        }
    }

    /**
     * This is the edge length in pixels of each square grid cell. Java runs field initializers
     * before the rest of the constructor body, so the value the constructors assign is the one
     * that is kept.
     */
    private int itemMediaWidth = 0;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.cl_item_group_more_media;
    }

    @Override
    public boolean isForViewType(SearchRvItemType item, int position) {
        // Only rows whose tag equals 5 are claimed, and a null item never matches.
        return item != null && item.getTag() == 5;
    }

    @Override
    public void convert(ViewHolder holder, SearchRvItemType searchResult2Bean, int position) {
        // The base binding runs first, and the grid logic below only adds to what it sets.
        super.convert(holder, searchResult2Bean, position);
        if (searchResult2Bean != null && searchResult2Bean.getPostInfoBean() != null) {
            final SearchPostEntity dataBean = searchResult2Bean.getPostInfoBean();
            if (dataBean.getAttachments() == null || dataBean.getAttachments().size() == 0) {
                ((RecyclerView) holder.getView(R.id.rv_more_media)).setAdapter(null);
                return;
            }
            RecyclerView rv_more_media = holder.getView(R.id.rv_more_media);
            // Only the first four attachments are shown in the grid
            List<AttachmentInfo> allData = new ArrayList<>();
            // Copying into a new list leaves the post's own attachment list unchanged; with 7
            // attachments, the grid holds indexes 0 to 3.
            for (int i = 0; i < dataBean.getAttachments().size(); i++) {
                if (i < 4) {
                    allData.add(dataBean.getAttachments().get(i));
                }
            }
            CommonAdapter<AttachmentInfo> subAdapter = new CommonAdapter<AttachmentInfo>(mActivity, R.layout.cl_item_group_media_sub, allData) {
                @Override
                protected void convert(ViewHolder holder, AttachmentInfo attachment, int position) {
                    if (attachment == null) {
                        return;
                    }
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.getView(R.id.cd_cardview).getLayoutParams();
                    // Even positions sit in the left column and get a right margin, while odd
                    // positions get a left margin, which leaves twice the dimension as the gap
                    // between columns; for example, position 3 lands in the right column with a
                    // left margin.
                    switch (position % 2) {
                        case 0:
                            layoutParams.leftMargin = 0;
                            layoutParams.rightMargin = (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_5);
                            break;
                        case 1:
                            layoutParams.leftMargin = (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_5);
                            layoutParams.rightMargin = 0;
                            break;
                    }
                    // Width and height both take the precomputed edge, so every cell is square
                    // whatever the attachment's own size.
                    layoutParams.width = itemMediaWidth;
                    layoutParams.height = itemMediaWidth;
                    holder.getView(R.id.cd_cardview).setLayoutParams(layoutParams);
                    // A type-3 attachment without a cover shows a bundled placeholder drawable;
                    // every other case loads the cover URL center-cropped.
                    if (attachment.getFileType() == 3 && TextUtils.isEmpty(attachment.getCoverUrl())) {
                        Glide.with(mActivity).load(R.drawable.cl_bg_audio_default).into((ImageView) holder.getView(R.id.ivh_item_pic));
                    } else {
                        GlideTools.loadImageCenterCrop(mContext, attachment.getCoverUrl(), (ImageView) holder.getView(R.id.ivh_item_pic), 0, -1);

                    }
                    // Types 2 and 3 show both the replay badge and the duration, differing only in
                    // the badge background; any other type hides both.
                    if (attachment.getFileType() == 2) {
                        holder.setVisible(R.id.iv_replay, true);
                        holder.setVisible(R.id.tv_media_duration, true);
                        holder.setBackgroundRes(R.id.iv_replay, R.drawable.cl_ic_video_unplay_mid);
                    } else if (attachment.getFileType() == 3) {
                        holder.setVisible(R.id.iv_replay, true);
                        holder.setVisible(R.id.tv_media_duration, true);
                        holder.setBackgroundRes(R.id.iv_replay, R.drawable.cl_ic_audio_unplay_mid);
                    } else {
                        holder.setVisible(R.id.iv_replay, false);
                        holder.setVisible(R.id.tv_media_duration, false);
                    }
                    holder.setText(R.id.tv_media_duration, TimeUtils.timeStamp2Date(attachment.getDuration()));
                }
            };
            // A new layout manager and adapter are created on every bind, so each recycled row
            // gets a fresh two-column grid. Nested scrolling is turned off so the inner grid does
            // not scroll on its own inside the outer list.
            rv_more_media.setLayoutManager(new GridLayoutManager(mActivity, 2));
            rv_more_media.setItemAnimator(new DefaultItemAnimator());
            rv_more_media.setNestedScrollingEnabled(false);
            rv_more_media.setAdapter(subAdapter);
            subAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Grid positions line up with the first four entries of the full list, so the
                    // preview receives the whole attachment list and starts at the tapped index.
                    if (position < dataBean.getAttachments().size()) {
                        startImageOrVideoReViewActivity(dataBean.getAttachments(), position, dataBean.getPostCommentId());
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });
        }
    }
}
