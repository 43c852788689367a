/*
 * Holds typed references to the four required children of the activity_leyuan_follow_up layout: a
 * content FrameLayout, two ImageViews and a title TextView, under a ConstraintLayout root. inflate
 * ends in bind, which finds the children in order. bind then builds the binding or throws an
 * exception naming the first missing id.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class ActivityLeyuanFollowUpBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView tvBack;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor is private and is reached only from bind, once all four views have been
     * found.
     */
    private ActivityLeyuanFollowUpBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull FrameLayout flContent, @NonNull ImageView ivSearch, @NonNull ImageView tvBack,
                                          @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.ivSearch = ivSearch;
        this.tvBack = tvBack;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLeyuanFollowUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLeyuanFollowUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached. When attachToParent is true, the root is added to
        // parent afterwards, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.activity_leyuan_follow_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLeyuanFollowUpBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // For example, if tvBack cannot be found, id is R.id.tvBack at the break; flContent and
        // ivSearch have already been found, and tvTitle is never searched.
        missingId:
        {
            id = R.id.flContent;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.tvBack;
            ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityLeyuanFollowUpBinding((ConstraintLayout) rootView, flContent, ivSearch,
                    tvBack, tvTitle);
        }
        // The resource name of the missing id goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
