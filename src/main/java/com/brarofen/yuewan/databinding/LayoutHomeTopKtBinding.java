/*
 * Binds a view inflated from the layout_home_top_kt layout, whose root is a RelativeLayout, to two
 * required children: an rl_search RelativeLayout and a tv_tab_pics TextView. The inflate overloads
 * inflate the layout and pass the root to bind. bind finds both children by ID, in that order. It
 * returns a binding only when both are present, and otherwise throws naming the missing ID.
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

public final class LayoutHomeTopKtBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlSearch;

    @NonNull
    public final TextView tvTabPics;

    private LayoutHomeTopKtBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlSearch, @NonNull TextView tvTabPics) {
        this.rootView = rootView;
        this.rlSearch = rlSearch;
        this.tvTabPics = tvTabPics;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeTopKtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeTopKtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only shapes the root's layout params; the addView
        // below attaches it on request and needs a non-null parent then.
        View root = inflater.inflate(R.layout.layout_home_top_kt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeTopKtBinding bind(@NonNull View rootView) {
        // Set before each lookup so that after an early break it holds the ID that was not found.
        int id;
        // A null lookup breaks out of this labeled block to the throw, skipping the constructor.
        missingId: {
            id = R.id.rl_search;
            // findChildViewById searches the root's children and yields null when none has this
            // ID.
            RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
            if (rlSearch == null) {
                break missingId;
            }

            id = R.id.tv_tab_pics;
            TextView tvTabPics = ViewBindings.findChildViewById(rootView, id);
            if (tvTabPics == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after both
            // lookups have succeeded.
            return new LayoutHomeTopKtBinding((RelativeLayout) rootView, rlSearch, tvTabPics);
        }
        // Gives the package-qualified name of the missing ID; if rl_search is absent the message
        // ends in ":id/rl_search" and tv_tab_pics is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
