/*
 * Binds the layout uc_shop_class_single_item_liner, whose ConstraintLayout root holds an icon
 * image, a text view and a line image, to typed fields. Its fields, lookups and failure path match
 * the grid item binding; only the inflated layout differs. bind checks the three children in order
 * and reports the first missing one by resource name in a NullPointerException.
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

public final class UcShopClassSingleItemLinerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShopClass;

  @NonNull
  public final TextView ivShopClassDes;

  @NonNull
  public final ImageView ivShopClassLine;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout rlItemRoot;

  private UcShopClassSingleItemLinerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShopClass, @NonNull TextView ivShopClassDes,
      @NonNull ImageView ivShopClassLine, @NonNull ConstraintLayout rlItemRoot) {
    this.rootView = rootView;
    this.ivShopClass = ivShopClass;
    this.ivShopClassDes = ivShopClassDes;
    this.ivShopClassLine = ivShopClassLine;
    this.rlItemRoot = rlItemRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcShopClassSingleItemLinerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcShopClassSingleItemLinerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so attaching happens only through addView below; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.uc_shop_class_single_item_liner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcShopClassSingleItemLinerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivShopClass;
      ImageView ivShopClass = ViewBindings.findChildViewById(rootView, id);
      if (ivShopClass == null) {
        break missingId;
      }

      id = R.id.ivShopClassDes;
      TextView ivShopClassDes = ViewBindings.findChildViewById(rootView, id);
      if (ivShopClassDes == null) {
        break missingId;
      }

      id = R.id.ivShopClassLine;
      ImageView ivShopClassLine = ViewBindings.findChildViewById(rootView, id);
      if (ivShopClassLine == null) {
        break missingId;
      }

      // The root stands in for rlItemRoot, so no child lookup is made for it and it can never be
      // reported missing.
      ConstraintLayout rlItemRoot = (ConstraintLayout) rootView;

      return new UcShopClassSingleItemLinerBinding((ConstraintLayout) rootView, ivShopClass,
          ivShopClassDes, ivShopClassLine, rlItemRoot);
    }
    // For example, if ivShopClass is found but ivShopClassDes is not, id here is
    // R.id.ivShopClassDes and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
