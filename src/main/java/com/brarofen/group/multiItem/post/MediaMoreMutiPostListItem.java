/*
 * Renders a post whose attachmentType is 5 as a nested RecyclerView of at most nine media cells,
 * below the common post views that BasePostListItem.convert binds first. Each constructor calls
 * initMediaWidth, which computes two cell widths once from the screen width. On every bind,
 * convert builds a new CommonAdapter and picks a vertical list or a two- or three-column grid. It
 * then sizes each cell either from those widths or from the attachment's own dimensions. Tapping a
 * cell opens either the review activity or the Mojito viewer for the post's attachments, depending
 * on the stored share_element flag.
 */
package com.brarofen.group.multiItem.post;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.group.R;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.PostInfoBean;

import java.util.ArrayList;
import java.util.List;

import net.lanrorel.mojito.Mojito;
import net.lanrorel.mojito.impl.DefaultPercentProgress;
import net.lanrorel.mojito.impl.NumIndicator;

/**
 * 多媒体-图片
 * 多张图片
 */
public class MediaMoreMutiPostListItem extends BasePostListItem implements ItemViewDelegate<PostInfoBean> {
     //两列显示时的图片宽度
    private int itemMediaWidthInFour = 0 ;
    //三列显示时的图片宽度
    private int itemMediaWidthUpFour = 0 ;
    //图片数量超过该值时按三列显示
    private int maxRowCount = 4 ;

    public MediaMoreMutiPostListItem(Activity mActivity) {
        super(mActivity);
        initMediaWidth();
    }

    public MediaMoreMutiPostListItem(Activity mActivity, int source) {
        super(mActivity, source);
        initMediaWidth();
    }

    public MediaMoreMutiPostListItem(Activity mActivity, int source, int firstLabelId) {
        super(mActivity, source, firstLabelId);
        initMediaWidth();
    }

    public MediaMoreMutiPostListItem(Activity mActivity, int source, OnItemClickListener onItemClickListener) {
        super(mActivity, source, onItemClickListener);
        initMediaWidth();
    }

    /**
     * Cell width is (screen width − side padding) / columns, and the padding is larger when
     * PlatformUtil reports "164". For example, with a 1080px screen and dp2px(40.0F) = 120,
     * two-column cells are (1080 − 120) / 2 = 480px; with dp2px(42.0F) = 126, three-column cells
     * are (1080 − 126) / 3 = 318px.
     */
    private void initMediaWidth() {
        int viewWidth = DimensionUtil.screenWidth();
        boolean isTxcApp = "164".equals(PlatformUtil.getPlatform());
        // Setting maxRowCount to 1 puts any post with two or more items in the three-column grid,
        // instead of only posts with more than four.
        if (isTxcApp){
            maxRowCount = 1 ;
        }
        itemMediaWidthInFour = (viewWidth - DimensionUtil.dp2px((isTxcApp?50.0F:40.0F))) / 2 ;
        // Only an exact 0 falls back to the fixed 167dp; the three-column width below falls back
        // to 108dp in the same way.
        if (itemMediaWidthInFour == 0){
            itemMediaWidthInFour = DimensionUtil.dp2px(167.0F) ;
        }
        itemMediaWidthUpFour = (viewWidth - DimensionUtil.dp2px((isTxcApp?58.0F:42.0F))) / 3 ;
        if (itemMediaWidthUpFour == 0){
            itemMediaWidthUpFour = DimensionUtil.dp2px(108.0F) ;
        }
    }

    @Override
    public int getItemViewLayoutId() {
        if ("164".equals(PlatformUtil.getPlatform())){
            return R.layout.item_group_more_media_txc;
        }else {
            return R.layout.item_group_more_media;
        }
    }
    /**
     * Claims only posts with attachmentType 5; the sibling delegates shown here take 1, 0 and 101.
     */
    @Override
    public boolean isForViewType(PostInfoBean item, int position) {
        return item != null && item.getAttachmentType() ==  5;
    }

