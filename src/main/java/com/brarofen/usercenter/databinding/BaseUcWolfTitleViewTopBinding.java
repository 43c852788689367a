/*
 * Inflates or wraps the base_uc_wolf_title_view_top layout and keeps its ConstraintLayout root and
 * four child views. It looks up the same four id constants as BaseUcLyTitleViewTopBinding but
 * inflates a different layout, and it also routes both inflate overloads through bind.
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

public final class BaseUcWolfTitleViewTopBinding implements ViewBinding {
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

  private BaseUcWolfTitleViewTopBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static BaseUcWolfTitleViewTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseUcWolfTitleViewTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.base_uc_wolf_title_view_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseUcWolfTitleViewTopBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error after the labelled block reports the id that failed
    // rather than a later one.
    int id;
    missingId: {
      // Lookups run in field order (ivBack, topView, tv_ly_right, tvTitle) and stop at the first
      // null.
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

      // Throws ClassCastException when rootView is not a ConstraintLayout, even after all four
      // children were found.
      return new BaseUcWolfTitleViewTopBinding((ConstraintLayout) rootView, ivBack, topView,
          tvLyRight, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
