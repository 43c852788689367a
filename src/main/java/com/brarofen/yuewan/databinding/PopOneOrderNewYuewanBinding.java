/*
 * Wraps the pop_one_order_new_yuewan layout, a RelativeLayout root with two ImageViews, in typed
 * fields. The inflate overloads inflate it and pass the root to bind, which finds both children by
 * id and builds the binding only when both exist. A missing child ends in an exception naming its
 * id.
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

public final class PopOneOrderNewYuewanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClosePop;

  @NonNull
  public final ImageView ivImageview;

  private PopOneOrderNewYuewanBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClosePop, @NonNull ImageView ivImageview) {
    this.rootView = rootView;
    this.ivClosePop = ivClosePop;
    this.ivImageview = ivImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOneOrderNewYuewanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached with no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOneOrderNewYuewanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build its LayoutParams; attachment is done explicitly,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_one_order_new_yuewan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOneOrderNewYuewanBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A null lookup breaks to the throw with id on that view; e.g. if only iv_imageview is absent,
    // the message names iv_imageview.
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PopOneOrderNewYuewanBinding((RelativeLayout) rootView, ivClosePop, ivImageview);
    }
    // getResourceName gives the full resource name so the message does not show a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
