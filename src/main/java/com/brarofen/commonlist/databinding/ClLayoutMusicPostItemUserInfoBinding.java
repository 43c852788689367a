/*
 * Binds the cl_layout_music_post_item_user_info layout, a RelativeLayout root with sex, age and
 * name views, an avatar and an attention button. Either inflate overload builds the tree and
 * passes it to bind. bind finds six children by id in a fixed order and fills rlTop from the root
 * itself. The first child that is not found makes bind throw NullPointerException with its
 * resource name, so every field of a returned holder is set.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.commonlist.R;

public final class ClLayoutMusicPostItemUserInfoBinding implements ViewBinding {
    /**
     * Root returned by getRoot; rlTop is the same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivItemUserSex;

    @NonNull
    public final LinearLayout llSex;

    /**
     * Stored as a RoundImageView, so the view under R.id.riv_item_user_header must be of that type
     * or bind throws ClassCastException.
     */
    @NonNull
    public final RoundImageView rivItemUserHeader;

    /**
     * Not found by id: bind casts the root into this field, so it always equals rootView.
     */
    @NonNull
    public final RelativeLayout rlTop;

    /**
     * Stored as a RoundTextView, so the view under R.id.tv_attention must be of that type.
     */
    @NonNull
    public final RoundTextView tvAttention;

    @NonNull
    public final TextView tvItemUserAge;

    @NonNull
    public final TextView tvItemUserNikename;

    private ClLayoutMusicPostItemUserInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivItemUserSex, @NonNull LinearLayout llSex,
            @NonNull RoundImageView rivItemUserHeader, @NonNull RelativeLayout rlTop,
            @NonNull RoundTextView tvAttention, @NonNull TextView tvItemUserAge,
            @NonNull TextView tvItemUserNikename) {
        this.rootView = rootView;
        this.ivItemUserSex = ivItemUserSex;
        this.llSex = llSex;
        this.rivItemUserHeader = rivItemUserHeader;
        this.rlTop = rlTop;
        this.tvAttention = tvAttention;
        this.tvItemUserAge = tvItemUserAge;
        this.tvItemUserNikename = tvItemUserNikename;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClLayoutMusicPostItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root stays unattached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClLayoutMusicPostItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout params to the root; attaching is done only below, and only when
        // attachToParent is true with a non-null parent.
        View root = inflater.inflate(R.layout.cl_layout_music_post_item_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClLayoutMusicPostItemUserInfoBinding bind(@NonNull View rootView) {
        // After a break, id holds the first id whose lookup returned null.
        int id;
        missingId: {
            id = R.id.iv_item_user_sex;
            // Returns null when no descendant of the root carries this id.
            ImageView ivItemUserSex = ViewBindings.findChildViewById(rootView, id);
            if (ivItemUserSex == null) {
                break missingId;
            }

            id = R.id.ll_sex;
            LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
            if (llSex == null) {
                break missingId;
            }

            id = R.id.riv_item_user_header;
            RoundImageView rivItemUserHeader = ViewBindings.findChildViewById(rootView, id);
            if (rivItemUserHeader == null) {
                break missingId;
            }

            // The root is cast because findChildViewById does not match the root itself; a root
            // that is not a RelativeLayout throws ClassCastException here, after the first three
            // lookups passed.
            RelativeLayout rlTop = (RelativeLayout) rootView;

            id = R.id.tv_attention;
            RoundTextView tvAttention = ViewBindings.findChildViewById(rootView, id);
            if (tvAttention == null) {
                break missingId;
            }

            id = R.id.tv_item_user_age;
            TextView tvItemUserAge = ViewBindings.findChildViewById(rootView, id);
            if (tvItemUserAge == null) {
                break missingId;
            }

            id = R.id.tv_item_user_nikename;
            TextView tvItemUserNikename = ViewBindings.findChildViewById(rootView, id);
            if (tvItemUserNikename == null) {
                break missingId;
            }

            // rootView and rlTop receive the same RelativeLayout.
            return new ClLayoutMusicPostItemUserInfoBinding((RelativeLayout) rootView, ivItemUserSex,
                    llSex, rivItemUserHeader, rlTop, tvAttention, tvItemUserAge, tvItemUserNikename);
        }
        // Reached only through a break, so id names the missing view, for example tv_item_user_age
        // when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
