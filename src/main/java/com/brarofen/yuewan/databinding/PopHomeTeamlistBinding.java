/*
 * Binds the pop_home_teamlist layout, a RelativeLayout root holding two plain Views, a
 * RelativeLayout, a CardView, a HomeTeamListTabLayout and a ViewPager, to typed fields. The
 * inflate overloads inflate that layout and pass the root to bind. bind finds six children by id
 * in a fixed order, takes rlDialog from the root itself, and builds the binding only when every
 * lookup succeeds. The first missing id ends the process with an exception naming it.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.HomeTeamListTabLayout;

public final class PopHomeTeamlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusBarPop;

  @NonNull
  public final RelativeLayout rlClosePop;

  /**
   * Holds the same object that getRoot returns, because bind fills it from the root view rather
   * than from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlDialog;

  @NonNull
  public final CardView rlTop;

  @NonNull
  public final View rlTopPop;

  @NonNull
  public final HomeTeamListTabLayout tlTab;

  @NonNull
  public final ViewPager vpViewpagerTeamlist;

  private PopHomeTeamlistBinding(@NonNull RelativeLayout rootView,
      @NonNull View fakeStatusBarPop, @NonNull RelativeLayout rlClosePop,
      @NonNull RelativeLayout rlDialog, @NonNull CardView rlTop, @NonNull View rlTopPop,
      @NonNull HomeTeamListTabLayout tlTab, @NonNull ViewPager vpViewpagerTeamlist) {
    this.rootView = rootView;
    this.fakeStatusBarPop = fakeStatusBarPop;
    this.rlClosePop = rlClosePop;
    this.rlDialog = rlDialog;
    this.rlTop = rlTop;
    this.rlTopPop = rlTopPop;
    this.tlTab = tlTab;
    this.vpViewpagerTeamlist = vpViewpagerTeamlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHomeTeamlistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root keeps default LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHomeTeamlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; attachment is done below, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_home_teamlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHomeTeamlistBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each null lookup breaks to the throw with id holding the failed id; full success returns
    // inside the block.
    missingId: {
      id = R.id.fake_status_bar_pop;
      // Typed as plain View, so any view class carrying this id passes the lookup.
      View fakeStatusBarPop = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBarPop == null) {
        break missingId;
      }

      id = R.id.rl_close_pop;
      RelativeLayout rlClosePop = ViewBindings.findChildViewById(rootView, id);
      if (rlClosePop == null) {
        break missingId;
      }

      // No lookup happens for rlDialog; the root is cast directly, so a root that is not a
      // RelativeLayout fails here with a ClassCastException before rl_top is even looked up.
      RelativeLayout rlDialog = (RelativeLayout) rootView;

      id = R.id.rl_top;
      CardView rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_top_pop;
      View rlTopPop = ViewBindings.findChildViewById(rootView, id);
      if (rlTopPop == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      HomeTeamListTabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.vp_viewpager_teamlist;
      ViewPager vpViewpagerTeamlist = ViewBindings.findChildViewById(rootView, id);
      if (vpViewpagerTeamlist == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rlDialog, so both refer to one view.
      return new PopHomeTeamlistBinding((RelativeLayout) rootView, fakeStatusBarPop,
          rlClosePop, rlDialog, rlTop, rlTopPop, tlTab, vpViewpagerTeamlist);
    }
    // Example: if tl_tab is absent, the four earlier lookups succeed, id is R.id.tl_tab, and the
    // message names it by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
