/*
 * Feeds a list of BannerBean items into a banner carousel, one full-size center-cropped ImageView
 * per item. onCreateHolder builds the view, onBindView loads each item's picture into it through
 * GlideTools, and updateData replaces the whole list and redraws every page.
 */
package com.brarofen.common.adapter.banner.chatroom;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonlist.entity.BannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<BannerBean, ImageHolder> {
    /**
     * Kept from the constructor and passed to the image loader on every bind, instead of the
     * parent's context that is used when creating views.
     */
    private final Context context;

    public ImageBannerAdapter(List<BannerBean> datas,Context context) {
        super(datas);
        this.context = context;
    }

    public void updateData(List<BannerBean> beans){
        mDatas.clear();
        mDatas.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerBean data, int position, int size) {
        GlideTools.loadImageCenterCrop(context,data.getPic(),holder.imageView,0,-1);
    }
}
