/*
 * Turns one inflated layout into typed, final references to eight of its child views, so callers
 * skip their own id lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks the ids up in a fixed order and builds an instance only when every lookup succeeds.
 * Otherwise the first absent id stops the lookups and is reported by resource name in a
 * NullPointerException. Nothing is reassigned after construction.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.android.widget.ViewPagerFixed;
import com.brarofen.group.R;

/**
 * Holds the views of fragment_group_brarofen_home_sub that this class looks up by id. All are
 * required, so no field of a built instance is null.
 */
public final class FragmentGroupBrarofenHomeSubBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows ViewBinding's View to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final RecyclerView recycleHostLiving;

  @NonNull
  public final RelativeLayout rlHotRoom;

  @NonNull
  public final TwTabLayout subTabLayout;

  @NonNull
  public final ViewPagerFixed subVpContent;

  @NonNull
  public final TextView tvShowMore;

  @NonNull
  public final TextView tvTital;

  @NonNull
  public final View viewBg;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null there.
   */
  private FragmentGroupBrarofenHomeSubBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull RecyclerView recycleHostLiving,
      @NonNull RelativeLayout rlHotRoom, @NonNull TwTabLayout subTabLayout,
      @NonNull ViewPagerFixed subVpContent, @NonNull TextView tvShowMore, @NonNull TextView tvTital,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.recycleHostLiving = recycleHostLiving;
    this.rlHotRoom = rlHotRoom;
    this.subTabLayout = subTabLayout;
    this.subVpContent = subVpContent;
    this.tvShowMore = tvShowMore;
    this.tvTital = tvTital;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupBrarofenHomeSubBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached, and the layout params declared on its root
    // element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupBrarofenHomeSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // and parent only supplies layout params. If attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_group_brarofen_home_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupBrarofenHomeSubBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup leaves this block with id still holding the id that failed. The
    // return inside is reached only when all eight lookups find a view.
    missingId: {
      id = R.id.appbar_layout;
      // If a view with this id exists but is not an AppBarLayout, the assignment throws
      // ClassCastException instead of reporting a missing view.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.recycle_host_living;
      RecyclerView recycleHostLiving = ViewBindings.findChildViewById(rootView, id);
      if (recycleHostLiving == null) {
        break missingId;
      }

      id = R.id.rl_hot_room;
      RelativeLayout rlHotRoom = ViewBindings.findChildViewById(rootView, id);
      if (rlHotRoom == null) {
        break missingId;
      }

      id = R.id.sub_tab_layout;
      TwTabLayout subTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTabLayout == null) {
        break missingId;
      }

      id = R.id.sub_vp_content;
      ViewPagerFixed subVpContent = ViewBindings.findChildViewById(rootView, id);
      if (subVpContent == null) {
        break missingId;
      }

      id = R.id.tv_show_more;
      TextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new FragmentGroupBrarofenHomeSubBinding((CoordinatorLayout) rootView, appbarLayout,
          recycleHostLiving, rlHotRoom, subTabLayout, subVpContent, tvShowMore, tvTital, viewBg);
    }
    // For example, if appbar_layout is found but recycle_host_living is not, id holds
    // R.id.recycle_host_living. The message then ends with that id's full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
