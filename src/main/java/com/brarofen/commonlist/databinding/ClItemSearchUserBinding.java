/*
 * Binds the item layout cl_item_search_user, whose root is a LinearLayout, to six required child
 * views: one RoundImageView, two RoundTextView and three TextView. inflate builds the tree and
 * passes it to bind, which finds each child by ID and throws an exception naming the first absent
 * one. It uses the same IDs and field types as ClItemSearchUserTxcBinding and differs only in the
 * root type it casts to.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.commonlist.R;

public final class ClItemSearchUserBinding implements ViewBinding {
  /**
   * Returned by getRoot; the six public fields are all searched for under this root.
   */
  @NonNull
  private final LinearLayout rootView;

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

  private ClItemSearchUserBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout_* attributes are not applied until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root, not the parent; attaching
    // happens explicitly below.
    View root = inflater.inflate(R.layout.cl_item_search_user, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemSearchUserBinding bind(@NonNull View rootView) {
    // Updated before each search so that, after an early break, it holds the ID that failed.
    int id;
    missingId: {
      // Checked in this order; the first missing ID ends the search and is the only one reported.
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

      // The cast expects a LinearLayout root; another type throws ClassCastException here after
      // all six lookups succeed.
      return new ClItemSearchUserBinding((LinearLayout) rootView, rivAvator, tvAttention,
          tvLocationItem, tvName, tvTime, tvUserAge);
    }
    // For example, a missing tv_time gives a message ending in id/tv_time, because getResourceName
    // returns package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
