/*
 * Binds the cl_layout_common_no_data layout, a FrameLayout root that holds an icon, a LinearLayout
 * and a description text. inflate builds the tree and passes it to bind, and bind also accepts a
 * root inflated elsewhere. bind first fills flNoData from the root itself, then finds the three
 * children by id in order. It throws NullPointerException with the resource name of the first
 * child that is absent.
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

public final class ClLayoutCommonNoDataBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Refers to the same FrameLayout as rootView, taken from the root by a cast.
     */
    @NonNull
    public final FrameLayout flNoData;

    @NonNull
    public final ImageView ivHeaderIcon;

    @NonNull
    public final LinearLayout llNoData;

    @NonNull
    public final TextView tvEmptyDesc;

    private ClLayoutCommonNoDataBinding(@NonNull FrameLayout rootView,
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
    public static ClLayoutCommonNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClLayoutCommonNoDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout params to the root, but attachToRoot stays false so the optional
        // attach below happens only once.
        View root = inflater.inflate(R.layout.cl_layout_common_no_data, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClLayoutCommonNoDataBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a FrameLayout fails with
            // ClassCastException before a missing child could be reported.
            FrameLayout flNoData = (FrameLayout) rootView;

            id = R.id.ivHeaderIcon;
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

            // The root is passed twice, once as rootView and once as flNoData.
            return new ClLayoutCommonNoDataBinding((FrameLayout) rootView, flNoData, ivHeaderIcon,
                    llNoData, tvEmptyDesc);
        }
        // id is here the first of ivHeaderIcon, ll_no_data and tvEmptyDesc that was not found, in
        // that order; if both ivHeaderIcon and tvEmptyDesc are absent, the message names
        // ivHeaderIcon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
