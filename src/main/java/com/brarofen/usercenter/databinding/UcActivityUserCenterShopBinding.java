/*
 * Binds the uc_activity_user_center_shop layout, whose root FrameLayout is the only view exposed,
 * so getRoot and flView return the same object.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.usercenter.R;

public final class UcActivityUserCenterShopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flView;

  private UcActivityUserCenterShopBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flView) {
    this.rootView = rootView;
    this.flView = flView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityUserCenterShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityUserCenterShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root whether or not it is added to parent.
    View root = inflater.inflate(R.layout.uc_activity_user_center_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityUserCenterShopBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is rejected here, and the parameter name serves
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flView is the root itself; a root that is not a FrameLayout throws ClassCastException here.
    FrameLayout flView = (FrameLayout) rootView;

    return new UcActivityUserCenterShopBinding((FrameLayout) rootView, flView);
  }
}
