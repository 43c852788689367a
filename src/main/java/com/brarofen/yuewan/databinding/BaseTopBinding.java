/*
 * Binds the base_top layout, a LinearLayout with six required children (a View, an ImageView, two
 * RelativeLayouts and two TextViews), to final fields. It is used on its own through inflate, or
 * nested, as ActivityYouhuiBinding does by passing an included view to bind. bind resolves all six
 * children in order and throws on the first one missing. The constructor is reached only after
 * every check passes, so an existing binding has every field set.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class BaseTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View, so any view class works for this id.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivTopRight;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlTopRightIcon;

  @NonNull
  public final TextView tvTital;

  @NonNull
  public final TextView tvTopRight;

  private BaseTopBinding(@NonNull LinearLayout rootView, @NonNull View fakeStatusBar,
      @NonNull ImageView ivTopRight, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlTopRightIcon, @NonNull TextView tvTital,
      @NonNull TextView tvTopRight) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivTopRight = ivTopRight;
    this.rlTop = rlTop;
    this.rlTopRightIcon = rlTopRightIcon;
    this.tvTital = tvTital;
    this.tvTopRight = tvTopRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent is required, since addView is called on it directly.
    View root = inflater.inflate(R.layout.base_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTopBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    // The order is fake_status_bar, iv_top_right, rl_top, rl_top_right_icon, tv_tital,
    // tv_top_right; if iv_top_right and tv_tital are both missing, only iv_top_right is reported.
    missingId: {
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      ImageView ivTopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_top_right_icon;
      RelativeLayout rlTopRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlTopRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      TextView tvTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRight == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with a ClassCastException, after all
      // six children have been found.
      return new BaseTopBinding((LinearLayout) rootView, fakeStatusBar, ivTopRight, rlTop,
          rlTopRightIcon, tvTital, tvTopRight);
    }
    // Turns id into its resource name; when this runs from a nested bind, the message still names
    // a child id of this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
