/*
 * Binds a view inflated from the layout_tab_home_teamlist layout, whose root is a RelativeLayout,
 * to two required children: an rtv_msg_tip MsgView from the flyco tab-layout library and a
 * tv_tab_title TextView. The inflate overloads inflate the layout and pass the root to bind. bind
 * checks the two IDs in that order. It builds the binding only when both are present and otherwise
 * throws naming the first missing one.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.widget.MsgView;
import com.brarofen.yuewan.R;

public final class LayoutTabHomeTeamlistBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MsgView rtvMsgTip;

    @NonNull
    public final TextView tvTabTitle;

    private LayoutTabHomeTeamlistBinding(@NonNull RelativeLayout rootView,
            @NonNull MsgView rtvMsgTip, @NonNull TextView tvTabTitle) {
        this.rootView = rootView;
        this.rtvMsgTip = rtvMsgTip;
        this.tvTabTitle = tvTabTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTabHomeTeamlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTabHomeTeamlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only informs layout params; the addView below
        // attaches on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_tab_home_teamlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTabHomeTeamlistBinding bind(@NonNull View rootView) {
        // Set before each lookup so that after a break it names the view that could not be found.
        int id;
        // A failed lookup leaves this labeled block for the throw; reaching the return means both
        // children exist.
        missingId: {
            id = R.id.rtv_msg_tip;
            // findChildViewById searches the root's children and returns null when no view has
            // this ID.
            MsgView rtvMsgTip = ViewBindings.findChildViewById(rootView, id);
            if (rtvMsgTip == null) {
                break missingId;
            }

            id = R.id.tv_tab_title;
            TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException even
            // though both children were found.
            return new LayoutTabHomeTeamlistBinding((RelativeLayout) rootView, rtvMsgTip,
                    tvTabTitle);
        }
        // Produces the package-qualified ID name; if both children are missing, the message names
        // rtv_msg_tip, because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
