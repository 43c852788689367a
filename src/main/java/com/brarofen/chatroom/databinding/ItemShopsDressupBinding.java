/*
 * Binds the item_shops_dressup layout: its root ConstraintLayout, two ImageViews and two TextViews
 * become public final fields of one object. Callers either inflate a fresh tree, optionally adding
 * it to a parent, or hand an existing root to bind. bind checks the four children in declaration
 * order and throws on the first one missing, so a constructed instance always carries all of them.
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

public final class ItemShopsDressupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDiamondIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvItemTital;

  @NonNull
  public final TextView tvPriceNum;

  private ItemShopsDressupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDiamondIcon, @NonNull ImageView ivIcon, @NonNull TextView tvItemTital,
      @NonNull TextView tvPriceNum) {
    this.rootView = rootView;
    this.ivDiamondIcon = ivDiamondIcon;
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
  public static ItemShopsDressupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout params are not built against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopsDressupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shops_dressup, parent, false);
    // parent is nullable in the signature, but a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopsDressupBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivDiamondIcon;
      ImageView ivDiamondIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondIcon == null) {
        break missingId;
      }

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

      // Reached only when all four lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemShopsDressupBinding((ConstraintLayout) rootView, ivDiamondIcon, ivIcon,
          tvItemTital, tvPriceNum);
    }
    // If both ivDiamondIcon and tvPriceNum are absent, only ivDiamondIcon is reported, because it
    // is checked first and the block exits at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
