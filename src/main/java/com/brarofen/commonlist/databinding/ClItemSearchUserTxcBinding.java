/*
 * Binds the item layout cl_item_search_user_txc, whose root is a ConstraintLayout, to six required
 * child views. These are found under the same IDs and held in the same field types as in
 * ClItemSearchUserBinding. inflate creates the tree and passes it to bind, which looks up each
 * child in a fixed order and throws an exception naming the first one missing. The fields are set
 * once by the private constructor, so a binding exists only for a tree that has all six views.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.commonlist.R;

public final class ClItemSearchUserTxcBinding implements ViewBinding {
  /**
   * Returned by getRoot; because the root is a ConstraintLayout, code written against
   * ClItemSearchUserBinding cannot use this root as a LinearLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView rivAvator;

  @NonNull
  public final RoundTextView tvAttention;

  @NonNull
  public final TextView tvLocationItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RoundTextView tvUserAge;

  private ClItemSearchUserTxcBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView rivAvator, @NonNull RoundTextView tvAttention,
      @NonNull TextView tvLocationItem, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull RoundTextView tvUserAge) {
    this.rootView = rootView;
    this.rivAvator = rivAvator;
    this.tvAttention = tvAttention;
    this.tvLocationItem = tvLocationItem;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvUserAge = tvUserAge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemSearchUserTxcBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemSearchUserTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies LayoutParams and the returned root is
    // the layout itself.
    View root = inflater.inflate(R.layout.cl_item_search_user_txc, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemSearchUserTxcBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the constructor and falls through to the error path.
    missingId: {
      // The order of these lookups decides which ID is reported when more than one is absent.
      id = R.id.riv_avator;
      RoundImageView rivAvator = ViewBindings.findChildViewById(rootView, id);
      if (rivAvator == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      RoundTextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_location_item;
      TextView tvLocationItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationItem == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_age;
      RoundTextView tvUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAge == null) {
        break missingId;
      }

      // Any root that is not a ConstraintLayout throws ClassCastException here, after all six
      // lookups have passed.
      return new ClItemSearchUserTxcBinding((ConstraintLayout) rootView, rivAvator, tvAttention,
          tvLocationItem, tvName, tvTime, tvUserAge);
    }
    // Turns the failing ID into package:type/entry form; for example, a missing tv_user_age gives
    // a message ending in id/tv_user_age.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
