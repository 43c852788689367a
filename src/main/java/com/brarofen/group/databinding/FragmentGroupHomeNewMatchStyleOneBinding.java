/*
 * Wraps the inflated layout fragment_group_home_new_match_style_one and holds typed references to
 * eight of its child views, so callers reach them as fields instead of looking them up by id.
 * Either inflate overload inflates the layout and passes its root to bind. bind looks up each
 * child by id in a fixed order and builds the instance only when all of them are present. A
 * missing child makes bind throw a NullPointerException naming that id's resource name, and the
 * root must be a RelativeLayout for the cast in bind to hold.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.android.widget.ViewPagerFixed;
import com.brarofen.group.R;
import com.youth.banner.Banner;

public final class FragmentGroupHomeNewMatchStyleOneBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; it is the same view bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TwTabLayout cltMatchIndicator;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final LinearLayout llBannerContainer;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final ViewPagerFixed vpMatchList;

  /**
   * Private so that instances come only from bind, after every reference has been checked as
   * non-null.
   */
  private FragmentGroupHomeNewMatchStyleOneBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull Banner banner,
      @NonNull TwTabLayout cltMatchIndicator, @NonNull EmptyStatusView emptyStatusView,
      @NonNull LinearLayout llBannerContainer, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlBanner, @NonNull ViewPagerFixed vpMatchList) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.banner = banner;
    this.cltMatchIndicator = cltMatchIndicator;
    this.emptyStatusView = emptyStatusView;
    this.llBannerContainer = llBannerContainer;
    this.pbLoading = pbLoading;
    this.rlBanner = rlBanner;
    this.vpMatchList = vpMatchList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupHomeNewMatchStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater builds no layout params for the root and does not
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupHomeNewMatchStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately passed as false so the inflater returns the layout's own root
    // rather than the parent, which is what bind needs; the parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_group_home_new_match_style_one, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation; a true flag with a null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupHomeNewMatchStyleOneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      // Searches rootView's descendants for the id. The lookups run in declaration order, so when
      // several views are missing, the first one checked (appbar_layout here) is the one reported.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.clt_match_indicator;
      TwTabLayout cltMatchIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cltMatchIndicator == null) {
        break missingId;
      }

      id = R.id.empty_status_view;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.ll_banner_container;
      LinearLayout llBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBannerContainer == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.vp_match_list;
      ViewPagerFixed vpMatchList = ViewBindings.findChildViewById(rootView, id);
      if (vpMatchList == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FragmentGroupHomeNewMatchStyleOneBinding((RelativeLayout) rootView, appbarLayout,
          banner, cltMatchIndicator, emptyStatusView, llBannerContainer, pbLoading, rlBanner,
          vpMatchList);
    }
    // Turns the failed id into its package:type/entry resource name for the message, so a missing
    // vp_match_list is reported by that entry name. getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
