/*
 * Binds the uc_activity_wolf_war_record layout, whose root is a RelativeLayout, to typed fields.
 * Both inflate overloads create the view tree and pass it to bind. bind resolves nine views, eight
 * by id lookup below the root and one by reusing the root itself, then builds the binding through
 * the private constructor. If any lookup fails, bind throws instead of returning a partial
 * binding, so every public field is set and final once a binding exists.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;

public final class UcActivityWolfWarRecordBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EmptyStatusView emptyStatusView;

    @NonNull
    public final View fakeStatusBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SmartRefreshLayout smartRefresh;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views bind resolved; rootView and rlContent receive the same RelativeLayout
     * object.
     */
    private UcActivityWolfWarRecordBinding(@NonNull RelativeLayout rootView,
            @NonNull EmptyStatusView emptyStatusView, @NonNull View fakeStatusBar,
            @NonNull ImageView ivBack, @NonNull ImageView ivBackground,
            @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlToolbar,
            @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smartRefresh,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.emptyStatusView = emptyStatusView;
        this.fakeStatusBar = fakeStatusBar;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.rlContent = rlContent;
        this.rlToolbar = rlToolbar;
        this.rvList = rvList;
        this.smartRefresh = smartRefresh;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcActivityWolfWarRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcActivityWolfWarRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build layout params. The view is added below only when
        // attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.uc_activity_wolf_war_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcActivityWolfWarRecordBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the failure path can report which id was not found.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first miss. For example, if rvList is
            // absent, the lookups for smartRefresh and tvTitle never run.
            id = R.id.emptyStatusView;
            EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStatusView == null) {
                break missingId;
            }

            id = R.id.fakeStatusBar;
            View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            // rlContent is the root itself, cast instead of looked up.
            // ViewBindings.findChildViewById searches only below the root, so a lookup could never
            // return it, and no null check is needed.
            RelativeLayout rlContent = (RelativeLayout) rootView;

            id = R.id.rlToolbar;
            RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
            if (rlToolbar == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.smartRefresh;
            SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (smartRefresh == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Any root type other than RelativeLayout makes this cast throw ClassCastException.
            return new UcActivityWolfWarRecordBinding((RelativeLayout) rootView, emptyStatusView,
                    fakeStatusBar, ivBack, ivBackground, rlContent, rlToolbar, rvList,
                    smartRefresh, tvTitle);
        }
        // Only reached after a break. The exception names the first missing view by its full
        // resource name instead of returning null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
