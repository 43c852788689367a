/*
 * Wraps a view inflated from the layout_compoent_left_btn layout, whose root is a LinearLayout,
 * and binds no child views, so getRoot is the only access to its content.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.yuewan.R;

public final class LayoutCompoentLeftBtnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutCompoentLeftBtnBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCompoentLeftBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCompoentLeftBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only informs layout params; the root is added below
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_compoent_left_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCompoentLeftBtnBinding bind(@NonNull View rootView) {
        // Without any ID lookups nothing else would touch rootView, so this check makes a null
        // root fail at once with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout fails here with ClassCastException.
        return new LayoutCompoentLeftBtnBinding((LinearLayout) rootView);
    }
}
