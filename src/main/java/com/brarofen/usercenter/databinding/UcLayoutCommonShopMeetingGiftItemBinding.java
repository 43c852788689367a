/*
 * Binds a meeting gift item whose RelativeLayout root holds a Banner and a ConstraintLayout with
 * id rl_banner. inflate creates the tree and hands it to bind, which looks up banner and then
 * rl_banner and builds the binding only if both are found. If either is absent, a
 * NullPointerException names the first missing id.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;
import com.youth.banner.Banner;

/**
 * Binds the {@code uc_layout_common_shop_meeting_gift_item} layout file into a {@link
 * RelativeLayout} allowing programmatic access to the child views.
 */
public final class UcLayoutCommonShopMeetingGiftItemBinding implements ViewBinding {
  /**
   * The root view of {@code uc_layout_common_shop_meeting_gift_item}.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * banner Value from {@code @id/banner}.
   */
  @NonNull
  public final Banner banner;

  /**
   * rlBanner Value from {@code @id/rl_banner}.
   */
  @NonNull
  public final ConstraintLayout rlBanner;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private UcLayoutCommonShopMeetingGiftItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Banner banner, @NonNull ConstraintLayout rlBanner) {
    this.rootView = rootView;
    this.banner = banner;
    this.rlBanner = rlBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcLayoutCommonShopMeetingGiftItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLayoutCommonShopMeetingGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params, and any attaching happens
    // through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.uc_layout_common_shop_meeting_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLayoutCommonShopMeetingGiftItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Example: if banner is present but rl_banner is not, id already holds R.id.rl_banner when
      // the block breaks, so the error names rl_banner.
      id = R.id.rl_banner;
      ConstraintLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a RelativeLayout
      // fails here with a ClassCastException.
      return new UcLayoutCommonShopMeetingGiftItemBinding((RelativeLayout) rootView, banner,
          rlBanner);
    }
    // Resolves the id saved before the break into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
