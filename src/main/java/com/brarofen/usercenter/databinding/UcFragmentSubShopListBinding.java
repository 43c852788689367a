/*
 * Binds the uc_fragment_sub_shop_list layout under a ConstraintLayout root: an EmptyStatusView, a
 * ProgressBar, a RecyclerView and a SmartRefreshLayout. inflate builds the tree, and bind resolves
 * the four ids in order. A returned binding holds every view, and any absent one makes bind throw
 * naming that id. The binding keeps no state besides these final references, so showing or hiding
 * the loading, empty and list views is up to the code that uses it.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;

public final class UcFragmentSubShopListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EmptyStatusView emptyStatusView;

    /**
     * A progress indicator found by the id pbLoading. The binding sets no visibility on it.
     */
    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A child found by the id srlList. Here the root is a ConstraintLayout, not the refresh
     * layout.
     */
    @NonNull
    public final SmartRefreshLayout srlList;

    private UcFragmentSubShopListBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmptyStatusView emptyStatusView, @NonNull ProgressBar pbLoading,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout srlList) {
        this.rootView = rootView;
        this.emptyStatusView = emptyStatusView;
        this.pbLoading = pbLoading;
        this.recyclerView = recyclerView;
        this.srlList = srlList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcFragmentSubShopListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must add the returned root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcFragmentSubShopListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. The root is added below only when attachToParent is true,
        // and a null parent then throws.
        View root = inflater.inflate(R.layout.uc_fragment_sub_shop_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcFragmentSubShopListBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is emptyStatusView, pbLoading, recyclerView, srlList. With pbLoading and
        // srlList both missing, the break happens at pbLoading, so only pbLoading is named.
        missingId: {
            id = R.id.emptyStatusView;
            EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStatusView == null) {
                break missingId;
            }
            id = R.id.pbLoading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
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
            // All four children exist. The cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            return new UcFragmentSubShopListBinding((ConstraintLayout) rootView, emptyStatusView,
                    pbLoading, recyclerView, srlList);
        }
        // getResourceName turns the failed id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
