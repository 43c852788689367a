/*
 * Binds the activity_balance_history layout's ic_top, tab_layout and vp_viewpager views to typed
 * fields so callers need no lookups of their own. Both inflate overloads build the layout and pass
 * its root to bind. bind finds the three children in turn and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first absent id.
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
import androidx.viewpager.widget.ViewPager;

import com.brarofen.yuewan.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Instances come only from bind, since the constructor is private, so every field refers into one
 * hierarchy.
 */
public final class ActivityBalanceHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View icTop;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager vpViewpager;

  private ActivityBalanceHistoryBinding(@NonNull LinearLayout rootView, @NonNull View icTop,
      @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager vpViewpager) {
    this.rootView = rootView;
    this.icTop = icTop;
    this.tabLayout = tabLayout;
    this.vpViewpager = vpViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only to build the root's layout
    // parameters; the root is added below, and only on request.
    View root = inflater.inflate(R.layout.activity_balance_history, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ic_top;
      View icTop = ViewBindings.findChildViewById(rootView, id);
      if (icTop == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_viewpager;
      ViewPager vpViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vpViewpager == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBalanceHistoryBinding((LinearLayout) rootView, icTop, tabLayout,
          vpViewpager);
    }
    // Example: if tab_layout is absent, icTop is dropped and id still holds R.id.tab_layout, so
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
