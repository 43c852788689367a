/*
 * Binds cl_fragment_txc_new_con_list, a screen combining an AppBarLayout, a banner area, an
 * empty-state view, a loading container, top-row images and a tab indicator over a
 * ClViewPagerFixed. inflate builds the view tree and passes it to bind. bind checks twelve
 * children one by one, in the order the fields are declared, and constructs the binding only if
 * every one is found. Callers then read the public final fields directly, and nothing is looked up
 * again after construction.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.wiget.ClHomeRoomsSlidingTabLayoutOne;
import com.brarofen.commonlist.wiget.ClViewPagerFixed;
import com.youth.banner.Banner;

public final class ClFragmentTxcNewConListBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot. The twelve public fields are all descendants of it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final ConstraintLayout bannerConsLayout;

    @NonNull
    public final Banner bannerLeft;

    @NonNull
    public final EmptyStatusView emptyStatusView;

    @NonNull
    public final FrameLayout flBanner;

    @NonNull
    public final RelativeLayout flLoading;

    @NonNull
    public final ImageView ivCup;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ClHomeRoomsSlidingTabLayoutOne magicIndicator;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final ImageView viewTopSpace;

    @NonNull
    public final ClViewPagerFixed vpRoomlist;

    /**
     * Private, so the only way to get an instance is through bind, after every argument has passed
     * its null check.
     */
    private ClFragmentTxcNewConListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout bannerConsLayout, @NonNull Banner bannerLeft, @NonNull EmptyStatusView emptyStatusView, @NonNull FrameLayout flBanner, @NonNull RelativeLayout flLoading, @NonNull ImageView ivCup, @NonNull ImageView ivSearch, @NonNull ClHomeRoomsSlidingTabLayoutOne magicIndicator, @NonNull RelativeLayout rlTop, @NonNull ImageView viewTopSpace, @NonNull ClViewPagerFixed vpRoomlist) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.bannerConsLayout = bannerConsLayout;
        this.bannerLeft = bannerLeft;
        this.emptyStatusView = emptyStatusView;
        this.flBanner = flBanner;
        this.flLoading = flLoading;
        this.ivCup = ivCup;
        this.ivSearch = ivSearch;
        this.magicIndicator = magicIndicator;
        this.rlTop = rlTop;
        this.viewTopSpace = viewTopSpace;
        this.vpRoomlist = vpRoomlist;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClFragmentTxcNewConListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attach, so root layout params from the XML are not
        // applied against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClFragmentTxcNewConListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is done by hand after inflating, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.cl_fragment_txc_new_con_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClFragmentTxcNewConListBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so a break leaves the failing ID in it. For
        // example, if flLoading is absent, the first five lookups succeed and id remains
        // R.id.flLoading.
        int id;
        missingId:
        {
            id = R.id.appbar_layout;
            // The lookup's result is cast to the declared type at assignment. A layout view of a
            // different class raises ClassCastException here instead of reaching the null check.
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.bannerConsLayout;
            ConstraintLayout bannerConsLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerConsLayout == null) {
                break missingId;
            }

            id = R.id.bannerLeft;
            Banner bannerLeft = ViewBindings.findChildViewById(rootView, id);
            if (bannerLeft == null) {
                break missingId;
            }

            id = R.id.empty_status_view;
            EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStatusView == null) {
                break missingId;
            }

            id = R.id.flBanner;
            FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
            if (flBanner == null) {
                break missingId;
            }

            id = R.id.flLoading;
            RelativeLayout flLoading = ViewBindings.findChildViewById(rootView, id);
            if (flLoading == null) {
                break missingId;
            }

            id = R.id.iv_cup;
            ImageView ivCup = ViewBindings.findChildViewById(rootView, id);
            if (ivCup == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.magicIndicator;
            ClHomeRoomsSlidingTabLayoutOne magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.rlTop;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.view_top_space;
            ImageView viewTopSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewTopSpace == null) {
                break missingId;
            }

            id = R.id.vp_roomlist;
            ClViewPagerFixed vpRoomlist = ViewBindings.findChildViewById(rootView, id);
            if (vpRoomlist == null) {
                break missingId;
            }

            // Reached only when all twelve children were found. The cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new ClFragmentTxcNewConListBinding((ConstraintLayout) rootView, appbarLayout,
                    bannerConsLayout, bannerLeft, emptyStatusView, flBanner, flLoading, ivCup,
                    ivSearch, magicIndicator, rlTop, viewTopSpace, vpRoomlist);
        }
        // Resolves the numeric ID to its resource name so the exception message names the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
