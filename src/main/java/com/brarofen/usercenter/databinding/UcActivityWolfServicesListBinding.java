/*
 * Binds the uc_activity_wolf_services_list layout to typed view fields. Either inflate overload
 * builds the view tree and hands it to bind. bind looks up each required child by id and passes
 * them all to the private constructor. A binding therefore exists only when every child was found,
 * and its fields never change afterwards.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcActivityWolfServicesListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameBc;

    @NonNull
    public final ImageView rlBack;

    @NonNull
    public final RecyclerView rvServiceList;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvRuZhuRule;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, and only after every view has been found, so no argument is null.
     */
    private UcActivityWolfServicesListBinding(@NonNull LinearLayout rootView,
            @NonNull TextView nameBc, @NonNull ImageView rlBack,
            @NonNull RecyclerView rvServiceList, @NonNull View topView,
            @NonNull TextView tvRuZhuRule, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.nameBc = nameBc;
        this.rlBack = rlBack;
        this.rvServiceList = rvServiceList;
        this.topView = topView;
        this.tvRuZhuRule = tvRuZhuRule;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcActivityWolfServicesListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcActivityWolfServicesListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for that
        // parent without adding the view. Attaching happens below only on request, and then parent
        // must be non-null or addView throws.
        View root = inflater.inflate(R.layout.uc_activity_wolf_services_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcActivityWolfServicesListBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still names the first child that was
        // missing.
        int id;
        missingId: {
            id = R.id.name_bc;
            TextView nameBc = ViewBindings.findChildViewById(rootView, id);
            if (nameBc == null) {
                break missingId;
            }

            id = R.id.rl_back;
            ImageView rlBack = ViewBindings.findChildViewById(rootView, id);
            if (rlBack == null) {
                break missingId;
            }

            id = R.id.rvServiceList;
            RecyclerView rvServiceList = ViewBindings.findChildViewById(rootView, id);
            if (rvServiceList == null) {
                break missingId;
            }

            id = R.id.topView;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tvRuZhuRule;
            TextView tvRuZhuRule = ViewBindings.findChildViewById(rootView, id);
            if (tvRuZhuRule == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
            return new UcActivityWolfServicesListBinding((LinearLayout) rootView, nameBc, rlBack,
                    rvServiceList, topView, tvRuZhuRule, tvTitle);
        }
        // Reached only through a break, so lookups after the failed one are never tried. The
        // message carries the full resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
