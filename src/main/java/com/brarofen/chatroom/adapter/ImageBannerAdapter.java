package com.brarofen.chatroom.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.adapter.banner.chatroom.ImageHolder;
import com.brarofen.game.bean.ShopsInfoBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * The shop's pack banner: one page per product, showing the product's icon.
 */
public class ImageBannerAdapter extends BannerAdapter<ShopsInfoBean.ProductBean, ImageHolder> {
    private final Context context;

    public ImageBannerAdapter(List<ShopsInfoBean.ProductBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, ShopsInfoBean.ProductBean data, int position, int size) {
        GlideTools.loadImageCenterCrop(context, data.getProductIcon(), holder.imageView, 0, -1);
    }
}
