/*
 * Wraps the cl_layout_room_filter_tag_item layout, whose whole tree is a single TextView, so bind
 * finds no children by id and only checks for null and casts. tvFilterTag and getRoot return the
 * same view.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.commonlist.R;

public final class ClLayoutRoomFilterTagItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Holds the root TextView itself rather than a child found by id.
     */
    @NonNull
    public final TextView tvFilterTag;

    private ClLayoutRoomFilterTagItemBinding(@NonNull TextView rootView,
            @NonNull TextView tvFilterTag) {
        this.rootView = rootView;
        this.tvFilterTag = tvFilterTag;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ClLayoutRoomFilterTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClLayoutRoomFilterTagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cl_layout_room_filter_tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClLayoutRoomFilterTagItemBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else would touch rootView, and casting null succeeds in
        // Java. Without this check a null argument would produce a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root view is not a TextView.
        TextView tvFilterTag = (TextView) rootView;

        return new ClLayoutRoomFilterTagItemBinding((TextView) rootView, tvFilterTag);
    }
}
