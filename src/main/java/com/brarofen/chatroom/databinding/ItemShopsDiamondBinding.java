/*
 * Wraps a view tree for the item_shops_diamond layout in an object with direct references to its
 * root ConstraintLayout, one ImageView and two TextViews. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order and either builds the instance or throws with
 * the first absent id, so an existing binding never holds a missing view.
 */
package com.brarofen.chatroom.databinding;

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

import com.brarofen.chatroom.R;

public final class ItemShopsDiamondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvItemTital;

  @NonNull
  public final TextView tvPriceNum;

  private ItemShopsDiamondBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvItemTital, @NonNull TextView tvPriceNum) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvItemTital = tvItemTital;
    this.tvPriceNum = tvPriceNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopsDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopsDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with attach set to false builds the root's layout params for that
    // container without adding the view; attaching happens by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shops_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopsDiamondBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvItemTital;
      TextView tvItemTital = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTital == null) {
        break missingId;
      }

      id = R.id.tvPriceNum;
      TextView tvPriceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNum == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new ItemShopsDiamondBinding((ConstraintLayout) rootView, ivIcon, tvItemTital,
          tvPriceNum);
    }
    // id still holds the lookup that failed; with only tvPriceNum absent, the message ends in a
    // name like com.brarofen.chatroom:id/tvPriceNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
