/*
 * Binds the item_home_banner layout, whose LinearLayout root holds a ConvenientBanner. bind looks
 * up only the banner by ID and reuses the root itself as rlMain, so rootView and rlMain refer to
 * one object.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.convenientbanner.ConvenientBanner;
import com.brarofen.yuewan.R;

public final class ItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConvenientBanner convenientBanner;

  /**
   * Taken from the root in bind rather than found by ID, so it cannot be missing once the cast
   * succeeds.
   */
  @NonNull
  public final LinearLayout rlMain;

  private ItemHomeBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ConvenientBanner convenientBanner, @NonNull LinearLayout rlMain) {
    this.rootView = rootView;
    this.convenientBanner = convenientBanner;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. It is attached by the addView below when requested.
    View root = inflater.inflate(R.layout.item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.convenientBanner;
      // The only lookup in this bind. If it returns null, the error path reports
      // R.id.convenientBanner.
      ConvenientBanner convenientBanner = ViewBindings.findChildViewById(rootView, id);
      if (convenientBanner == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before the constructor
      // is reached.
      LinearLayout rlMain = (LinearLayout) rootView;

      return new ItemHomeBannerBinding((LinearLayout) rootView, convenientBanner, rlMain);
    }
    // Only reached when the banner lookup fails, so id is always R.id.convenientBanner at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
