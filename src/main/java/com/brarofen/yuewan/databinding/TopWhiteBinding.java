/*
 * Binds the top_white title bar layout: its RelativeLayout root plus two TextViews found by id.
 * bind builds the holder only when both are found and throws naming the absent one otherwise.
 * Every inflate call goes through bind.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class TopWhiteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same RelativeLayout as rootView, because bind takes it from the root.
     */
    @NonNull
    public final RelativeLayout rlTitlebar;

    @NonNull
    public final TextView tvTitlebarText;

    @NonNull
    public final TextView tvTitlebarTitle;

    /**
     * Stores the root twice, once as rootView and once as rlTitlebar, along with the two text
     * views.
     */
    private TopWhiteBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlTitlebar,
            @NonNull TextView tvTitlebarText, @NonNull TextView tvTitlebarTitle) {
        this.rootView = rootView;
        this.rlTitlebar = rlTitlebar;
        this.tvTitlebarText = tvTitlebarText;
        this.tvTitlebarTitle = tvTitlebarTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopWhiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopWhiteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root. addView runs only when requested
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.top_white, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopWhiteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken from the root before any id is set. The error path still has an id to report,
            // because every break below follows an assignment to id. A root that is not a
            // RelativeLayout fails here with ClassCastException before any lookup.
            RelativeLayout rlTitlebar = (RelativeLayout) rootView;

            id = R.id.tv_titlebar_text;
            TextView tvTitlebarText = ViewBindings.findChildViewById(rootView, id);
            if (tvTitlebarText == null) {
                break missingId;
            }

            id = R.id.tv_titlebar_title;
            TextView tvTitlebarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitlebarTitle == null) {
                break missingId;
            }

            return new TopWhiteBinding((RelativeLayout) rootView, rlTitlebar, tvTitlebarText,
                    tvTitlebarTitle);
        }
        // Can only name tv_titlebar_text or tv_titlebar_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
