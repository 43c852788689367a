/*
 * Feeds activity entries into a banner carousel. Each item view holds two alternative layouts:
 * entries with pid 4 fill rl_two with styled texts, an image or SVGA, and a recolored progress
 * bar, while all other entries fill rl_one with an image or SVGA and an optional animated red dot.
 * The update methods edit the inherited mDatas list in place and then notify the adapter. Attach
 * and detach callbacks restart and stop the red-dot animation so it only plays while the item is
 * on screen.
 */
package com.brarofen.chatroom.adapter;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ActivitysDataBean;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ActivitysBannerAdapter extends BannerAdapter<ActivitysDataBean, ActivitysBannerHolder> {

    /**
     * Used for Glide loads in onBindView and handed to each created holder.
     */
    private final Context context;

    public ActivitysBannerAdapter(List<ActivitysDataBean> mDatas, Context context) {
        super(mDatas);
        this.context = context;

    }

    /**
     * Keeps the same mDatas list object and copies the new entries into it, then redraws
     * everything.
     */
    public void updateData(List<ActivitysDataBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * The slot is replaced only when index is below the current size, but a full refresh is issued
     * either way.
     */
    public void updateData(int index, ActivitysDataBean data) {
        if (index < mDatas.size()) {
            mDatas.set(index, data);
        }
        notifyDataSetChanged();
    }

    /**
     * Out-of-range indexes at or above the size are ignored without any refresh.
     */
    public void removeData(int index) {
        if (index < mDatas.size()) {
            mDatas.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends at the end and reports a single insertion at the new last position; for example,
     * growing from 3 to 4 items notifies position 3.
     */
    public void addData(ActivitysDataBean data) {
        mDatas.add(data);
        notifyItemInserted(mDatas.size() - 1);
    }

    //创建ViewHolder
    @Override
    public ActivitysBannerHolder onCreateHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatroom_activitys, parent, false);
        return new ActivitysBannerHolder(view, context);
    }


    @Override
    public void onBindView(ActivitysBannerHolder holder, ActivitysDataBean data, int position, int size) {

        // A null entry leaves the recycled holder showing whatever it was last bound to.
        if (data != null) {
            // pid 4 selects the progress-style layout rl_two; every other pid uses rl_one.
            if (data.getPid() == 4) {
                // With no title block, the title is blanked and set to 10sp. Otherwise content,
                // color and size are each applied only when present, so a missing field keeps the
                // value from the holder's previous binding.
                if (data.getText() == null || data.getText().getApp_name_text() == null) {
                    holder.tv_tital.setText("");
                    holder.tv_tital.setTextSize(10F);
                } else {
                    if (!TextUtils.isEmpty(data.getText().getApp_name_text().getContent())) {
                        holder.tv_tital.setText(data.getText().getApp_name_text().getContent());
                    }
                    if (!TextUtils.isEmpty(data.getText().getApp_name_text().getColor())) {
                        // The color string is parsed with "#ffffff" passed as the fallback.
                        holder.tv_tital.setTextColor(ColorUtils.parseColor(data.getText().getApp_name_text().getColor(), "#ffffff"));
                    }
                    if (data.getText().getApp_name_text().getSize() > 0) {
                        holder.tv_tital.setTextSize(data.getText().getApp_name_text().getSize());
                    }
                }
                // The left text follows the same pattern as the title, with 8sp used when its
                // block is missing.
                if (data.getText() == null || data.getText().getApp_left_text() == null) {
                    holder.tv_paiming_tital.setText("");
                    holder.tv_paiming_tital.setTextSize(8F);
                } else {

                    if (!TextUtils.isEmpty(data.getText().getApp_left_text().getContent())) {
                        holder.tv_paiming_tital.setText(data.getText().getApp_left_text().getContent());
                    }
                    if (!TextUtils.isEmpty(data.getText().getApp_left_text().getColor())) {
                        holder.tv_paiming_tital.setTextColor(ColorUtils.parseColor(data.getText().getApp_left_text().getColor(), "#ffffff"));
                    }
                    if (data.getText().getApp_left_text().getSize() > 0) {
                        holder.tv_paiming_tital.setTextSize(data.getText().getApp_left_text().getSize());
                    }
                }
                // The right text follows the same pattern, also defaulting to 8sp.
                if (data.getText() == null || data.getText().getApp_right_text() == null) {
                    holder.tv_paiming_num.setText("");
                    holder.tv_paiming_num.setTextSize(8F);
                } else {
                    if (!TextUtils.isEmpty(data.getText().getApp_right_text().getContent())) {
                        holder.tv_paiming_num.setText(data.getText().getApp_right_text().getContent());
                    }
                    if (!TextUtils.isEmpty(data.getText().getApp_right_text().getColor())) {
                        holder.tv_paiming_num.setTextColor(ColorUtils.parseColor(data.getText().getApp_right_text().getColor(), "#ffffff"));
                    }
                    if (data.getText().getApp_right_text().getSize() > 0) {
                        holder.tv_paiming_num.setTextSize(data.getText().getApp_right_text().getSize());
                    }
                }
                // An image URL takes priority over an SVGA URL. When both are empty, neither
                // view's visibility is changed.
                if (!TextUtils.isEmpty(data.getAppimg())) {
                    GlideTools.loadImageCenterCrop(context, data.getAppimg(), holder.iv_gallry_two, 0, R.color.room_transparent);
                    holder.svga_gallry_two.setVisibility(View.GONE);
                    holder.iv_gallry_two.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(data.getAppsvga())) {
                    holder.iv_gallry_two.setVisibility(View.GONE);
                    holder.svga_gallry_two.setVisibility(View.VISIBLE);
                    holder.svga_gallry_two.setTag(SVGAImageView.SvgaCompanion.getSkip_DetachedFromWindow());
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), holder.svga_gallry_two, data.getAppsvga());
                }
                // Progress is expressed in thousandths of maxscore. For example, score 37 of 120
                // gives 37*1000/120 = 308. The 1000L forces long arithmetic so large scores do not
                // overflow int.
                int total_num = data.getMaxscore();
                int finish_num = data.getScore();
                if (total_num > 0) {
                    long tempNum = (finish_num * 1000L / total_num);
                    // The value is capped at 1000, and zero or negative values become 1. When
                    // maxscore is 0 or less, the bar keeps its previous progress.
                    tempNum = tempNum > 1000L ? 1000L : tempNum;
                    tempNum = tempNum <= 0L ? 1 : tempNum;
                    holder.pb_progress.setProgress((int) tempNum);
                }
                // Recoloring happens only when the bar's drawable is a layer list whose layers
                // have the expected drawable types; otherwise the XML colors stay in effect.
                Drawable progressDrawable = holder.pb_progress.getProgressDrawable();
                if (progressDrawable instanceof LayerDrawable) {
                    // The track layer is found by android.R.id.background, with "#4d000000" passed
                    // as the parse fallback.
                    if (data.getText() != null && data.getText().getApp_progress_color() != null && !TextUtils.isEmpty(data.getText().getApp_progress_color().getColor())) {
                        Drawable bgLayerDrawable = ((LayerDrawable) progressDrawable).findDrawableByLayerId(android.R.id.background);
                        if (bgLayerDrawable instanceof GradientDrawable) {
                            GradientDrawable bgDrawable = (GradientDrawable) bgLayerDrawable;
                            //注：使用Android的Api设置shape的颜色，则必须在包含该shape的xml中使用<solid android:color="@android:color/white" />标签
                            bgDrawable.setColor(ColorUtils.parseColor(data.getText().getApp_progress_color().getColor(),"#4d000000"));
                        }
                    }
                    if (data.getText() != null && data.getText().getApp_cover_color() != null && !TextUtils.isEmpty(data.getText().getApp_cover_color().getColor())) {
                        // The filled part is a ClipDrawable found by android.R.id.progress; its
                        // inner GradientDrawable is recolored, with "#FFA0C2" passed as the
                        // fallback.
                        Drawable progressLayerDrawable = ((LayerDrawable) progressDrawable).findDrawableByLayerId(android.R.id.progress);
                        if (progressLayerDrawable instanceof ClipDrawable) {
                            ClipDrawable progressClipDrawable = (ClipDrawable) progressLayerDrawable;
                            if (progressClipDrawable.getDrawable() instanceof GradientDrawable) {
                                GradientDrawable progressDrawable2 = (GradientDrawable) progressClipDrawable.getDrawable();
                                //注：使用Android的Api设置shape的颜色，则必须在包含该shape的xml中使用<solid android:color="@android:color/white" />标签
                                progressDrawable2.setColor(ColorUtils.parseColor(data.getText().getApp_cover_color().getColor(),"#FFA0C2"));
                            }
                        }
                    }
                }
                // Only one of the two layouts is shown per item, so a recycled holder switches
                // cleanly between kinds.
                holder.rl_two.setVisibility(View.VISIBLE);
                holder.rl_one.setVisibility(View.GONE);
            } else {
                // Same image-over-SVGA priority as rl_two, but with an extra fallback branch.
                if (!TextUtils.isEmpty(data.getAppimg())) {
                    GlideTools.loadImageCenterCrop(context, data.getAppimg(), holder.iv_gallry_one, 0, R.color.room_transparent);
                    holder.svga_gallry_one.setVisibility(View.GONE);
                    holder.iv_gallry_one.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(data.getAppsvga())) {
                    holder.iv_gallry_one.setVisibility(View.GONE);
                    holder.svga_gallry_one.setVisibility(View.VISIBLE);
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), holder.svga_gallry_one, data.getAppsvga());
                } else {
                    // When both URLs are empty, the loader is still called with an empty URL and
                    // the image view is shown, rather than leaving an SVGA visible from an earlier
                    // binding.
                    GlideTools.loadImageCenterCrop(context, "", holder.iv_gallry_one, 0, R.color.room_transparent);
                    holder.svga_gallry_one.setVisibility(View.GONE);
                    holder.iv_gallry_one.setVisibility(View.VISIBLE);
                }
                // The red dot plays the red_dot.svga asset. When the flag is off, the dot is
                // hidden and its animation is stopped.
                if (data.isRed_dot()) {
                    holder.rtv_msg_tip.setVisibility(View.VISIBLE);
                    SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.Companion.shareParser(), "red_dot.svga", holder.rtv_msg_tip);
                } else {
                    holder.rtv_msg_tip.setVisibility(View.GONE);
                    holder.rtv_msg_tip.stopAnimation(true);
                }
                holder.rl_one.setVisibility(View.VISIBLE);
                holder.rl_two.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Detach stops the dot animation, so a visible dot has to be restarted whenever its item comes
     * back on screen.
     */
    @Override
    public void onViewAttachedToWindow(ActivitysBannerHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.rtv_msg_tip.getVisibility() == View.VISIBLE) {
            holder.rtv_msg_tip.startAnimation();
        }
    }

    /**
     * Stops the dot animation while the item is off screen; onViewAttachedToWindow restarts it.
     */
    @Override
    public void onViewDetachedFromWindow(ActivitysBannerHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.rtv_msg_tip.stopAnimation(false);
    }


}
