/*
 * Binds the nim_txc_fra_session layout, a RelativeLayout root whose children include three image
 * views, a notification RelativeLayout with two TextViews, a SlidingTabLayout and a ViewPager, to
 * nine typed fields. inflate produces the root and hands it to bind, and bind can also be called
 * directly on a root inflated elsewhere. bind resolves the nine views by id in a fixed order
 * before constructing the instance, so the fields are set only if all lookups succeed. A missing
 * view stops binding with a NullPointerException that carries its resource name.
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

public final class NimTxcFraSessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the snake-case id iv_notification_not_show; some ids here are camel-cased into field
   * names, while others such as ivToolbarMore keep the id's own spelling.
   */
  @NonNull
  public final ImageView ivNotificationNotShow;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivToolbarMore;

  @NonNull
  public final RelativeLayout rlNotification;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * toolbar and rlNotification share the root's RelativeLayout type but are separate child views,
   * each found by its own id.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvNotificationSetting;

  @NonNull
  public final TextView tvNotificationTip;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Reached only from bind once all nine views are found; the constructor stores the references
   * without checking them.
   */
  private NimTxcFraSessionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNotificationNotShow, @NonNull ImageView ivSearch,
      @NonNull ImageView ivToolbarMore, @NonNull RelativeLayout rlNotification,
      @NonNull SlidingTabLayout tabLayout, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvNotificationSetting, @NonNull TextView tvNotificationTip,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.ivNotificationNotShow = ivNotificationNotShow;
    this.ivSearch = ivSearch;
    this.ivToolbarMore = ivToolbarMore;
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
  public static NimTxcFraSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimTxcFraSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // requires; attaching to the parent, if requested, is done by hand below.
    View root = inflater.inflate(R.layout.nim_txc_fra_session, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimTxcFraSessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_notification_not_show;
      // findChildViewById looks only among rootView's descendants, so the root itself cannot
      // satisfy any of these ids.
      ImageView ivNotificationNotShow = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationNotShow == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivToolbarMore;
      ImageView ivToolbarMore = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarMore == null) {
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

      // rootView must be this layout's RelativeLayout root, or the cast throws a
      // ClassCastException once all lookups have passed.
      return new NimTxcFraSessionBinding((RelativeLayout) rootView, ivNotificationNotShow, ivSearch,
          ivToolbarMore, rlNotification, tabLayout, toolbar, tvNotificationSetting,
          tvNotificationTip, vpContent);
    }
    // Because lookups follow field order, only the first missing id is named: if rl_notification
    // and vpContent were both absent, the message would name rl_notification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
