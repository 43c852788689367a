/*
 * Binds the cl_layout_common_no_data_top layout with the same field set as
 * ClLayoutCommonNoDataBinding: a FrameLayout root, an ImageView, a LinearLayout and a TextView.
 * Either inflate overload produces the tree and hands it to bind. bind takes flNoData from the
 * root by cast, looks up the other three children by id, and throws NullPointerException naming
 * the first one missing. The two classes differ only in the layout resource they inflate.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;

public final class ClLayoutCommonNoDataTopBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not a separate view: bind stores the root here, so it is identical to rootView.
     */
    @NonNull
    public final FrameLayout flNoData;

    @NonNull
    public final ImageView ivHeaderIcon;

    @NonNull
    public final LinearLayout llNoData;

    @NonNull
    public final TextView tvEmptyDesc;

    private ClLayoutCommonNoDataTopBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flNoData, @NonNull ImageView ivHeaderIcon,
            @NonNull LinearLayout llNoData, @NonNull TextView tvEmptyDesc) {
        this.rootView = rootView;
        this.flNoData = flNoData;
        this.ivHeaderIcon = ivHeaderIcon;
        this.llNoData = llNoData;
        this.tvEmptyDesc = tvEmptyDesc;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClLayoutCommonNoDataTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the root is left unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClLayoutCommonNoDataTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attachToRoot false gets layout params built from parent without
        // attaching yet; the attach is done below only when requested.
        View root = inflater.inflate(R.layout.cl_layout_common_no_data_top, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClLayoutCommonNoDataTopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A root that is not a FrameLayout throws ClassCastException here, before the lookups
            // run.
            FrameLayout flNoData = (FrameLayout) rootView;

            id = R.id.ivHeaderIcon;
            // Returns null when no descendant of the root has this id, which sends control to the
            // exception below.
            ImageView ivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivHeaderIcon == null) {
                break missingId;
            }

            id = R.id.ll_no_data;
            LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
            if (llNoData == null) {
                break missingId;
            }

            id = R.id.tvEmptyDesc;
            TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyDesc == null) {
                break missingId;
            }

            // rootView and flNoData receive the same object.
            return new ClLayoutCommonNoDataTopBinding((FrameLayout) rootView, flNoData, ivHeaderIcon,
                    llNoData, tvEmptyDesc);
        }
        // After a break, id is the id of the lookup that returned null, and its resource name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
