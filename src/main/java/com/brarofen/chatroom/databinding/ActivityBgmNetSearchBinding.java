/*
 * Holds typed references to the views of the activity_bgm_net_search layout. Its RelativeLayout
 * root contains an empty-state view, a search EditText, a RecyclerView, a SmartRefreshLayout, a
 * back-button include, a top container and a text view. inflate ends in bind, which finds each of
 * eight required children in a fixed order. bind then builds the binding, or throws an exception
 * naming the first id it could not find.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;

public final class ActivityBgmNetSearchBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EmptyStatusView emptyStatusView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final View fakeStatusBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the IncludeBlackBackBtnBinding of the included layout rather than a raw view.
     */
    @NonNull
    public final IncludeBlackBackBtnBinding rlBackInclude;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final SmartRefreshLayout smartRefresh;

    @NonNull
    public final TextView tvTOLocal;

    /**
     * Only bind calls this constructor, so every argument comes from a successful lookup.
     */
    private ActivityBgmNetSearchBinding(@NonNull RelativeLayout rootView,
                                        @NonNull EmptyStatusView emptyStatusView, @NonNull EditText etSearch, @NonNull View fakeStatusBar,
                                        @NonNull RecyclerView recyclerView, @NonNull IncludeBlackBackBtnBinding rlBackInclude, @NonNull RelativeLayout rlTop,
                                        @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView tvTOLocal) {
        this.rootView = rootView;
        this.emptyStatusView = emptyStatusView;
        this.etSearch = etSearch;
        this.fakeStatusBar = fakeStatusBar;
        this.recyclerView = recyclerView;
        this.rlBackInclude = rlBackInclude;
        this.rlTop = rlTop;
        this.smartRefresh = smartRefresh;
        this.tvTOLocal = tvTOLocal;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBgmNetSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBgmNetSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand below, so passing true with a null parent fails at
        // addView with NullPointerException; parent still supplies layout params to the inflated
        // root.
        View root = inflater.inflate(R.layout.activity_bgm_net_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBgmNetSearchBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in field order, from emptyStatusView to tvTOLocal. If etSearch is missing,
        // emptyStatusView has already been found, id holds R.id.etSearch, and the remaining views
        // are never searched.
        missingId:
        {
            id = R.id.emptyStatusView;
            EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStatusView == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.fake_status_bar;
            View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rlBackInclude;
            View rlBackInclude = ViewBindings.findChildViewById(rootView, id);
            if (rlBackInclude == null) {
                break missingId;
            }
            // The included root is bound only after it has been found, so a missing include is
            // reported under its own id.
            IncludeBlackBackBtnBinding binding_rlBackInclude = IncludeBlackBackBtnBinding.bind(rlBackInclude);

            id = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.smartRefresh;
            SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (smartRefresh == null) {
                break missingId;
            }

            id = R.id.tvTOLocal;
            TextView tvTOLocal = ViewBindings.findChildViewById(rootView, id);
            if (tvTOLocal == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails here with ClassCastException, after all
            // eight children have been found.
            return new ActivityBgmNetSearchBinding((RelativeLayout) rootView, emptyStatusView, etSearch,
                    fakeStatusBar, recyclerView, binding_rlBackInclude, rlTop, smartRefresh, tvTOLocal);
        }
        // getResourceName gives the full name of the missing id, which is then concatenated into
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
