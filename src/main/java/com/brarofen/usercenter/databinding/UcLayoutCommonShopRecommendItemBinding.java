/*
 * Binds a layout whose only view is its root, a RecyclerView, so bind does no child lookups and
 * has no missing-id path. bind checks the view for null, casts it, and stores that one object as
 * both the root and recRecyclerView.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarofen.usercenter.R;

/**
 * Binds the {@code uc_layout_common_shop_recommend_item} layout file into a {@link
 * RecyclerView} allowing programmatic access to the child views.
 */
public final class UcLayoutCommonShopRecommendItemBinding implements ViewBinding {
  /**
   * The root view of {@code uc_layout_common_shop_recommend_item}.
   */
  @NonNull
  private final RecyclerView rootView;

  /**
   * recRecyclerView Value from {@code @id/recRecyclerView}.
   */
  @NonNull
  public final RecyclerView recRecyclerView;

  private UcLayoutCommonShopRecommendItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recRecyclerView) {
    this.rootView = rootView;
    this.recRecyclerView = recRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcLayoutCommonShopRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the RecyclerView comes back detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLayoutCommonShopRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params, and any attaching happens
    // through the addView below.
    View root = inflater.inflate(R.layout.uc_layout_common_shop_recommend_item, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLayoutCommonShopRecommendItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check makes a null view fail at once with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws a ClassCastException here.
    RecyclerView recRecyclerView = (RecyclerView) rootView;

    // Both arguments are the same object, so getRoot() and recRecyclerView always return the same
    // view.
    return new UcLayoutCommonShopRecommendItemBinding(recRecyclerView, recRecyclerView);
  }
}
