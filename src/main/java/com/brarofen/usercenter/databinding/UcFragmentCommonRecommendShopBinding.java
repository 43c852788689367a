/*
 * Binds the uc_fragment_common_recommend_shop layout: a ConstraintLayout root holding an
 * EmptyStatusView, a RecyclerView and a SmartRefreshLayout. inflate produces the tree, and bind
 * resolves the three views by id in that order. bind returns a binding only when all three exist
 * and otherwise throws, naming the first missing id.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;

public final class UcFragmentCommonRecommendShopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up by the id empty_status_view, not emptyStatusView as in the fans, follow and
     * sub-shop-list bindings. A layout that uses the other id makes bind throw.
     */
    @NonNull
    public final EmptyStatusView emptyStatusView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A child found by the id srlList, not the root itself.
     */
    @NonNull
    public final SmartRefreshLayout srlList;

    private UcFragmentCommonRecommendShopBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout srlList) {
        this.rootView = rootView;
        this.emptyStatusView = emptyStatusView;
        this.recyclerView = recyclerView;
        this.srlList = srlList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcFragmentCommonRecommendShopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment. The caller must place the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcFragmentCommonRecommendShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false at inflation. When attachToParent is true the root is added
        // afterwards, so a null parent then throws.
        View root = inflater.inflate(R.layout.uc_fragment_common_recommend_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcFragmentCommonRecommendShopBinding bind(@NonNull View rootView) {
        int id;
        // The id is updated before each search. If the RecyclerView is missing while the empty
        // view exists, the break leaves id at recyclerView and srlList is never looked up.
        missingId: {
            id = R.id.empty_status_view;
            EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStatusView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.srlList;
            SmartRefreshLayout srlList = ViewBindings.findChildViewById(rootView, id);
            if (srlList == null) {
                break missingId;
            }
            // If the root is not a ConstraintLayout, this cast throws ClassCastException.
            return new UcFragmentCommonRecommendShopBinding((ConstraintLayout) rootView,
                    emptyStatusView, recyclerView, srlList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
