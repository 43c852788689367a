/*
 * Wraps the cl_layout_search_history_text layout, whose only view is a RoundTextView root. The
 * binding declares no child fields, so getRoot is the sole way to reach that view.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.brarofen.commonlist.R;

public final class ClLayoutSearchHistoryTextBinding implements ViewBinding {
    @NonNull
    private final RoundTextView rootView;

    private ClLayoutSearchHistoryTextBinding(@NonNull RoundTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RoundTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ClLayoutSearchHistoryTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClLayoutSearchHistoryTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the RoundTextView root, never parent.
        View root = inflater.inflate(R.layout.cl_layout_search_history_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClLayoutSearchHistoryTextBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently, so this check makes a null argument fail with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the given view is not a RoundTextView.
        return new ClLayoutSearchHistoryTextBinding((RoundTextView) rootView);
    }
}
