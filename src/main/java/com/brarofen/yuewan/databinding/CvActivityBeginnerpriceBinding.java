/*
 * Exposes the cv_activity_beginnerprice layout as typed fields: a RelativeLayout root, a
 * SlidingTabLayout, a ViewPager, several RelativeLayout sections, a button, an image, three
 * TextViews and two plain View lines. Both inflate overloads end in bind, which looks up twelve
 * descendants by ID and takes the root itself as rlMain. The binding is built only once every
 * lookup has succeeded. Because rlMain and the private rootView are the same object, changes made
 * through either one affect the same view.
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

public final class CvActivityBeginnerpriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btNetConnectHome;

  @NonNull
  public final SlidingTabLayout hstlShengyou;

  @NonNull
  public final ImageView ivNoNetHome;

  /**
   * Despite its iv prefix, this field is a TextView, and so is ivNonePinglunToastHome1. The type
   * comes from bind's lookup, not from the name.
   */
  @NonNull
  public final TextView ivNonePinglunToastHome;

  @NonNull
  public final TextView ivNonePinglunToastHome1;

  /**
   * Always the same object as rootView, exposed publicly under its own name.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlNoNet;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvTitlebarTitle;

  /**
   * Typed as plain View, as is viewTopLine, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTopLine;

  @NonNull
  public final ViewPager vpShengyou;

  /**
   * Receives the root twice, once as rootView and once as rlMain, because bind passes the cast
   * root for both.
   */
  private CvActivityBeginnerpriceBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btNetConnectHome, @NonNull SlidingTabLayout hstlShengyou,
      @NonNull ImageView ivNoNetHome, @NonNull TextView ivNonePinglunToastHome,
      @NonNull TextView ivNonePinglunToastHome1, @NonNull RelativeLayout rlMain,
      @NonNull RelativeLayout rlNoNet, @NonNull RelativeLayout rlTab,
      @NonNull RelativeLayout rlTitlebar, @NonNull TextView tvTitlebarTitle, @NonNull View viewLine,
      @NonNull View viewTopLine, @NonNull ViewPager vpShengyou) {
    this.rootView = rootView;
    this.btNetConnectHome = btNetConnectHome;
    this.hstlShengyou = hstlShengyou;
    this.ivNoNetHome = ivNoNetHome;
    this.ivNonePinglunToastHome = ivNonePinglunToastHome;
    this.ivNonePinglunToastHome1 = ivNonePinglunToastHome1;
    this.rlMain = rlMain;
    this.rlNoNet = rlNoNet;
    this.rlTab = rlTab;
    this.rlTitlebar = rlTitlebar;
    this.tvTitlebarTitle = tvTitlebarTitle;
    this.viewLine = viewLine;
    this.viewTopLine = viewTopLine;
    this.vpShengyou = vpShengyou;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvActivityBeginnerpriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvActivityBeginnerpriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so inflate returns the layout root, not the parent. The parent only
    // provides LayoutParams.
    View root = inflater.inflate(R.layout.cv_activity_beginnerprice, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvActivityBeginnerpriceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is set before its lookup, so a break reports the first missing view in this order.
    missingId: {
      id = R.id.bt_net_connect_home;
      Button btNetConnectHome = ViewBindings.findChildViewById(rootView, id);
      if (btNetConnectHome == null) {
        break missingId;
      }

      id = R.id.hstl_shengyou;
      SlidingTabLayout hstlShengyou = ViewBindings.findChildViewById(rootView, id);
      if (hstlShengyou == null) {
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

      // The root is taken by cast instead of by lookup, because findChildViewById searches only
      // the views below rootView. This step has no null check and cannot break out of the block.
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

      id = R.id.rl_titlebar;
      RelativeLayout rlTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitlebar == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_title;
      TextView tvTitlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // vp_shengyou is the last lookup, so a missing ViewPager is reported only after all earlier
      // IDs were found.
      id = R.id.vp_shengyou;
      ViewPager vpShengyou = ViewBindings.findChildViewById(rootView, id);
      if (vpShengyou == null) {
        break missingId;
      }

      // Passing the cast root both as rootView and as rlMain makes the two fields identical
      // references.
      return new CvActivityBeginnerpriceBinding((RelativeLayout) rootView, btNetConnectHome,
          hstlShengyou, ivNoNetHome, ivNonePinglunToastHome, ivNonePinglunToastHome1, rlMain,
          rlNoNet, rlTab, rlTitlebar, tvTitlebarTitle, viewLine, viewTopLine, vpShengyou);
    }
    // For example, if rl_tab is the first ID absent, the message ends with the package:id/rl_tab
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
