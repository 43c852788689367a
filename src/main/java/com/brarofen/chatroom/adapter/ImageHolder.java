/*
 * Holder whose item view is itself the ImageView; any other view type makes the constructor's cast
 * fail.
 */
package com.brarofen.chatroom.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ImageHolder(View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
