/*
 * Binds cl_fragment_txc_con_list and gives typed access to a search ImageView, a SlidingTabLayout
 * and a ClNewHorizontalViewPager. The root is also exposed a second time as clContent. inflate
 * creates the tree and delegates to bind, which casts the root and then looks up the three
 * children in order, throwing on the first one missing.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.wiget.ClNewHorizontalViewPager;

public final class ClFragmentTxcConListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind assigns the cast root to both.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ImageView ivHomeSearch;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final ClNewHorizontalViewPager viewpager;

    private ClFragmentTxcConListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent, @NonNull ImageView ivHomeSearch, @NonNull SlidingTabLayout tabLayout, @NonNull ClNewHorizontalViewPager viewpager) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivHomeSearch = ivHomeSearch;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClFragmentTxcConListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClFragmentTxcConListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here. The manual addView below means
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.cl_fragment_txc_con_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClFragmentTxcConListBinding bind(@NonNull View rootView) {
        // This cast is taken directly from the root rather than looked up, and it runs before any
        // child lookup. A root of another type therefore fails with ClassCastException before any
        // missing child can be reported.
        ConstraintLayout clContent = (ConstraintLayout) rootView;

        int id;
        // On a break, id still holds the ID whose lookup failed. For example, if the pager is
        // absent, ivHomeSearch and tabLayout are found and id equals R.id.viewpager when the
        // message is built.
        missingId:
        {
            id = R.id.ivHomeSearch;
            ImageView ivHomeSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeSearch == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ClNewHorizontalViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            return new ClFragmentTxcConListBinding((ConstraintLayout) rootView, clContent,
                    ivHomeSearch, tabLayout, viewpager);
        }
        // Converts the failed ID to its resource name so the NullPointerException says which child
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
