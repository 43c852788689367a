/*
 * Binds the layout uc_shop_class_single_item_grid, whose ConstraintLayout root holds an icon
 * image, a text view and a line image, to typed fields. inflate creates the layout and calls bind.
 * bind looks up the three children by ID in order and throws a NullPointerException naming the
 * first one it cannot find.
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

public final class UcShopClassSingleItemGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShopClass;

  @NonNull
  public final TextView ivShopClassDes;

  @NonNull
  public final ImageView ivShopClassLine;

  /**
   * Holds the root view itself, so rlItemRoot and getRoot() refer to the same object.
   */
  @NonNull
  public final ConstraintLayout rlItemRoot;

  private UcShopClassSingleItemGridBinding(@NonNull ConstraintLayout rootView,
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
  public static UcShopClassSingleItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcShopClassSingleItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached below, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.uc_shop_class_single_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcShopClassSingleItemGridBinding bind(@NonNull View rootView) {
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

      // No lookup is made for rlItemRoot: the cast root fills that role and is also passed as
      // rootView.
      ConstraintLayout rlItemRoot = (ConstraintLayout) rootView;

      return new UcShopClassSingleItemGridBinding((ConstraintLayout) rootView, ivShopClass,
          ivShopClassDes, ivShopClassLine, rlItemRoot);
    }
    // Only reached from a break, with id set to the first of the three child IDs not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
