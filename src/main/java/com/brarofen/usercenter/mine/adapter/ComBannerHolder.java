/*
 * Wraps a banner page whose root view must itself be an ImageView, as
 * ComBannerAdapter.onCreateHolder builds it, since the constructor casts it.
 */
package com.brarofen.usercenter.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ComBannerHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ComBannerHolder(View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
