/*
 * Binds one image post row in a multi-type post list, picked when the item's type is 1. After the
 * shared base binding, it fills a nested two-column grid with a prefix of the post's attachments,
 * sized from the screen width. Tapping a cell opens an image preview chosen by a stored flag. Cell
 * sizes are computed once by initWidthAndHeight() in every constructor and then read by each
 * convert() call and the per-bind grid adapter.
 */
package com.brarofen.group.multiItem.intation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.group.R;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.InvitationListBean;
import com.brarofen.group.bean.ReportParamsBean;
import com.brarofen.group.view.PicItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.lanrorel.mojito.Mojito;
import net.lanrorel.mojito.impl.DefaultPercentProgress;
import net.lanrorel.mojito.impl.NumIndicator;

public class PicMutiIntationListItem extends BaseIntationListItem implements ItemViewDelegate<InvitationListBean.DataBean.PostInfoBeansBean> {

    /**
     * Replaced by a new CommonAdapter on every convert(), so it only refers to the grid of the
     * most recently bound row.
     */
    private CommonAdapter adapter;

    /**
     * item宽高比是1:1 计算每个item的宽度，高度和宽度一样，所以这里计算一个高度就好了
     */
    private int widthHeightRatio;

    public PicMutiIntationListItem(Activity mActivity) {
        super(mActivity);
        initWidthAndHeight();
    }

    public PicMutiIntationListItem(Activity mActivity, String colors) {
        super(mActivity, colors);
        initWidthAndHeight();
    }

    public PicMutiIntationListItem(Activity mActivity, String colors, int firstLabelId) {
        super(mActivity, colors, firstLabelId);
        this.colors = colors;
        initWidthAndHeight();
    }

    public PicMutiIntationListItem(Activity mActivity, String color, ReportParamsBean reportParamsBean) {
        super(mActivity, color, reportParamsBean,null);
        this.colors = colors;
        initWidthAndHeight();
    }

    public PicMutiIntationListItem(Activity mActivity, String colors, OnItemClickListener onItemClickListener) {
        super(mActivity, colors, onItemClickListener);
        initWidthAndHeight();
    }

    /**
     * Example at 1080px width and density 3: maxViewWidth = 1080 - 48 * 2 = 984, and
     * widthHeightRatio = (984 - about 25) / 2, which is roughly 479px per square cell.
     */
    private void initWidthAndHeight() {
        //屏幕宽度减去两边各16dp
        maxViewWidth = DimensionUtil.screenWidth() - DimensionUtil.dp2px(16) * 2;
        //单张图片的显示高度
        maxViewHeight = DimensionUtil.dp2px(194);
        //减去item之间的间距后平分成两列
        widthHeightRatio = (maxViewWidth - DimensionUtil.dp2px(8.5f)) / 2;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_intation_item_pic;
    }

    @Override
    public boolean isForViewType(InvitationListBean.DataBean.PostInfoBeansBean item, int position) {
        // Type 1 rows are image posts. The text delegate takes type 0.
        return item != null && item.getNewsItemType() == 1;
    }

