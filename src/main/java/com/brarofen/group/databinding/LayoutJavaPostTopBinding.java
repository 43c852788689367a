/*
 * Wraps the layout_java_post_top layout, exposing its ConstraintLayout root and five child views
 * as non-null fields. Both inflate overloads end in bind. bind looks up all five ids under the
 * root, stops at the first absent one, and throws a NullPointerException naming it. Only when all
 * are present is the root cast and the binding built.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class LayoutJavaPostTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView ivTopBack;

  @NonNull
  public final ImageView ivTopMore;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTopTital;

  /**
   * Private; bind is the only caller and passes views already checked for null, in lookup order.
   */
  private LayoutJavaPostTopBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flRight,
      @NonNull ImageView ivTopBack, @NonNull ImageView ivTopMore, @NonNull TextView tvRight,
      @NonNull TextView tvTopTital) {
    this.rootView = rootView;
    this.flRight = flRight;
    this.ivTopBack = ivTopBack;
    this.ivTopMore = ivTopMore;
    this.tvRight = tvRight;
    this.tvTopTital = tvTopTital;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJavaPostTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent only to build the root's layout params, then attaches by hand when asked.
   * With attachToParent true, the parent must not be null.
   */
  @NonNull
  public static LayoutJavaPostTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_java_post_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below the given root only, so the root's own id never satisfies a lookup.
   */
  @NonNull
  public static LayoutJavaPostTopBinding bind(@NonNull View rootView) {
    // Looks the views up one by one; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      // The first absent id in this order is the one reported: with both ivTopMore and tvTopTital
      // missing, the message names ivTopMore.
      id = R.id.flRight;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.ivTopBack;
      ImageView ivTopBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBack == null) {
        break missingId;
      }

      id = R.id.ivTopMore;
      ImageView ivTopMore = ViewBindings.findChildViewById(rootView, id);
      if (ivTopMore == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTopTital;
      TextView tvTopTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTital == null) {
        break missingId;
      }

      // The cast runs after the five lookups, so a root of the wrong type throws
      // ClassCastException rather than the missing-view error.
      return new LayoutJavaPostTopBinding((ConstraintLayout) rootView, flRight, ivTopBack, ivTopMore,
          tvRight, tvTopTital);
    }
    // Turns the integer id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
