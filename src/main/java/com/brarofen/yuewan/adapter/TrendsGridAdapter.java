/*
 * Lays out a teacher space post's images as square grid cells, each a third of a given width minus
 * a margin, and opens a full image preview when one is tapped. setData supplies the full image
 * list, a parallel thumbnail list and the pixel width. getView loads the thumbnail for each
 * position and uses a tag on the image view to skip reloading one it already shows.
 */
package com.brarofen.yuewan.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.yuewan.R;
import com.brarofen.android.uitl.bitmap.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师空间GridView列表
 */

public class TrendsGridAdapter extends BaseAdapter {
    private ArrayList<String> users;
    private ArrayList<String> thumb;
    private Context mContext;
    /**
     * Pixel width from setData. It stays 0 until setData is called.
     */
    private int width;

    public TrendsGridAdapter(Context context) {
        mContext = context;
        users = new ArrayList<>();
        thumb = new ArrayList<>();

    }

    /**
     * Images and thumbnails match by position. The cell count comes from the image list, so the
     * thumbnail list must be at least as long.
     */
    public void setData(List<String> image, List<String> thumbStr, int pxWidth) {
        users.clear();
        users.addAll(image);
        thumb.clear();
        thumb.addAll(thumbStr);
        this.width = pxWidth;

    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View views;
        if (convertView == null) {
            holder = new ViewHolder();
            views = LayoutInflater.from(mContext).inflate(R.layout.cv_left_trends_image_item, null);
            holder.imgGridIcon = views.findViewById(R.id.img_trends_item);
            views.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            views = convertView;
        }
        // Square side = width / 3 − dp2px(20). For example, with width 1080 and dp2px(20)
        // returning 60, each side is 360 − 60 = 300 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 3 - DimensionUtil.dp2px(20.0F), width / 3 - DimensionUtil.dp2px(20.0F));
        holder.imgGridIcon.setLayoutParams(layoutParams);
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(mContext, 5));
        // The tag stores the thumbnail URL last loaded into this view. When a recycled cell
        // already holds the same URL, the Glide load is skipped, which avoids reloading the same
        // image.
        if (!thumb.get(position).equals(holder.imgGridIcon.getTag(R.id.img_trends_item))) {
            holder.imgGridIcon.setMaxHeight(width);
            Glide.with(mContext)
                    .load(thumb.get(position))
                    .apply(options)
                    .into(holder.imgGridIcon);
            holder.imgGridIcon.setTag(R.id.img_trends_item, thumb.get(position));
        }
        // Preview opens only if the router returns the user center service. It gets the full image
        // list and the tapped position, and mContext is cast to Activity, so the adapter must be
        // built with an Activity context.
        holder.imgGridIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ARouterUtil.navigationCommonUserCenterService() != null)
                    ARouterUtil.navigationCommonUserCenterService().startPreviewImageActivity((Activity) mContext, users, position);
            }
        });

        return views;
    }

    class ViewHolder {
        ImageView imgGridIcon;


    }

}
