/*
 * Binds the cl_layout_no_network_top layout to the same three child ids and field types as the
 * plain no-network binding: a RelativeLayout root holding an ImageView, a TextView and a
 * RoundTextView. Each inflate path creates the view tree and passes it to bind. bind resolves the
 * children one by one and stops at the first missing id, so callers get either a complete binding
 * or a NullPointerException.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.commonlist.R;

public final class ClLayoutNoNetworkTopBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivHeaderIcon;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final RoundTextView tvTouchRetry;

    private ClLayoutNoNetworkTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHeaderIcon,
            @NonNull TextView tvMessage, @NonNull RoundTextView tvTouchRetry) {
        this.rootView = rootView;
        this.ivHeaderIcon = ivHeaderIcon;
        this.tvMessage = tvMessage;
        this.tvTouchRetry = tvTouchRetry;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClLayoutNoNetworkTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClLayoutNoNetworkTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // inflate is told not to attach, so it returns the inflated root rather than parent. The
        // root still gets layout params built for parent when one is given.
        View root = inflater.inflate(R.layout.cl_layout_no_network_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClLayoutNoNetworkTopBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // The order of these lookups decides which id the error reports. For example, a layout
            // that lacks ivHeaderIcon fails here before the other two are tried.
            id = R.id.ivHeaderIcon;
            ImageView ivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivHeaderIcon == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvTouchRetry;
            RoundTextView tvTouchRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvTouchRetry == null) {
                break missingId;
            }

            return new ClLayoutNoNetworkTopBinding((RelativeLayout) rootView, ivHeaderIcon, tvMessage, tvTouchRetry);
        }
        // getResourceName turns the kept numeric id into its package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
