/*
 * Binds the cv_trends_details_no_data layout, whose root is a LinearLayout, and exposes its single
 * required child through a final field. inflate builds the tree and delegates to bind, which
 * throws if that child is absent.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class CvTrendsDetailsNoDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llyTrendsDetailsNoData;

    private CvTrendsDetailsNoDataBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llyTrendsDetailsNoData) {
        this.rootView = rootView;
        this.llyTrendsDetailsNoData = llyTrendsDetailsNoData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CvTrendsDetailsNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CvTrendsDetailsNoDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root to parent only when attachToParent is true, in which
        // case parent must be non-null.
        View root = inflater.inflate(R.layout.cv_trends_details_no_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CvTrendsDetailsNoDataBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // This is the only lookup. A missing lly_trends_details_no_data skips the return and
            // reaches the throw with this id.
            id = R.id.lly_trends_details_no_data;
            LinearLayout llyTrendsDetailsNoData = ViewBindings.findChildViewById(rootView, id);
            if (llyTrendsDetailsNoData == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when rootView is not a LinearLayout. It runs
            // only after the child has been found.
            return new CvTrendsDetailsNoDataBinding((LinearLayout) rootView,
                    llyTrendsDetailsNoData);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
