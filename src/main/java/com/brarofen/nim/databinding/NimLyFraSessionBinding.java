/*
 * Binds a layout's toolbar, notification views, SlidingTabLayout from com.flyco.tablayout and
 * ViewPager, all under a RelativeLayout root. Callers inflate or bind once and then use the seven
 * final fields. bind fails with a NullPointerException naming the first id it cannot find.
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

/**
 * A view binding class for the layout <code>layout/nim_ly_fra_session</code>.
 */
@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class NimLyFraSessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNotificationNotShow;

  @NonNull
  public final RelativeLayout rlNotification;

  // If the view with id tabLayout is of any other class, the assignment in bind throws
  // ClassCastException rather than taking the null branch.
  @NonNull
  public final SlidingTabLayout tabLayout;

  // Bound as a RelativeLayout, not a toolbar widget, so toolbar-specific methods are not available
  // through this field.
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvNotificationSetting;

  @NonNull
  public final TextView tvNotificationTip;

  @NonNull
  public final ViewPager vpContent;

  private NimLyFraSessionBinding(@NonNull RelativeLayout rootView,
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
  public static NimLyFraSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimLyFraSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the call returns the inflated root rather than the
    // parent. Attaching, when asked, is done by the explicit addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.nim_ly_fra_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimLyFraSessionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the written order, and each missing view breaks out of this block, leaving id
    // set to that view's id for the error message.
    missingId: {
      // Several ids here are in snake case, such as iv_notification_not_show, while others, such
      // as tabLayout, match their field names.
      id = R.id.iv_notification_not_show;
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

      // Reached only when all seven lookups succeeded; the root is cast to RelativeLayout without
      // a check.
      return new NimLyFraSessionBinding((RelativeLayout) rootView, ivNotificationNotShow,
          rlNotification, tabLayout, toolbar, tvNotificationSetting, tvNotificationTip, vpContent);
    }
    // For example, with tabLayout present but toolbar absent, the break happens with id equal to
    // R.id.toolbar, so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
