/*
 * Banner page holder that builds a center-cropped ImageView in code and loads each page's data,
 * converted with toString, as an image address through Glide.
 */
package com.brarofen.yuewan.multiitem.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brarofen.android.widget.convenientbanner.holder.Holder;

public class NetworkImageHolderView implements Holder<Object> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        //你可以通过layout文件来创建，也可以像我一样用代码创建，
        // 不一定是Image，任何控件都可以进行翻页
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        // createView must have run first because it sets imageView; a null data throws at toString
        // before Glide is reached.
        Glide.with(imageView.getContext())
                .load(data.toString())
                .into(imageView);
    }
}
