/*
 * Wraps the cl_fragment_search_child_result layout so callers get its RecyclerView and
 * SmartRefreshLayout as typed fields. Both inflate overloads build the view tree and hand it to
 * bind, which looks up the two children by ID and constructs the instance. bind can also be called
 * directly on a root inflated elsewhere.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.commonlist.R;

public final class ClFragmentSearchChildResultBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rlDataDetail;

    @NonNull
    public final SmartRefreshLayout srlDataDetail;

    private ClFragmentSearchChildResultBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rlDataDetail, @NonNull SmartRefreshLayout srlDataDetail) {
        this.rootView = rootView;
        this.rlDataDetail = rlDataDetail;
        this.srlDataDetail = srlDataDetail;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClFragmentSearchChildResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClFragmentSearchChildResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can resolve the root's layout params against
        // it. Attaching happens separately below, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.cl_fragment_search_child_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClFragmentSearchChildResultBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it holding the ID of the first
        // missing child, which the exception below then names.
        missingId:
        {
            id = R.id.rl_data_detail;
            RecyclerView rlDataDetail = ViewBindings.findChildViewById(rootView, id);
            if (rlDataDetail == null) {
                break missingId;
            }

            id = R.id.srl_data_detail;
            SmartRefreshLayout srlDataDetail = ViewBindings.findChildViewById(rootView, id);
            if (srlDataDetail == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null. The cast throws ClassCastException
            // if the root passed in is not a RelativeLayout.
            return new ClFragmentSearchChildResultBinding((RelativeLayout) rootView, rlDataDetail,
                    srlDataDetail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
