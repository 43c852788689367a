/*
 * Inflates or wraps the item_gift_wall_award_view layout and exposes its root, a background image,
 * an SVGAImageView and a description text. bind resolves those three children by id and reuses the
 * root itself as ctrlLayout, so getRoot() and ctrlLayout return the same object.
 */
package com.brarofen.usercenter.databinding;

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

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.usercenter.R;

public final class ItemGiftWallAwardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; it is assigned from the root in bind, not found by id.
   */
  @NonNull
  public final ConstraintLayout ctrlLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final SVGAImageView ivGiftImg;

  @NonNull
  public final TextView tvGiftDes;

  private ItemGiftWallAwardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctrlLayout, @NonNull ImageView ivBg,
      @NonNull SVGAImageView ivGiftImg, @NonNull TextView tvGiftDes) {
    this.rootView = rootView;
    this.ctrlLayout = ctrlLayout;
    this.ivBg = ivBg;
    this.ivGiftImg = ivGiftImg;
    this.tvGiftDes = tvGiftDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftWallAwardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftWallAwardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_wall_award_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftWallAwardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ctrlLayout comes from the root itself because findChildViewById searches only the root's
      // descendants; this cast runs before any lookup, so a root of another type fails with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout ctrlLayout = (ConstraintLayout) rootView;

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivGiftImg;
      // Assigning to SVGAImageView adds an implicit cast, so a view with this id of another type
      // throws ClassCastException instead of reaching the null check.
      SVGAImageView ivGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImg == null) {
        break missingId;
      }

      id = R.id.tvGiftDes;
      TextView tvGiftDes = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDes == null) {
        break missingId;
      }

      return new ItemGiftWallAwardViewBinding((ConstraintLayout) rootView, ctrlLayout, ivBg,
          ivGiftImg, tvGiftDes);
    }
    // For example, if ivBg is present but ivGiftImg is absent, id is still R.id.ivGiftImg and the
    // message names it as package:id/ivGiftImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
