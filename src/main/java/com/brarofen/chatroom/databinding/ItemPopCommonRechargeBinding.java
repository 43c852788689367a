/*
 * Wraps an inflated item_pop_common_recharge layout: a FrameLayout root holding a rounded
 * container, an image, a rounded text view and two plain text views. Both inflate methods lead
 * into bind, which resolves the five children in declaration order and throws on the first one
 * that is absent. The root is not exposed as a named field; only getRoot returns it.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class ItemPopCommonRechargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Unlike rootView, this is a child found by ID: a rounded ConstraintLayout nested inside the
   * FrameLayout root.
   */
  @NonNull
  public final RoundConstraintLayout clItemContent;

  @NonNull
  public final ImageView ivRechargeUnit;

  @NonNull
  public final RoundTextView tvDesc;

  @NonNull
  public final TextView tvRechargeItem;

  @NonNull
  public final TextView tvRechargePrice;

  private ItemPopCommonRechargeBinding(@NonNull FrameLayout rootView,
      @NonNull RoundConstraintLayout clItemContent, @NonNull ImageView ivRechargeUnit,
      @NonNull RoundTextView tvDesc, @NonNull TextView tvRechargeItem,
      @NonNull TextView tvRechargePrice) {
    this.rootView = rootView;
    this.clItemContent = clItemContent;
    this.ivRechargeUnit = ivRechargeUnit;
    this.tvDesc = tvDesc;
    this.tvRechargeItem = tvRechargeItem;
    this.tvRechargePrice = tvRechargePrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopCommonRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopCommonRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attachment is done by addView below, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_pop_common_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopCommonRechargeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its ID is then reported.
    int id;
    // The order is clItemContent, ivRechargeUnit, tvDesc, tvRechargeItem, tvRechargePrice, and
    // each step writes id before searching. If tvDesc is the first absent view, the message names
    // tvDesc and the item and price lookups never run.
    missingId: {
      id = R.id.clItemContent;
      RoundConstraintLayout clItemContent = ViewBindings.findChildViewById(rootView, id);
      if (clItemContent == null) {
        break missingId;
      }

      id = R.id.ivRechargeUnit;
      ImageView ivRechargeUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargeUnit == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      RoundTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvRechargeItem;
      TextView tvRechargeItem = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeItem == null) {
        break missingId;
      }

      id = R.id.tvRechargePrice;
      TextView tvRechargePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePrice == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all children are found. If every child is present
      // but the root is the wrong type, the failure surfaces as a ClassCastException here.
      return new ItemPopCommonRechargeBinding((FrameLayout) rootView, clItemContent, ivRechargeUnit,
          tvDesc, tvRechargeItem, tvRechargePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