    @Override
    public void convert(final ViewHolder holder, final PostInfoBean dataBean, final int position) {
        super.convert(holder, dataBean, position);
        // Holders are recycled, so the adapter is cleared here; otherwise a post without
        // attachments would keep showing the previous post's cells.
        if(dataBean.getAttachments() == null || dataBean.getAttachments().size() == 0){
            ((RecyclerView) holder.getView(R.id.rv_more_media)).setAdapter(null);
            return;
        }
        final boolean isTxcApp = "164".equals(PlatformUtil.getPlatform());
        final RecyclerView rv_more_pic = (RecyclerView) holder.getView(R.id.rv_more_media);
        // listPic is a prefix of the attachments with at most nine entries. A cell index in the
        // inner adapter is therefore also a valid index into getAttachments().
        List<Attachment> listPic = new ArrayList<>();
        for (int i = 0; i < dataBean.getAttachments().size(); i++) {
            //最多取前9个附件
            if (i < 9) {
                listPic.add(dataBean.getAttachments().get(i));
            }
        }
        final CommonAdapter<Attachment> adapter = new CommonAdapter<Attachment>(
                mActivity,R.layout.item_group_media_sub, listPic) {
            @Override
            protected void convert(ViewHolder holder, Attachment attachment, int pos) {
                if (attachment == null) {
                    return;
                }
                // This flag is set only in the unknown-size branch, where it switches the load to
                // fit-XY so the image keeps full width and its natural height.
                boolean isAdjustViewBounds = false;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.getView(R.id.cd_cardview).getLayoutParams();
                // In this mode the cells are stacked full width at maxViewWidth; in every other
                // case each cell is a fixed square in a grid.
                if (source == 1&&mPostType ==1) {
                     //首页普通类型(动态)由图片容器(横向)固定宽度，高度自适应
                    if (attachment.getWidth()<=0 || attachment.getHeight()<=0){
                        // 宽高未知时图片铺满展示，设置imageview适应父容器大小,layout_width="match_parent"layout_height="wrap_content"
                        isAdjustViewBounds = true ;
                        layoutParams.width = maxViewWidth ;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        FrameLayout.LayoutParams innerParams = (FrameLayout.LayoutParams) holder.getView(R.id.ivh_item_pic).getLayoutParams();
                        innerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        innerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        ((ImageView)holder.getView(R.id.ivh_item_pic)).setAdjustViewBounds(true);
                    }else {
                        //按图片宽高比计算高度
                        layoutParams.width = maxViewWidth ;
                        // Height keeps the aspect ratio: for an 800×600 attachment and
                        // maxViewWidth 900, the height is 600 × 900 / 800 = 675px.
                        layoutParams.height = (int) ((attachment.getHeight()*maxViewWidth) / (float) (attachment.getWidth())) ;
                    }
                }else {
                    // More than maxRowCount items (4 by default) means three columns, so 5 items
                    // give a 3-wide grid and 4 items a 2-wide grid. This matches the span count
                    // given to GridLayoutManager below.
                    if (listPic.size() > maxRowCount) {
                        // Outer edges get no margin and both gutters come out equal: the first
                        // column's right (dimen_4) plus the middle column's left (dimen_2) equals
                        // the middle's right (dimen_2) plus the third column's left (dimen_4). The
                        // "164" variants use 6 and 3 in the same way.
                        if (pos % 3 == 0) {
                            layoutParams.leftMargin = 0;
                            layoutParams.rightMargin = (int) ResUtil.getDimension(isTxcApp?com.brarofen.android.R.dimen.dimen_6:com.brarofen.android.R.dimen.dimen_4);
                        } else if (pos % 3 == 1) {
                            layoutParams.leftMargin = (int) ResUtil.getDimension(isTxcApp?com.brarofen.android.R.dimen.dimen_3:com.brarofen.android.R.dimen.dimen_2);
                            layoutParams.rightMargin = (int) ResUtil.getDimension(isTxcApp?com.brarofen.android.R.dimen.dimen_3:com.brarofen.android.R.dimen.dimen_2);
                        } else if (pos % 3 == 2) {
                            layoutParams.leftMargin = (int) ResUtil.getDimension(isTxcApp?com.brarofen.android.R.dimen.dimen_6:com.brarofen.android.R.dimen.dimen_4);
                            layoutParams.rightMargin = 0;
                        }
                        layoutParams.topMargin = (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_3);
                        layoutParams.bottomMargin = (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_3);
                        layoutParams.width = itemMediaWidthUpFour;
                        layoutParams.height = itemMediaWidthUpFour;
                    } else {
                        // In two columns, each side of the single gap gets dimen_5 and the outer
                        // edges stay flush.
                        if (pos % 2 == 0) {
                            layoutParams.leftMargin = 0;
                            layoutParams.rightMargin = (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_5);
                        } else if (pos % 2 == 1) {
                            layoutParams.leftMargin = (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_5);
                            layoutParams.rightMargin = 0;
                        }
                        layoutParams.topMargin = (int) ResUtil.getDimension(isTxcApp?com.brarofen.android.R.dimen.dimen_3:com.brarofen.android.R.dimen.dimen_4);
                        layoutParams.bottomMargin = (int) ResUtil.getDimension(isTxcApp?com.brarofen.android.R.dimen.dimen_3:com.brarofen.android.R.dimen.dimen_4);
                        layoutParams.width = itemMediaWidthInFour;
                        layoutParams.height = itemMediaWidthInFour;
                    }
                }
                holder.getView(R.id.cd_cardview).setLayoutParams(layoutParams);
                // An audio item (fileType 3) that has no cover shows the bundled audio background
                // instead of loading an empty URL.
                if (attachment.getFileType() == 3 && TextUtils.isEmpty(attachment.getCoverUrl())) {
                    Glide.with(mActivity).load(R.drawable.group_bg_audio_default).into((ImageView) holder.getView(R.id.ivh_item_pic));
                } else {
                    if (isAdjustViewBounds){
                        GlideTools.loadImageFitXy(mContext, attachment.getCoverUrl(), (ImageView) holder.getView(R.id.ivh_item_pic));
                    }else {
                        GlideTools.loadImageCenterCrop(mContext, attachment.getCoverUrl(), (ImageView) holder.getView(R.id.ivh_item_pic),0,com.brarofen.android.R.color.base_f2f0f2);
                    }
                }
                // Video (2) and audio (3) cells show the overlay icon and the duration, and any
                // other type hides both. The duration text is still set on every bind.
                if (attachment.getFileType() == 2) {
                    holder.setVisible(R.id.iv_replay, true);
                    holder.setVisible(R.id.tv_media_duration, true);
                    holder.setBackgroundRes(R.id.iv_replay, R.drawable.group_ic_video_unplay_mid);
                }else if (attachment.getFileType() == 3) {
                    holder.setVisible(R.id.iv_replay, true);
                    holder.setVisible(R.id.tv_media_duration, true);
                    holder.setBackgroundRes(R.id.iv_replay, R.drawable.group_ic_audio_unplay_mid);
                } else {
                    holder.setVisible(R.id.iv_replay, false);
                    holder.setVisible(R.id.tv_media_duration, false);
                }
                holder.setText(R.id.tv_media_duration, TimeUtils.timeStamp2Date(attachment.getDuration()));
            }
        };
        // The layout manager must agree with the sizing branch above: a vertical list for
        // full-width cells, otherwise a grid whose span (3 or 2) comes from the same maxRowCount
        // test.
        if (source == 1 && mPostType == 1){
            rv_more_pic.setLayoutManager(new LinearLayoutManager(mActivity));
        }else {
            rv_more_pic.setLayoutManager(new GridLayoutManager(mActivity, listPic.size() > maxRowCount ? 3 : 2));
        }
        rv_more_pic.setItemAnimator(new DefaultItemAnimator());
        rv_more_pic.setNestedScrollingEnabled(false);
        rv_more_pic.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position is the inner cell index. A tap is ignored when the post has no
                // userInfo, because both branches use its user id.
                if (position < dataBean.getAttachments().size() && dataBean.getUserInfo() != null){
                    // share_element defaults to true, so the Mojito viewer is used unless false
                    // was stored.
                    if(!MmkvDataUtils.getInstance().readBoolean("share_element",true)){
                        startImageOrVideoReViewActivity(dataBean.getUserInfo().getUserId(),dataBean.getAttachments(),position,dataBean.getPostCommentId());
                    }else {
                    //调用图片查看器
                    ArrayList<String> coverList = new ArrayList<>();
                    // The cover and file URL lists are filled in step from every attachment, not
                    // only the nine shown, so the viewer's page at position matches the tapped
                    // cell.
                    ArrayList<String> urlList = new ArrayList<>();
                    for (Attachment item : dataBean.getAttachments()) {
                        String coverUrl = item.getCoverUrl();
                        String url = item.getFileUrl();
                        coverList.add(coverUrl);
                        urlList.add(url);
                    }
                    // The callback returns null because the Kotlin function type needs a return
                    // value. views() ties the viewer to the ivh_item_pic views inside rv_more_pic.
                    Mojito.Companion.start(mActivity, builder -> {
                        builder.urls(coverList,urlList);
                        builder.views(rv_more_pic,R.id.ivh_item_pic);
                        builder.setIndicator(new NumIndicator());
                        builder.position(position);
                        builder.progressLoader(DefaultPercentProgress::new);
                        return null;
                    });
                    // Browse and report calls are made only in this viewer branch.
                    addPostBrowse(dataBean.getPostCommentId());
                    //点击多图查看
                    addReport(dataBean.getUserInfo().getUserId(),dataBean.getPostCommentId(),"view");
                }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
