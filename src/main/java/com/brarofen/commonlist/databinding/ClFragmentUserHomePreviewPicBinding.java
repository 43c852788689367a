/*
 * Binds cl_fragment_user_home_preview_pic, a RelativeLayout holding one ImageView exposed as
 * ivPic. Both inflate overloads end in bind, which requires that ImageView and otherwise throws a
 * NullPointerException naming its ID.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;

public final class ClFragmentUserHomePreviewPicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivPic;

    private ClFragmentUserHomePreviewPicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPic) {
        this.rootView = rootView;
        this.ivPic = ivPic;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClFragmentUserHomePreviewPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClFragmentUserHomePreviewPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here. Attaching is done by hand below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.cl_fragment_user_home_preview_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClFragmentUserHomePreviewPicBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a break can only mean ivPic is missing, so id is always R.id.ivPic
        // when the message is built.
        missingId:
        {
            id = R.id.ivPic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root handed to bind is not a
            // RelativeLayout.
            return new ClFragmentUserHomePreviewPicBinding((RelativeLayout) rootView, ivPic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
