/*
 * Wraps the banner's ImageView; the constructor casts the given view, so passing anything but an
 * ImageView throws ClassCastException.
 */
package com.brarofen.common.adapter.banner.chatroom;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(@NonNull View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
