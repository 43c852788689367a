/*
 * Binds the fragment_group_home_new_match layout, whose RelativeLayout root holds eight required
 * children: an AppBarLayout, a Banner with its containers, a TwTabLayout, a ViewPagerFixed, an
 * EmptyStatusView and a ProgressBar. Callers get an instance from either inflate overload, which
 * inflates and then delegates to bind, or call bind on a root they already have. bind looks the
 * ids up one after another and throws on the first absent one. Every field is final and set only
 * by the private constructor.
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

public final class FragmentGroupHomeNewMatchBinding implements ViewBinding {
  /**
   * Private and returned as is by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Typed as the Banner class from com.youth.banner, so the layout element under R.id.banner must
   * be that class or a subclass.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final TwTabLayout cltMatchIndicator;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  /**
   * The LinearLayout and RelativeLayout below are separate children with their own ids, not the
   * root.
   */
  @NonNull
  public final LinearLayout llBannerContainer;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlBanner;

  /**
   * Typed as ViewPagerFixed, not the framework ViewPager, so the layout must declare that class
   * under vp_match_list.
   */
  @NonNull
  public final ViewPagerFixed vpMatchList;

  private FragmentGroupHomeNewMatchBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentGroupHomeNewMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupHomeNewMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root for bind; with attachToParent
    // true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_group_home_new_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupHomeNewMatchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The eight ids are checked in the order below; a layout missing both banner and rl_banner
    // reports banner, because it is checked first.
    missingId: {
      id = R.id.appbar_layout;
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

      // Uses the lower-case empty_status_view id, like the match child binding, not
      // empty_status_View.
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

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentGroupHomeNewMatchBinding((RelativeLayout) rootView, appbarLayout, banner,
          cltMatchIndicator, emptyStatusView, llBannerContainer, pbLoading, rlBanner, vpMatchList);
    }
    // For example, if ll_banner_container is absent, the first four lookups succeed, id still
    // holds R.id.ll_banner_container, and the message ends in id/ll_banner_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
