/*
 * Holds the single image view of a card item, which TeacherCardBannerAdapter fills on each bind.
 */
package com.brarofen.chatroom.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.R;

public class TeacherCardHolder extends RecyclerView.ViewHolder {

    public ImageView ivCardItem;

    public TeacherCardHolder(View view) {
        super(view);

        this.ivCardItem = (ImageView) view.findViewById(R.id.ivCardItem);
    }


}
