/*
 * Holds typed references to the views of the layout_room_wolf_recharge_pack_item layout: a
 * LinearLayout root with an SVGAImageView and a TextView under it. Both inflate overloads end in
 * bind, which can also be called on a root that was inflated elsewhere. bind looks up each child
 * by id in a fixed order and throws NullPointerException naming the first missing id, so every
 * returned instance has all fields set.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;

public final class LayoutRoomWolfRechargePackItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SVGAImageView ivGiftIconOne;

  @NonNull
  public final TextView tvItemGiftNameOne;

  private LayoutRoomWolfRechargePackItemBinding(@NonNull LinearLayout rootView,
      @NonNull SVGAImageView ivGiftIconOne, @NonNull TextView tvItemGiftNameOne) {
    this.rootView = rootView;
    this.ivGiftIconOne = ivGiftIconOne;
    this.tvItemGiftNameOne = tvItemGiftNameOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomWolfRechargePackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomWolfRechargePackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching happens below; attachToParent
    // true with a null parent therefore fails inside addView.
    View root = inflater.inflate(R.layout.layout_room_wolf_recharge_pack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomWolfRechargePackItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id first, so a break leaves the id of the missing view for the message
    // built below the block.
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

      return new LayoutRoomWolfRechargePackItemBinding((LinearLayout) rootView, ivGiftIconOne,
          tvItemGiftNameOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
