/*
 * Binds the cl_fragment_con_list_txc layout, whose root is a CoordinatorLayout holding an app bar
 * and two included layouts. bind finds the app bar directly. For each include it finds the
 * include's root view and passes it to that layout's own bind, keeping the resulting nested
 * binding. Failures stop binding with a NullPointerException, raised either here or inside a
 * nested bind.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brarofen.commonlist.R;

public final class ClFragmentConListTxcBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Nested binding for the view under id clContent, built by ClFragmentConListBinding.bind.
   */
  @NonNull
  public final ClFragmentConListBinding clContent;

  /**
   * Nested binding for the view under id flBanner, built by ClLayoutBannerBinding.bind.
   */
  @NonNull
  public final ClLayoutBannerBinding flBanner;

  private ClFragmentConListTxcBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ClFragmentConListBinding clContent,
      @NonNull ClLayoutBannerBinding flBanner) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.clContent = clContent;
    this.flBanner = flBanner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClFragmentConListTxcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClFragmentConListTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the addView below, never by the inflater. This requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cl_fragment_con_list_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClFragmentConListTxcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.clContent;
      // Kept as a plain View because it is only handed to the nested bind, which checks its type
      // and children.
      View clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }
      // A missing inner view makes the nested bind throw its own NullPointerException directly,
      // not through the break here. This happens before flBanner is checked.
      ClFragmentConListBinding binding_clContent = ClFragmentConListBinding.bind(clContent);

      id = R.id.flBanner;
      View flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }
      ClLayoutBannerBinding binding_flBanner = ClLayoutBannerBinding.bind(flBanner);

      return new ClFragmentConListTxcBinding((CoordinatorLayout) rootView, appbarLayout,
          binding_clContent, binding_flBanner);
    }
    // Handles only ids missing at this level: appbar_layout, clContent or flBanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
