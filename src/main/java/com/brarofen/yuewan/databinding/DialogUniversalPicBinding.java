/*
 * Binds the dialog_universal_pic layout: its RelativeLayout root, two image views and a nested
 * RelativeLayout found by ID. Both inflate overloads build the views and defer to bind. bind
 * either returns a holder with all four references set or throws, naming the first missing child,
 * checked in the order ivClosePop, ivImageview, rlClosePop.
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

public final class DialogUniversalPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClosePop;

  @NonNull
  public final ImageView ivImageview;

  @NonNull
  public final RelativeLayout rlClosePop;

  private DialogUniversalPicBinding(@NonNull RelativeLayout rootView,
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
  public static DialogUniversalPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUniversalPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflated root as the return value. Attaching, if asked for, happens on
    // the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_universal_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUniversalPicBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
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

      // rlClosePop is a nested RelativeLayout child, separate from the root even though both have
      // the same type. findChildViewById searches only below rootView, so it cannot return the
      // root itself.
      id = R.id.rl_close_pop;
      RelativeLayout rlClosePop = ViewBindings.findChildViewById(rootView, id);
      if (rlClosePop == null) {
        break missingId;
      }

      return new DialogUniversalPicBinding((RelativeLayout) rootView, ivClosePop, ivImageview,
          rlClosePop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
