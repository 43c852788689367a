/*
 * Binds the item_home_news_detail_text layout, a LinearLayout root holding a SpannableFoldTextView
 * and an ImageView, and exposes them as final fields so callers skip repeated lookups. Both
 * inflate overloads inflate the layout and pass its root to bind. bind finds each child by id and
 * throws with the resource name of the first one absent. bind also works on a root inflated
 * elsewhere.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;

public final class ItemHomeNewsDetailTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SpannableFoldTextView tvContent;

    @NonNull
    public final ImageView viewLine;

    private ItemHomeNewsDetailTextBinding(@NonNull LinearLayout rootView, @NonNull SpannableFoldTextView tvContent, @NonNull ImageView viewLine) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeNewsDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeNewsDetailTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build matching layout params, while false keeps the
        // returned view the layout root rather than parent; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_home_news_detail_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeNewsDetailTextBinding bind(@NonNull View rootView) {
        SpannableFoldTextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
        if (tvContent == null) {
            // The message carries the full resource name, in the form package:id/tv_content, so
            // the absent view can be found in the layout.
            String missingId = rootView.getResources().getResourceName(R.id.tv_content);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        ImageView viewLine = ViewBindings.findChildViewById(rootView, R.id.view_line);
        if (viewLine == null) {
            String missingId = rootView.getResources().getResourceName(R.id.view_line);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast to LinearLayout throws ClassCastException if the layout root is of another
        // type.
        return new ItemHomeNewsDetailTextBinding((LinearLayout) rootView, tvContent, viewLine);
    }
}
