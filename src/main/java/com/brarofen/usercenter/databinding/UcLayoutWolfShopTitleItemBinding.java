/*
 * Wraps R.layout.uc_layout_wolf_shop_title_item, whose root is a single TextView. No id lookups
 * happen.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.usercenter.R;

public final class UcLayoutWolfShopTitleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as the root view, since the layout's only view serves as both.
   */
  @NonNull
  public final TextView tvSubtitle;

  private UcLayoutWolfShopTitleItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcLayoutWolfShopTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLayoutWolfShopTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.uc_layout_wolf_shop_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLayoutWolfShopTitleItemBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the missing-id path, because no child lookup could
    // fail here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    TextView tvSubtitle = (TextView) rootView;

    return new UcLayoutWolfShopTitleItemBinding((TextView) rootView, tvSubtitle);
  }
}
