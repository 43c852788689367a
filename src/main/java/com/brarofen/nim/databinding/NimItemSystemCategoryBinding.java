/*
 * Wraps the nim_item_system_category layout: a ConstraintLayout root with two ImageViews,
 * ivCategory and ivRedMsgTip, and a TextView tvCategoryName. Inflation always goes through bind,
 * which checks the three children in declaration order and stops at the first missing one. The
 * returned binding only keeps references and sets no content on the views.
 */
package com.brarofen.nim.databinding;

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

import com.brarofen.nim.R;

public final class NimItemSystemCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivRedMsgTip;

  @NonNull
  public final TextView tvCategoryName;

  private NimItemSystemCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCategory, @NonNull ImageView ivRedMsgTip,
      @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.ivCategory = ivCategory;
    this.ivRedMsgTip = ivRedMsgTip;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimItemSystemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimItemSystemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than parent, which bind needs;
    // parent is still used so the root's layout params are generated from it. If attachToParent is
    // true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.nim_item_system_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimItemSystemCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single failure exit: any null lookup breaks out with id set to
    // that view, e.g. a missing ivRedMsgTip after ivCategory was found reports ivRedMsgTip.
    missingId: {
      id = R.id.ivCategory;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.ivRedMsgTip;
      ImageView ivRedMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRedMsgTip == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new NimItemSystemCategoryBinding((ConstraintLayout) rootView, ivCategory, ivRedMsgTip,
          tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
