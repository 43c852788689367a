/*
 * Binds the views of R.layout.activity_type_fiter into final fields. inflate produces the
 * hierarchy, bind resolves each required descendant by id, and the private constructor stores the
 * results. The RelativeLayout root serves as both rootView and rlMain. The first absent id stops
 * bind with a NullPointerException carrying that id's resource name, so no instance is ever left
 * with an unset field.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.yuewan.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityTypeFiterBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed as rlMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btNetConnectHome;

  /**
   * Tab strip from the SlidingTabLayout library; bind only looks it up and does not connect it to
   * vpFilter.
   */
  @NonNull
  public final SlidingTabLayout hstlTab;

  @NonNull
  public final ImageView ivNoNetHome;

  /**
   * Typed as a TextView despite the iv prefix; bind assigns the lookup result to a TextView, so
   * the layout must give this id a TextView or subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final TextView ivNonePinglunToastHome;

  @NonNull
  public final TextView ivNonePinglunToastHome1;

  @NonNull
  public final ImageView ivTitlebarBack;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlNoNet;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final RelativeLayout rlTitlebarBack;

  @NonNull
  public final View viewTopLine;

  @NonNull
  public final ViewPager vpFilter;

  private ActivityTypeFiterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btNetConnectHome, @NonNull SlidingTabLayout hstlTab,
      @NonNull ImageView ivNoNetHome, @NonNull TextView ivNonePinglunToastHome,
      @NonNull TextView ivNonePinglunToastHome1, @NonNull ImageView ivTitlebarBack,
      @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlNoNet,
      @NonNull RelativeLayout rlTab, @NonNull RelativeLayout rlTitlebarBack,
      @NonNull View viewTopLine, @NonNull ViewPager vpFilter) {
    this.rootView = rootView;
    this.btNetConnectHome = btNetConnectHome;
    this.hstlTab = hstlTab;
    this.ivNoNetHome = ivNoNetHome;
    this.ivNonePinglunToastHome = ivNonePinglunToastHome;
    this.ivNonePinglunToastHome1 = ivNonePinglunToastHome1;
    this.ivTitlebarBack = ivTitlebarBack;
    this.rlMain = rlMain;
    this.rlNoNet = rlNoNet;
    this.rlTab = rlTab;
    this.rlTitlebarBack = rlTitlebarBack;
    this.viewTopLine = viewTopLine;
    this.vpFilter = vpFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTypeFiterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches the root manually, so bind always receives the
   * layout's own root and never the parent. parent must be non-null when attachToParent is true,
   * since addView is called on it directly.
   */
  @NonNull
  public static ActivityTypeFiterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_type_fiter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the ids in field order, skipping the root, and returns a binding only if all of them
   * are present; the order decides which id a failure reports.
   */
  @NonNull
  public static ActivityTypeFiterBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in 'id'.
    int id;
    missingId: {
      id = R.id.bt_net_connect_home;
      Button btNetConnectHome = ViewBindings.findChildViewById(rootView, id);
      if (btNetConnectHome == null) {
        break missingId;
      }

      id = R.id.hstl_tab;
      SlidingTabLayout hstlTab = ViewBindings.findChildViewById(rootView, id);
      if (hstlTab == null) {
        break missingId;
      }

      id = R.id.iv_no_net_home;
      ImageView ivNoNetHome = ViewBindings.findChildViewById(rootView, id);
      if (ivNoNetHome == null) {
        break missingId;
      }

      id = R.id.iv_none_pinglun_toast_home;
      TextView ivNonePinglunToastHome = ViewBindings.findChildViewById(rootView, id);
      if (ivNonePinglunToastHome == null) {
        break missingId;
      }

      id = R.id.iv_none_pinglun_toast_home1;
      TextView ivNonePinglunToastHome1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNonePinglunToastHome1 == null) {
        break missingId;
      }

      id = R.id.iv_titlebar_back;
      ImageView ivTitlebarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitlebarBack == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only descendants; a root
      // that is not a RelativeLayout throws ClassCastException here, before rl_no_net is checked.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.rl_no_net;
      RelativeLayout rlNoNet = ViewBindings.findChildViewById(rootView, id);
      if (rlNoNet == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      RelativeLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.rl_titlebar_back;
      RelativeLayout rlTitlebarBack = ViewBindings.findChildViewById(rootView, id);
      if (rlTitlebarBack == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      id = R.id.vp_filter;
      ViewPager vpFilter = ViewBindings.findChildViewById(rootView, id);
      if (vpFilter == null) {
        break missingId;
      }

      return new ActivityTypeFiterBinding((RelativeLayout) rootView, btNetConnectHome, hstlTab,
          ivNoNetHome, ivNonePinglunToastHome, ivNonePinglunToastHome1, ivTitlebarBack, rlMain,
          rlNoNet, rlTab, rlTitlebarBack, viewTopLine, vpFilter);
    }
    // id holds the first missing id. For example, if every view through rl_tab exists but
    // rl_titlebar_back does not, the message names rl_titlebar_back's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