    @Override
    public void convert(final ViewHolder holder, final InvitationListBean.DataBean.PostInfoBeansBean dataBean, final int position) {
        super.convert(holder, dataBean, position);
        // With no attachments only the base fields are bound and the grid is cleared.
        if (dataBean.getAttachments() == null || dataBean.getAttachments().size() == 0) {
            RecyclerView emptyGrid = holder.getView(R.id.recyclerViewPic);
            // Recycled row views reuse this RecyclerView, so dropping the adapter stops the
            // previous post's images from showing.
            emptyGrid.setAdapter(null);
            return;
        }

        // Built fresh on each bind and captured by the span lookup and cell adapter below, so each
        // grid sees only its own post's attachments.
        final List<Attachment> attachmentShow = new ArrayList<>();
        final RecyclerView recyclerViewPic = holder.getView(R.id.recyclerViewPic);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recyclerViewPic.getLayoutParams();
        // More than three attachments gives a 2x2 grid of the first four. Two or three give one
        // row of the first two, so a third image is not shown. One gives a single full-width cell
        // of maxViewHeight.
        if (dataBean.getAttachments().size() > 3) {
            //取前四个
            attachmentShow.addAll(dataBean.getAttachments().subList(0, 4));
            //两行的高度再加上分割线的间距
            layoutParams.height = widthHeightRatio * 2 + DimensionUtil.dp2px(8);
            layoutParams.width = maxViewWidth;
        } else if (dataBean.getAttachments().size() >= 2) {
            //取前两个
            attachmentShow.addAll(dataBean.getAttachments().subList(0, 2));
            layoutParams.height = widthHeightRatio;
            layoutParams.width = maxViewWidth;
        } else if (dataBean.getAttachments().size() == 1) {
            //取第一个
            attachmentShow.addAll(dataBean.getAttachments().subList(0, 1));
            layoutParams.height = maxViewHeight;
            layoutParams.width = maxViewWidth;
        }

        // The outer grid size is set before the cells are laid out, so the cells' square sizes fit
        // inside it.
        recyclerViewPic.setLayoutParams(layoutParams);

        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A single image spans both columns so it can use the full width. Otherwise each
                // cell takes one column.
                if (attachmentShow.size() == 1) {
                    return 2;
                }
                return 1;
            }
        });

        adapter = new CommonAdapter<Attachment>(mActivity, R.layout.item_home_intation_item_pic_item, attachmentShow) {
            @Override
            protected void convert(ViewHolder viewHolder, Attachment attachment, int position) {
                ImageView iv_single_media = viewHolder.getView(R.id.iv_single_media);
                CardView cd_single_media = viewHolder.getView(R.id.cd_single_media);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cd_single_media.getLayoutParams();


                // Multi-image cells are square at widthHeightRatio. A lone image uses the full
                // maxViewWidth x maxViewHeight box set on the outer grid.
                if (attachmentShow.size() > 1) {
                    layoutParams.height = widthHeightRatio;
                    layoutParams.width = widthHeightRatio;
                } else {
                    layoutParams.height = maxViewHeight;
                    layoutParams.width = maxViewWidth;
                }
                cd_single_media.setLayoutParams(layoutParams);


                GlideTools.loadImageCenterCrop(mActivity, attachment.getCoverUrl(), iv_single_media, true, 0,
                        -1);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // The grid position indexes the full attachment list directly. This matches
                // because the shown list is always a prefix starting at index 0.
                if (TextUtils.isEmpty(dataBean.getAttachments().get(position).getFileUrl())) return;

                // The flag defaults to true, so the Mojito viewer is used unless the stored value
                // turns it off.
                if (MmkvDataUtils.getInstance().readBoolean("share_element", true)) {
                    ArrayList<String> list = new ArrayList<>();
                    ArrayList<String> orginPic = new ArrayList<>();

                    // All attachments are passed, not only the up to four shown. Cover URLs and
                    // file URLs are kept in two lists paired by index.
                    List<Attachment> pictureDatas = dataBean.getAttachments();
                    for (Attachment pictureData : pictureDatas) {
                        String uri1 = pictureData.getCoverUrl();
                        String orgin = pictureData.getFileUrl();
                        list.add(uri1);
                        orginPic.add(orgin);
                    }

                    Mojito.Companion.start(mActivity, builder -> {
                        builder.urls(list,orginPic);
                        // Gives the viewer the grid and the cell image id so it can find the
                        // on-screen view for the opened position.
                        builder.views(recyclerViewPic, R.id.iv_single_media);
                        builder.setIndicator(new NumIndicator());
                        builder.position(position);
                        builder.progressLoader(DefaultPercentProgress::new);
                        // The builder is a Kotlin lambda that returns Unit, so the Java side must
                        // return null.
                        return null;
                    });
                    addPostBrowse(dataBean.getPostCommentId());
                }else{
                    startImageOrVideoReViewActivity(dataBean.getAttachments(), position, dataBean.getPostCommentId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerViewPic.setLayoutManager(manager);
        // convert() runs on every rebind of a recycled row, so the check keeps decorations from
        // stacking and the spacing from growing.
        if (recyclerViewPic.getItemDecorationCount() == 0) {
            recyclerViewPic.addItemDecoration(new PicItemDecoration());
        }
        recyclerViewPic.setAdapter(adapter);
        // Nested scrolling is off so the grid does not take scroll gestures from the outer list.
        recyclerViewPic.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();
    }
}
