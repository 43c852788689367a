/*
 * Binds the uc_fragment_mine_follow layout: a SmartRefreshLayout root that contains an
 * EmptyStatusView and a RecyclerView. bind finds the two children by id and stores the root twice,
 * as rootView and as smartRefresh. A missing child makes bind throw with that child's id name.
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

public final class UcFragmentMineFollowBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final EmptyStatusView emptyStatusView;

    @NonNull
    public final RecyclerView rvFollowItems;

    /**
     * The refresh layout is the root view itself, so this field and getRoot() refer to one object.
     */
    @NonNull
    public final SmartRefreshLayout smartRefresh;

    private UcFragmentMineFollowBinding(@NonNull SmartRefreshLayout rootView,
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
    public static UcFragmentMineFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach. The caller adds the returned root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcFragmentMineFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used for layout parameters only. A true attachToParent adds the root below and
        // throws if parent is null.
        View root = inflater.inflate(R.layout.uc_fragment_mine_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcFragmentMineFollowBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup. A missing rvFollowItems, with emptyStatusView
        // present, leaves id at rvFollowItems for the message.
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
            // The root is not searched by findChildViewById, which looks only at descendants, so
            // it is cast directly. A non-SmartRefreshLayout root throws ClassCastException.
            SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;
            return new UcFragmentMineFollowBinding((SmartRefreshLayout) rootView, emptyStatusView,
                    rvFollowItems, smartRefresh);
        }
        // Resolves the remaining id into a name for the thrown exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
