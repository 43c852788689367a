/*
 * Binds a layout made of a single TextView. That view is both the root and the tvSubtitle field,
 * so bind does no id lookups and fails only on a null view or a root that is not a TextView.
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

/**
 * Binds the {@code uc_layout_common_shop_title_item} layout file into a {@link
 * TextView} allowing programmatic access to the child views.
 */
public final class UcLayoutCommonShopTitleItemBinding implements ViewBinding {
  /**
   * The root view of {@code uc_layout_common_shop_title_item}.
   */
  @NonNull
  private final TextView rootView;

  /**
   * tvSubtitle Value from {@code @id/tvSubtitle}.
   */
  @NonNull
  public final TextView tvSubtitle;

  private UcLayoutCommonShopTitleItemBinding(@NonNull TextView rootView,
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
  public static UcLayoutCommonShopTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the TextView is returned detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLayoutCommonShopTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params, and the addView below,
    // which needs a non-null parent, does any attaching.
    View root = inflater.inflate(R.layout.uc_layout_common_shop_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLayoutCommonShopTitleItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop null at runtime, so this explicit check throws with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view type throws a ClassCastException.
    TextView tvSubtitle = (TextView) rootView;

    // The same TextView is passed twice, so getRoot() and tvSubtitle refer to one object.
    return new UcLayoutCommonShopTitleItemBinding(tvSubtitle, tvSubtitle);
  }
}
