/*
 * Binds the gift item layout: a RelativeLayout root with a gift image, a nested top RelativeLayout
 * and a name text. inflate creates the root unattached, adds it to the parent only when
 * attachToParent is true, and passes it to bind. bind finds the three children by id in order and
 * returns the object, or throws a NullPointerException naming the first id not found.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

/**
 * Use with {@link ItemEditcodeGiftBinding#inflate} or {@link
 * ItemEditcodeGiftBinding#bind(View)}.
 */
public final class ItemEditcodeGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGiftGift;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvName;

  private ItemEditcodeGiftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGiftGift,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivGiftGift = ivGiftGift;
    this.rlTop = rlTop;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditcodeGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditcodeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_editcode_gift, parent, false);
    // Needs a non-null parent when attachToParent is true; the one-argument inflate avoids this by
    // passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditcodeGiftBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break leaves the failing id in it.
    missingId: {
      id = R.id.iv_gift_gift;
      ImageView ivGiftGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftGift == null) {
        break missingId;
      }

      id = R.id.rl_top;
      // rlTop is a child found by id, not the root, so it is a different view from the one getRoot
      // returns.
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting the root fails if the layout's top element is not a RelativeLayout.
      return new ItemEditcodeGiftBinding((RelativeLayout) rootView, ivGiftGift, rlTop, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
