/*
 * Binds the uc_fragment_mine_fans_txc layout, whose root is itself a SmartRefreshLayout containing
 * an EmptyStatusView and a RecyclerView. inflate builds the tree and hands it to bind. bind looks
 * up the two children by id, then reuses the root as the smartRefresh field, so getRoot() and
 * smartRefresh return the same object.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;

public final class UcFragmentMineFansTxcBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final EmptyStatusView emptyStatusView;

    @NonNull
    public final RecyclerView rvFollowItems;

    /**
     * The same instance as rootView. bind sets it from the cast root, not from a lookup.
     */
    @NonNull
    public final SmartRefreshLayout smartRefresh;

    private UcFragmentMineFansTxcBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView rvFollowItems,
            @NonNull SmartRefreshLayout smartRefresh) {
        this.rootView = rootView;
        this.emptyStatusView = emptyStatusView;
        this.rvFollowItems = rvFollowItems;
        this.smartRefresh = smartRefresh;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcFragmentMineFansTxcBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is returned detached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcFragmentMineFansTxcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. addView runs only for attachToParent true and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.uc_fragment_mine_fans_txc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcFragmentMineFansTxcBinding bind(@NonNull View rootView) {
        int id;
        // The two children are searched in order. If emptyStatusView is missing, rvFollowItems is
        // never checked and the message names emptyStatusView.
        missingId: {
            id = R.id.emptyStatusView;
            EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStatusView == null) {
                break missingId;
            }
            id = R.id.rvFollowItems;
            RecyclerView rvFollowItems = ViewBindings.findChildViewById(rootView, id);
            if (rvFollowItems == null) {
                break missingId;
            }
            // findChildViewById searches only below the root, so the refresh layout that is the
            // root is taken by casting it. A root of another type throws ClassCastException here,
            // before the constructor runs.
            SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;
            return new UcFragmentMineFansTxcBinding((SmartRefreshLayout) rootView, emptyStatusView,
                    rvFollowItems, smartRefresh);
        }
        // Turns the id left by the break into a resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
