/*
 * Inflates or wraps the base_uc_ly_title_view_top layout and keeps its ConstraintLayout root and
 * four child views in final fields. Both inflate overloads end in bind, which finds every child by
 * id before it calls the private constructor, so an instance exists only when all four views were
 * found.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class BaseUcLyTitleViewTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvLyRight;

  @NonNull
  public final TextView tvTitle;

  private BaseUcLyTitleViewTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull View topView, @NonNull TextView tvLyRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.topView = topView;
    this.tvLyRight = tvLyRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means layout_* attributes on the root are not turned into LayoutParams, and the
   * view stays detached.
   */
  @NonNull
  public static BaseUcLyTitleViewTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseUcLyTitleViewTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's LayoutParams without attaching it;
    // attaching happens only in the addView below, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.base_uc_ly_title_view_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseUcLyTitleViewTopBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so a break leaves it on the first missing view; for
    // example, if tv_ly_right is absent, the message ends in a name of the form
    // package:id/tv_ly_right.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_ly_right;
      TextView tvLyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLyRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BaseUcLyTitleViewTopBinding((ConstraintLayout) rootView, ivBack, topView,
          tvLyRight, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
