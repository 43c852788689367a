/*
 * Binds the base_top_trans layout to the same six fields, ids and lookup order as BaseTopBinding,
 * with a LinearLayout root. The two classes differ only in which layout resource inflate loads. A
 * view tree from either layout can therefore be bound by either class's bind, as long as the six
 * ids are present with matching view types.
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

public final class BaseTopTransBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Accepted as any View, since the lookup does not narrow its type.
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

  private BaseTopTransBinding(@NonNull LinearLayout rootView, @NonNull View fakeStatusBar,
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
  public static BaseTopTransBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTopTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned value is the layout root, and addView below
    // does any attaching; a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.base_top_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTopTransBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    // The id is set before each lookup so that, after a break, the code below the block reports
    // exactly the child that failed, for example R.id.rl_top_right_icon when that RelativeLayout
    // is absent.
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

      // Every argument here has passed its null check, so the fields stay non-null for the
      // object's lifetime.
      return new BaseTopTransBinding((LinearLayout) rootView, fakeStatusBar, ivTopRight, rlTop,
          rlTopRightIcon, tvTital, tvTopRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
