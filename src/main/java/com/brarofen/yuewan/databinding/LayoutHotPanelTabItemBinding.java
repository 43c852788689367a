/*
 * Binds a view inflated from the layout_hot_panel_tab_item layout, whose root is a FrameLayout, to
 * the root itself as flContent and to one required tvTitle TextView. The inflate overloads inflate
 * the layout and hand it to bind. bind returns the binding, or throws naming tvTitle's ID when
 * that child is missing.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class LayoutHotPanelTabItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not found by ID: bind assigns the root itself here, so flContent and rootView are the same
     * view.
     */
    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final TextView tvTitle;

    private LayoutHotPanelTabItemBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHotPanelTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHotPanelTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; the addView below
        // attaches the root when asked and needs a non-null parent then.
        View root = inflater.inflate(R.layout.layout_hot_panel_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHotPanelTabItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root cast happens before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException instead of a missing-ID error.
            FrameLayout flContent = (FrameLayout) rootView;

            // The only assignment to id, and the only break follows it, so id is always set when
            // the throw is reached.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutHotPanelTabItemBinding((FrameLayout) rootView, flContent, tvTitle);
        }
        // On failure the message ends in the package-qualified name ":id/tvTitle".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
