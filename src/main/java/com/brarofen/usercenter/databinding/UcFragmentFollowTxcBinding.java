/*
 * Binds the uc_fragment_follow_txc layout, a ConstraintLayout holding a SlidingTabLayout and a
 * ViewPager. inflate builds the tree, and bind finds the tab layout and then the pager. Pairing
 * tabs with pager pages is left to the code that uses the binding, since this class only holds the
 * references.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarofen.usercenter.R;

public final class UcFragmentFollowTxcBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final ViewPager vpContent;

    private UcFragmentFollowTxcBinding(@NonNull ConstraintLayout rootView,
            @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager vpContent) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcFragmentFollowTxcBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back unattached with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcFragmentFollowTxcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, then adds the root only if attachToParent is
        // true. A null parent in that case throws.
        View root = inflater.inflate(R.layout.uc_fragment_follow_txc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcFragmentFollowTxcBinding bind(@NonNull View rootView) {
        int id;
        // If tabLayout is missing, the break happens before vpContent is searched, so the message
        // names tabLayout even when both are absent.
        missingId: {
            id = R.id.tabLayout;
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.vpContent;
            ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
                break missingId;
            }

            // Both children were found. A root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new UcFragmentFollowTxcBinding((ConstraintLayout) rootView, tabLayout, vpContent);
        }
        // Converts the failed id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
