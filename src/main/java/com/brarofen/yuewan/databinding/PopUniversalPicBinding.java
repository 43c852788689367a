/*
 * Binds the pop_universal_pic layout: a RelativeLayout root holding two ImageViews and one
 * RelativeLayout, all required. Either inflate overload inflates the layout and passes its root to
 * bind. bind finds the three children by ID and returns a binding only when none is missing.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class PopUniversalPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClosePop;

  @NonNull
  public final ImageView ivImageview;

  @NonNull
  public final RelativeLayout rlClosePop;

  private PopUniversalPicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClosePop, @NonNull ImageView ivImageview,
      @NonNull RelativeLayout rlClosePop) {
    this.rootView = rootView;
    this.ivClosePop = ivClosePop;
    this.ivImageview = ivImageview;
    this.rlClosePop = rlClosePop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUniversalPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUniversalPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; the add on the next line needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_universal_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUniversalPicBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and leaves id on the failed lookup. A missing iv_imageview means
    // rl_close_pop is never searched for.
    missingId: {
      id = R.id.iv_close_pop;
      ImageView ivClosePop = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePop == null) {
        break missingId;
      }

      id = R.id.iv_imageview;
      ImageView ivImageview = ViewBindings.findChildViewById(rootView, id);
      if (ivImageview == null) {
        break missingId;
      }

      id = R.id.rl_close_pop;
      RelativeLayout rlClosePop = ViewBindings.findChildViewById(rootView, id);
      if (rlClosePop == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast to succeed.
      return new PopUniversalPicBinding((RelativeLayout) rootView, ivClosePop, ivImageview,
          rlClosePop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the error text from the package:id/entry name of the first missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
