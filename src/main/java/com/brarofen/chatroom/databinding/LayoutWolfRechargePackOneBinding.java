/*
 * Binds the layout_wolf_recharge_pack_one layout, whose root is a ConstraintLayout, to an
 * SVGAImageView field and a TextView field. Callers either inflate through the static factories or
 * hand an existing root to bind. Either way the binding exists only if both children are found
 * beneath that root.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;

public final class LayoutWolfRechargePackOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView ivGiftIconOne;

  @NonNull
  public final TextView tvItemGiftNameOne;

  private LayoutWolfRechargePackOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView ivGiftIconOne, @NonNull TextView tvItemGiftNameOne) {
    this.rootView = rootView;
    this.ivGiftIconOne = ivGiftIconOne;
    this.tvItemGiftNameOne = tvItemGiftNameOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWolfRechargePackOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWolfRechargePackOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The view is added to parent only when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_wolf_recharge_pack_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWolfRechargePackOneBinding bind(@NonNull View rootView) {
    int id;
    // If iv_gift_icon_one is absent, the first check exits the block and tv_item_gift_name_one is
    // never looked up. The message then names iv_gift_icon_one.
    missingId: {
      id = R.id.iv_gift_icon_one;
      SVGAImageView ivGiftIconOne = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIconOne == null) {
        break missingId;
      }

      id = R.id.tv_item_gift_name_one;
      TextView tvItemGiftNameOne = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGiftNameOne == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of another type throws
      // ClassCastException.
      return new LayoutWolfRechargePackOneBinding((ConstraintLayout) rootView, ivGiftIconOne,
          tvItemGiftNameOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
