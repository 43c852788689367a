/*
 * Gives typed access to the cl_layout_post_item_user_info layout. Its RelativeLayout root serves
 * both as the binding root and as the rlTop field, and seven further children sit beneath it,
 * among them two ImageViews, a RoundTextView and three TextViews. bind fills the fields by id
 * lookups in a fixed order. The first absent id ends the search with a NullPointerException, so a
 * binding is built only when every child is found. Both inflate overloads create the tree and then
 * call bind.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.GenderView;
import com.brarofen.commonlist.R;

public final class ClLayoutPostItemUserInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GenderView gv;

    @NonNull
    public final ImageView ivDelete;

    /**
     * Declared as ImageView, so any ImageView subclass carrying the riv_item_user_header id binds
     * here.
     */
    @NonNull
    public final ImageView rivItemUserHeader;

    /**
     * Refers to the root view itself, not to a separate child.
     */
    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final RoundTextView tvAttention;

    @NonNull
    public final TextView tvItemUserNikename;

    @NonNull
    public final TextView tvPostTime;

    @NonNull
    public final TextView tvState;

    private ClLayoutPostItemUserInfoBinding(@NonNull RelativeLayout rootView, @NonNull GenderView gv,
            @NonNull ImageView ivDelete, @NonNull ImageView rivItemUserHeader,
            @NonNull RelativeLayout rlTop, @NonNull RoundTextView tvAttention,
            @NonNull TextView tvItemUserNikename, @NonNull TextView tvPostTime,
            @NonNull TextView tvState) {
        this.rootView = rootView;
        this.gv = gv;
        this.ivDelete = ivDelete;
        this.rivItemUserHeader = rivItemUserHeader;
        this.rlTop = rlTop;
        this.tvAttention = tvAttention;
        this.tvItemUserNikename = tvItemUserNikename;
        this.tvPostTime = tvPostTime;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClLayoutPostItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no container layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClLayoutPostItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns this layout's root, which bind requires.
        // Attaching to parent happens on the next lines only when requested.
        View root = inflater.inflate(R.layout.cl_layout_post_item_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClLayoutPostItemUserInfoBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // Lookup order decides the error. When iv_delete and tv_state are both missing,
            // iv_delete is reported because it is checked first.
            id = R.id.gv;
            GenderView gv = ViewBindings.findChildViewById(rootView, id);
            if (gv == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.riv_item_user_header;
            ImageView rivItemUserHeader = ViewBindings.findChildViewById(rootView, id);
            if (rivItemUserHeader == null) {
                break missingId;
            }

            // The root is taken as rlTop without a lookup, so this step never breaks out. A root
            // that is not a RelativeLayout throws ClassCastException here.
            RelativeLayout rlTop = (RelativeLayout) rootView;

            id = R.id.tv_attention;
            RoundTextView tvAttention = ViewBindings.findChildViewById(rootView, id);
            if (tvAttention == null) {
                break missingId;
            }

            id = R.id.tv_item_user_nikename;
            TextView tvItemUserNikename = ViewBindings.findChildViewById(rootView, id);
            if (tvItemUserNikename == null) {
                break missingId;
            }

            id = R.id.tv_post_time;
            TextView tvPostTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPostTime == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            // rlTop and the root argument are the same object.
            return new ClLayoutPostItemUserInfoBinding((RelativeLayout) rootView, gv, ivDelete,
                    rivItemUserHeader, rlTop, tvAttention, tvItemUserNikename, tvPostTime, tvState);
        }
        // id still holds the value of the failed lookup, and getResourceName expands it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
