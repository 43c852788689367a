/*
 * Holds typed references to the cl_layout_no_network layout: a RelativeLayout root with a header
 * ImageView, a message TextView and a RoundTextView. Both inflate methods end in bind, and bind
 * can also take a view that already exists. bind looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has all three
 * fields set.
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

public final class ClLayoutNoNetworkBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivHeaderIcon;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final RoundTextView tvTouchRetry;

    private ClLayoutNoNetworkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHeaderIcon,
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
    public static ClLayoutNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        // Has no parent, so the inflater supplies no container layout params and the view is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClLayoutNoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params that suit it, while false makes
        // inflate return the layout's own root instead of parent; bind needs that root, so
        // attaching is done by hand afterwards.
        View root = inflater.inflate(R.layout.cl_layout_no_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClLayoutNoNetworkBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // The children are checked in this order. If both tv_message and tvTouchRetry are
            // absent, the message names tv_message.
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

            // The cast throws ClassCastException if rootView is not a RelativeLayout, even when
            // all three children were found.
            return new ClLayoutNoNetworkBinding((RelativeLayout) rootView, ivHeaderIcon, tvMessage, tvTouchRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
