/*
 * Binds the nim_wolf_fra_session layout to seven typed child views under a RelativeLayout root,
 * among them a SlidingTabLayout, a ViewPager and a notification RelativeLayout with its image and
 * two TextViews. inflate creates the layout and passes the root to bind, which can also be used on
 * a root inflated by the caller. bind finds each view by id in a fixed order and builds the
 * instance only when all seven exist; otherwise it throws a NullPointerException naming the first
 * id not found.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarofen.nim.R;

public final class NimWolfFraSessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the snake-case id iv_notification_not_show and held under a camel-case field name;
   * tabLayout, toolbar and vpContent keep their ids' spelling.
   */
  @NonNull
  public final ImageView ivNotificationNotShow;

  @NonNull
  public final RelativeLayout rlNotification;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvNotificationSetting;

  @NonNull
  public final TextView tvNotificationTip;

  @NonNull
  public final ViewPager vpContent;

  private NimWolfFraSessionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNotificationNotShow, @NonNull RelativeLayout rlNotification,
      @NonNull SlidingTabLayout tabLayout, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvNotificationSetting, @NonNull TextView tvNotificationTip,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.ivNotificationNotShow = ivNotificationNotShow;
    this.rlNotification = rlNotification;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvNotificationSetting = tvNotificationSetting;
    this.tvNotificationTip = tvNotificationTip;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimWolfFraSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimWolfFraSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent,
    // since bind expects the root; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.nim_wolf_fra_session, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimWolfFraSessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_notification_not_show;
      // findChildViewById searches rootView's descendants only, never the root itself.
      ImageView ivNotificationNotShow = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationNotShow == null) {
        break missingId;
      }

      id = R.id.rl_notification;
      RelativeLayout rlNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlNotification == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_notification_setting;
      TextView tvNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSetting == null) {
        break missingId;
      }

      id = R.id.tv_notification_tip;
      TextView tvNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTip == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // rootView must be this layout's RelativeLayout root; any other view type fails this cast
      // with a ClassCastException.
      return new NimWolfFraSessionBinding((RelativeLayout) rootView, ivNotificationNotShow,
          rlNotification, tabLayout, toolbar, tvNotificationSetting, tvNotificationTip, vpContent);
    }
    // Only the first missing view in lookup order is reported: with both tabLayout and toolbar
    // absent, the message names tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
