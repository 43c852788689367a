/*
 * Binds a view inflated from the layout_room_filter_tag_item layout, whose root is itself a
 * RoundTextView. The same object is exposed both as the root and as tvFilterTag, and no child
 * lookups are made.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.brarofen.yuewan.R;

public final class LayoutRoomFilterTagItemBinding implements ViewBinding {
    @NonNull
    private final RoundTextView rootView;

    /**
     * Same object as rootView; bind casts the root rather than searching for a child.
     */
    @NonNull
    public final RoundTextView tvFilterTag;

    private LayoutRoomFilterTagItemBinding(@NonNull RoundTextView rootView,
            @NonNull RoundTextView tvFilterTag) {
        this.rootView = rootView;
        this.tvFilterTag = tvFilterTag;
    }

    @Override
    @NonNull
    public RoundTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoomFilterTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoomFilterTagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only shapes layout params; the root is added below
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_room_filter_tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRoomFilterTagItemBinding bind(@NonNull View rootView) {
        // With no ID lookups to touch rootView, this explicit check makes a null root fail with
        // the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RoundTextView throws ClassCastException here.
        RoundTextView tvFilterTag = (RoundTextView) rootView;
        return new LayoutRoomFilterTagItemBinding((RoundTextView) rootView, tvFilterTag);
    }
}
