/*
 * Wraps the banner item layout so callers reach its image through a typed field instead of
 * repeated lookups. Both inflate methods end in bind, which finds the single image child by id and
 * keeps it with the frame root, so they share its missing-view check.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ItemNewMainBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivItemMainBanner;

  private ItemNewMainBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivItemMainBanner) {
    this.rootView = rootView;
    this.ivItemMainBanner = ivItemMainBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMainBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's XML layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMainBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without adding the view. The add happens
    // below only on request, and a null parent with attachToParent true fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_new_main_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMainBannerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_item_main_banner;
      ImageView ivItemMainBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMainBanner == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is another view class ends in
      // ClassCastException, not the missing-view error.
      return new ItemNewMainBannerBinding((FrameLayout) rootView, ivItemMainBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
