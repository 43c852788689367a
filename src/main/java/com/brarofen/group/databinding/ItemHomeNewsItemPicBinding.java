/*
 * Binds the item_home_news_item_pic layout, whose LinearLayout root holds six required children: a
 * CardView, a FrameLayout, two ImageViews, a TextView and a SpannableFoldTextView. The inflate
 * overloads inflate the layout and defer to bind, which looks up the children in a fixed order
 * inside a labeled block. The first null lookup breaks out to a single throw, and only a full set
 * reaches the private constructor, so no public field is ever null.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;

public final class ItemHomeNewsItemPicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cdCardview;

    @NonNull
    public final FrameLayout flPicNum;

    @NonNull
    public final ImageView ivSingleMedia;

    @NonNull
    public final SpannableFoldTextView tvContent;

    @NonNull
    public final TextView tvItemPicNum;

    @NonNull
    public final ImageView viewLine;

    /**
     * Private, so the only way to get an instance is through bind after all six views are found.
     */
    private ItemHomeNewsItemPicBinding(@NonNull LinearLayout rootView, @NonNull CardView cdCardview, @NonNull FrameLayout flPicNum, @NonNull ImageView ivSingleMedia, @NonNull SpannableFoldTextView tvContent, @NonNull TextView tvItemPicNum, @NonNull ImageView viewLine) {
        this.rootView = rootView;
        this.cdCardview = cdCardview;
        this.flPicNum = flPicNum;
        this.ivSingleMedia = ivSingleMedia;
        this.tvContent = tvContent;
        this.tvItemPicNum = tvItemPicNum;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeNewsItemPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeNewsItemPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params without attaching; attaching afterwards keeps root as
        // the inflated view, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_news_item_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeNewsItemPicBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup assigns id first, so the value left at a break is the failing one; with both
        // fl_pic_num and view_line absent, the break after fl_pic_num fires and view_line is never
        // searched.
        missingId: {
            id = R.id.cd_cardview;
            CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
            if (cdCardview == null) {
                break missingId;
            }

            id = R.id.fl_pic_num;
            FrameLayout flPicNum = ViewBindings.findChildViewById(rootView, id);
            if (flPicNum == null) {
                break missingId;
            }

            id = R.id.iv_single_media;
            ImageView ivSingleMedia = ViewBindings.findChildViewById(rootView, id);
            if (ivSingleMedia == null) {
                break missingId;
            }

            id = R.id.tv_content;
            SpannableFoldTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_item_pic_num;
            TextView tvItemPicNum = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPicNum == null) {
                break missingId;
            }

            id = R.id.view_line;
            ImageView viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the layout root is of another
            // type.
            return new ItemHomeNewsItemPicBinding((LinearLayout) rootView, cdCardview, flPicNum,
                    ivSingleMedia, tvContent, tvItemPicNum, viewLine);
        }
        // One throw site serves all six lookups, and getResourceName turns the int id back into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
