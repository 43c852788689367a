/*
 * Binds the item_gift_helper layout, whose root is a FrameLayout, to three required children: an
 * image, a price text, and a title text. inflate creates the tree and passes its root to bind.
 * bind looks each child up by id and either returns the holder or throws naming the first missing
 * one.
 */
package com.brarofen.yuewan.databinding;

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

import com.brarofen.yuewan.R;

public final class ItemGiftHelperBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot. No public field aliases the root in this
   * binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivItemGiftHelper;

  @NonNull
  public final TextView tvItemGiftHelperPrice;

  @NonNull
  public final TextView tvItemGiftHelperTitle;

  private ItemGiftHelperBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivItemGiftHelper, @NonNull TextView tvItemGiftHelperPrice,
      @NonNull TextView tvItemGiftHelperTitle) {
    this.rootView = rootView;
    this.ivItemGiftHelper = ivItemGiftHelper;
    this.tvItemGiftHelperPrice = tvItemGiftHelperPrice;
    this.tvItemGiftHelperTitle = tvItemGiftHelperTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no container LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root for bind, while a non-null
    // parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_gift_helper, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftHelperBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported when several are missing. The image
      // is checked first, then the price, then the title.
      id = R.id.iv_item_gift_helper;
      ImageView ivItemGiftHelper = ViewBindings.findChildViewById(rootView, id);
      if (ivItemGiftHelper == null) {
        break missingId;
      }

      id = R.id.tv_item_gift_helper_price;
      TextView tvItemGiftHelperPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGiftHelperPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_gift_helper_title;
      TextView tvItemGiftHelperTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGiftHelperTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all three children were found. A root of
      // another class therefore surfaces only when the children are present.
      return new ItemGiftHelperBinding((FrameLayout) rootView, ivItemGiftHelper,
          tvItemGiftHelperPrice, tvItemGiftHelperTitle);
    }
    // For example, a missing price text gives a message ending in
    // <package>:id/tv_item_gift_helper_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
